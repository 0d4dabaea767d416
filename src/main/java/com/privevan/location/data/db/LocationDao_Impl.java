/*
 * Implements LocationDao on a RoomDatabase. insert writes one fix and returns its new row id,
 * getAll reads every stored fix oldest first, and delete removes fixes by id. The two adapters
 * built in the constructor hold the SQL and bind PostLocation fields to its placeholders. insert
 * and delete each run inside a transaction, and getAll runs as one query.
 */
package com.privevan.location.data.db;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

/** Written by hand in the style of Room's output (no annotation processing runs). */
@SuppressWarnings({"unchecked", "deprecation"})
public final class LocationDao_Impl implements LocationDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<PostLocation> __insertionAdapterOfPostLocation;

  private final EntityDeletionOrUpdateAdapter<PostLocation> __deletionAdapterOfPostLocation;

  public LocationDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPostLocation = new EntityInsertionAdapter<PostLocation>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns the next row id. ABORT makes
        // an id that already exists fail the insert rather than replace the row.
        return "INSERT OR ABORT INTO `locations` (`id`,`latitude`,`longitude`,`accuracy`,`altitude`,`bearing`,`time`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PostLocation value) {
        stmt.bindLong(1, value.getId());
        stmt.bindDouble(2, value.getLatitude());
        stmt.bindDouble(3, value.getLongitude());
        stmt.bindDouble(4, value.getAccuracy());
        // Missing altitude and bearing are bound as SQL NULL, so they are not stored as 0.
        if (value.getAltitude() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindDouble(5, value.getAltitude());
        }
        if (value.getBearing() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindDouble(6, value.getBearing());
        }
        stmt.bindLong(7, value.getTime());
      }
    };
    // Rows are matched only by id, so the other fields of the passed objects do not matter.
    this.__deletionAdapterOfPostLocation = new EntityDeletionOrUpdateAdapter<PostLocation>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `locations` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PostLocation value) {
        stmt.bindLong(1, value.getId());
      }
    };
  }

  @Override
  public long insert(final PostLocation location) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfPostLocation.insertAndReturnId(location);
      // Only after this call does endTransaction in finally commit. An exception skips the call,
      // so a failed insert leaves nothing behind.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<PostLocation> getAll() {
    // Ordering by time and then id keeps fixes with the same timestamp in insertion order.
    final String _sql = "SELECT * FROM locations ORDER BY time ASC, id ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once, before the loop. A missing column throws.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final int _cursorIndexOfAccuracy = CursorUtil.getColumnIndexOrThrow(_cursor, "accuracy");
      final int _cursorIndexOfAltitude = CursorUtil.getColumnIndexOrThrow(_cursor, "altitude");
      final int _cursorIndexOfBearing = CursorUtil.getColumnIndexOrThrow(_cursor, "bearing");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final List<PostLocation> _result = new ArrayList<PostLocation>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Float _tmpAltitude;
        // NULL must be checked before getFloat, which would otherwise read the cell as a number.
        if (_cursor.isNull(_cursorIndexOfAltitude)) {
          _tmpAltitude = null;
        } else {
          _tmpAltitude = _cursor.getFloat(_cursorIndexOfAltitude);
        }
        final Float _tmpBearing;
        if (_cursor.isNull(_cursorIndexOfBearing)) {
          _tmpBearing = null;
        } else {
          _tmpBearing = _cursor.getFloat(_cursorIndexOfBearing);
        }
        _result.add(new PostLocation(_cursor.getLong(_cursorIndexOfId), _cursor.getDouble(_cursorIndexOfLatitude),
            _cursor.getDouble(_cursorIndexOfLongitude), _cursor.getFloat(_cursorIndexOfAccuracy), _tmpAltitude,
            _tmpBearing, _cursor.getLong(_cursorIndexOfTime)));
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled statement released even when reading throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void delete(final List<PostLocation> locations) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the DELETE once per item inside one transaction, so either every fix
      // is removed or none is. An empty list deletes nothing.
      __deletionAdapterOfPostLocation.handleMultiple(locations);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
