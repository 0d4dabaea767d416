/*
 * Stores and reads map pins in the SQLite table pins through Room, turning each TaskPin into one
 * row and back. Fixed updates go through prepared statements built once in the constructor and
 * reused by acquire and release, and each runs in its own transaction; the methods returning
 * Completable do nothing until subscribed. Reads look columns up by name and rebuild TaskPin
 * objects field by field, mapping 0 and 1 to booleans and NULL to null. getPins is live and emits
 * again when the table changes, while deleteAllPinsNotOnList only sets is_deleted, so those rows
 * stay in the table and getPin can still return them.
 */
package com.privevan.map.data.database;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.privevan.map.data.TaskPin;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements MapDao against a single RoomDatabase; every adapter and statement below is bound to
 * that database and kept for the life of the instance.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MapDao_Impl implements MapDao {
  // Database that owns every transaction, statement and cursor here; writes made while insertAll's
  // transaction is open nest inside it, so they commit or roll back together.
  private final RoomDatabase __db;

  // Writes a whole TaskPin as one row, using the INSERT statement and the bind mapping defined in
  // the constructor.
  private final EntityInsertionAdapter<TaskPin> __insertionAdapterOfTaskPin;

  // Each SharedSQLiteStatement field holds one compiled update; acquire hands it out and release
  // must return it, and an acquire made while it is held gets a separate statement rather than the
  // one in use.
  private final SharedSQLiteStatement __preparedStmtOfSetCheckedIn;

  private final SharedSQLiteStatement __preparedStmtOfSetCompleted;

  private final SharedSQLiteStatement __preparedStmtOfSetDisabled;

  private final SharedSQLiteStatement __preparedStmtOfSetFirstcomerData;

  // Unlike deleteAllPinsNotOnList, this statement physically removes rows instead of flagging
  // them.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public MapDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTaskPin = new EntityInsertionAdapter<TaskPin>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE means a row clashing on a unique or primary-key constraint is removed
        // and the new row written in its place. The sixteen columns listed here fix the
        // placeholder order that bind must follow.
        return "INSERT OR REPLACE INTO `pins` (`id`,`latitude`,`longitude`,`points`,`radius`,`type`,`difficulty`,`firstcomer_points`,`found_by_your_team`,`is_completed`,`is_correct`,`is_checked_in`,`is_disabled`,`is_deleted`,`is_missing`,`checked_in_username`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TaskPin value) {
        // Placeholder indexes start at 1 and follow the column list in createQuery; moving a
        // column there without changing the index here would write values into the wrong columns.
        stmt.bindLong(1, value.getId());
        stmt.bindDouble(2, value.getLatitude());
        stmt.bindDouble(3, value.getLongitude());
        stmt.bindLong(4, value.getPoints());
        stmt.bindLong(5, value.getRadius());
        stmt.bindLong(6, value.getType());
        stmt.bindLong(7, value.getDifficulty());
        // firstcomer_points is nullable, so a null Integer is stored as SQL NULL rather than
        // unboxed, which would throw.
        if (value.getFirstcomerPoints() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getFirstcomerPoints());
        }
        final Integer _tmp;
        // A nullable Boolean becomes three states: true is 1, false is 0, null is NULL. The reads
        // below map them back the same way, so null survives a round trip.
        _tmp = value.getFoundByYourTeam() == null ? null : (value.getFoundByYourTeam() ? 1 : 0);
        if (_tmp == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, _tmp);
        }
        final int _tmp_1;
        // Primitive boolean flags can't be null, so they are always written as 1 or 0.
        _tmp_1 = value.isCompleted() ? 1 : 0;
        stmt.bindLong(10, _tmp_1);
        final Integer _tmp_2;
        _tmp_2 = value.isCorrect() == null ? null : (value.isCorrect() ? 1 : 0);
        if (_tmp_2 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, _tmp_2);
        }
        final int _tmp_3;
        _tmp_3 = value.isCheckedIn() ? 1 : 0;
        stmt.bindLong(12, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.isDisabled() ? 1 : 0;
        stmt.bindLong(13, _tmp_4);
        final int _tmp_5;
        _tmp_5 = value.isDeleted() ? 1 : 0;
        stmt.bindLong(14, _tmp_5);
        final int _tmp_6;
        _tmp_6 = value.isMissing() ? 1 : 0;
        stmt.bindLong(15, _tmp_6);
        // A null username is stored as NULL; reads return it as null through getString.
        if (value.getUserName() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getUserName());
        }
      }
    };
    this.__preparedStmtOfSetCheckedIn = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The username placeholder comes first and the id second, which is why setCheckedIn binds
        // index 1 to the user and index 2 to pinId.
        final String _query = "UPDATE pins SET is_checked_in = 1, checked_in_username = ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfSetCompleted = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // A row changes only when both id and type match, so a pin id given with the wrong type
        // leaves the table as it was.
        final String _query = "UPDATE pins SET is_completed = 1 WHERE id = ? AND type = ?";
        return _query;
      }
    };
    this.__preparedStmtOfSetDisabled = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE pins SET is_disabled = 1 WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfSetFirstcomerData = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only this column changes; setFirstcomerData takes a primitive boolean, so through this
        // path the column becomes 1 or 0 and never NULL.
        final String _query = "UPDATE pins SET found_by_your_team = ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every row is removed whatever its flags.
        final String _query = "DELETE FROM pins";
        return _query;
      }
    };
  }

  @Override
  public long upsertPin(final TaskPin pin) {
    // Room rejects this blocking call from inside a coroutine-suspending transaction rather than
    // let it block that transaction's thread.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the SQLite rowid of the row just written; under REPLACE a clashing row is deleted
      // first, so the id refers to the new row.
      long _result = __insertionAdapterOfTaskPin.insertAndReturnId(pin);
      // Marking success before returning lets the finally block commit; if the insert throws,
      // endTransaction runs without the mark and the write is rolled back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<TaskPin> pins, final int type, final boolean deleteOthers) {
    __db.beginTransaction();
    try {
      // Runs the interface's default body of insertAll inside this transaction, so all writes it
      // makes through this DAO succeed or fail as one unit.
      MapDao.DefaultImpls.insertAll(MapDao_Impl.this, pins, type, deleteOthers);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Completable setCheckedIn(final int pinId, final String checkedInUser) {
    // fromCallable defers the update until subscription, and every new subscription runs it again;
    // errors from the callable reach the subscriber as onError.
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // The statement must be bound after acquire, because a reused statement keeps its earlier
        // bindings until bound again.
        final SupportSQLiteStatement _stmt = __preparedStmtOfSetCheckedIn.acquire();
        int _argIndex = 1;
        // A null user clears checked_in_username to NULL while is_checked_in is still set to 1.
        if (checkedInUser == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, checkedInUser);
        }
        _argIndex = 2;
        _stmt.bindLong(_argIndex, pinId);
        __db.beginTransaction();
        try {
          // The number of changed rows is ignored, so an unknown pinId completes normally with
          // nothing changed.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
          // release comes after endTransaction in the finally block, so the statement returns to
          // its holder on both the success and the exception path and can be acquired again.
          __preparedStmtOfSetCheckedIn.release(_stmt);
        }
      }
    });
  }

  @Override
  public Completable setCompleted(final int pinId, final int type) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfSetCompleted.acquire();
        int _argIndex = 1;
        // pinId fills the id placeholder and type the type placeholder, matching the order in the
        // SET is_completed query.
        _stmt.bindLong(_argIndex, pinId);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, type);
        __db.beginTransaction();
        try {
          // With pinId 5 and type 2, a row having id 5 but type 1 is not matched and the call
          // still completes without error.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
          __preparedStmtOfSetCompleted.release(_stmt);
        }
      }
    });
  }

  @Override
  public Completable setDisabled(final int pinId) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfSetDisabled.acquire();
        int _argIndex = 1;
        // Only is_disabled is set; no other flag or column on the row is touched.
        _stmt.bindLong(_argIndex, pinId);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
          __preparedStmtOfSetDisabled.release(_stmt);
        }
      }
    });
  }

  @Override
  public Completable setFirstcomerData(final int pinId, final boolean foundByYourTeam) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfSetFirstcomerData.acquire();
        int _argIndex = 1;
        final int _tmp;
        // Booleans are stored as integers: true binds 1 and false binds 0, matching how reads
        // treat any non-zero value as true.
        _tmp = foundByYourTeam ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, pinId);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
          __preparedStmtOfSetFirstcomerData.release(_stmt);
        }
      }
    });
  }

  @Override
  public Completable deleteAll() {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
          // Runs the DELETE inside a transaction like the other updates, so a failure leaves the
          // table unchanged.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    });
  }

  @Override
  public Single<TaskPin> getPin(final int id) {
    final String _sql = "SELECT * FROM pins WHERE id = ?";
    // The query object is taken from Room's pool when getPin is called and bound to id right away,
    // so every subscription to the returned Single runs the same id.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    return RxRoom.createSingle(new Callable<TaskPin>() {
      @Override
      public TaskPin call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are found by name, so the order produced by SELECT * does not matter; a
          // missing column throws instead of reading the wrong one.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "points");
          final int _cursorIndexOfRadius = CursorUtil.getColumnIndexOrThrow(_cursor, "radius");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfDifficulty = CursorUtil.getColumnIndexOrThrow(_cursor, "difficulty");
          final int _cursorIndexOfFirstcomerPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "firstcomer_points");
          final int _cursorIndexOfFoundByYourTeam = CursorUtil.getColumnIndexOrThrow(_cursor, "found_by_your_team");
          final int _cursorIndexOfCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_completed");
          final int _cursorIndexOfCorrect = CursorUtil.getColumnIndexOrThrow(_cursor, "is_correct");
          final int _cursorIndexOfCheckedIn = CursorUtil.getColumnIndexOrThrow(_cursor, "is_checked_in");
          final int _cursorIndexOfDisabled = CursorUtil.getColumnIndexOrThrow(_cursor, "is_disabled");
          final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_deleted");
          final int _cursorIndexOfMissing = CursorUtil.getColumnIndexOrThrow(_cursor, "is_missing");
          final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "checked_in_username");
          final TaskPin _result;
          // Only the first row is read; the id filter is expected to match at most one row.
          if (_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final float _tmpLatitude;
            // latitude and longitude are read with getFloat, so they come back at float precision
            // whatever was stored.
            _tmpLatitude = _cursor.getFloat(_cursorIndexOfLatitude);
            final float _tmpLongitude;
            _tmpLongitude = _cursor.getFloat(_cursorIndexOfLongitude);
            final int _tmpPoints;
            _tmpPoints = _cursor.getInt(_cursorIndexOfPoints);
            final int _tmpRadius;
            _tmpRadius = _cursor.getInt(_cursorIndexOfRadius);
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            final int _tmpDifficulty;
            _tmpDifficulty = _cursor.getInt(_cursorIndexOfDifficulty);
            final Integer _tmpFirstcomerPoints;
            if (_cursor.isNull(_cursorIndexOfFirstcomerPoints)) {
              _tmpFirstcomerPoints = null;
            } else {
              _tmpFirstcomerPoints = _cursor.getInt(_cursorIndexOfFirstcomerPoints);
            }
            final Boolean _tmpFoundByYourTeam;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfFoundByYourTeam)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfFoundByYourTeam);
            }
            // NULL stays null, 0 becomes false and any other integer becomes true, undoing the
            // three-way mapping used when binding.
            _tmpFoundByYourTeam = _tmp == null ? null : _tmp != 0;
            final boolean _tmpCompleted;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfCompleted);
            _tmpCompleted = _tmp_1 != 0;
            final Boolean _tmpCorrect;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfCorrect)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfCorrect);
            }
            _tmpCorrect = _tmp_2 == null ? null : _tmp_2 != 0;
            final boolean _tmpCheckedIn;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfCheckedIn);
            _tmpCheckedIn = _tmp_3 != 0;
            final boolean _tmpDisabled;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfDisabled);
            _tmpDisabled = _tmp_4 != 0;
            final boolean _tmpDeleted;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfDeleted);
            _tmpDeleted = _tmp_5 != 0;
            final boolean _tmpMissing;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfMissing);
            _tmpMissing = _tmp_6 != 0;
            final String _tmpUserName;
            // getString returns null for a NULL cell, so a pin never checked in has a null
            // username.
            _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
            _result = new TaskPin(_tmpId,_tmpLatitude,_tmpLongitude,_tmpPoints,_tmpRadius,_tmpType,_tmpDifficulty,_tmpFirstcomerPoints,_tmpFoundByYourTeam,_tmpCompleted,_tmpCorrect,_tmpCheckedIn,_tmpDisabled,_tmpDeleted,_tmpMissing,_tmpUserName);
          } else {
            _result = null;
          }
          // An id with no row makes the Single fail with EmptyResultSetException instead of
          // emitting null.
          if(_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          // The cursor is closed in finally so it is released even when mapping or the
          // empty-result check throws.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled query goes back to Room's pool only when this callable is garbage-collected,
        // since subscriptions may run it at any time until then.
        _statement.release();
      }
    });
  }

  @Override
  public Observable<List<TaskPin>> getPins() {
    // Rows flagged is_deleted by deleteAllPinsNotOnList are hidden here, and the list is sorted by
    // id ascending.
    final String _sql = "SELECT * FROM pins WHERE is_deleted = 0 ORDER BY id ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The Observable is tied to the pins table and runs the query again after each write to that
    // table, emitting the whole list each time rather than changes.
    return RxRoom.createObservable(__db, false, new String[]{"pins"}, new Callable<List<TaskPin>>() {
      @Override
      public List<TaskPin> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "points");
          final int _cursorIndexOfRadius = CursorUtil.getColumnIndexOrThrow(_cursor, "radius");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfDifficulty = CursorUtil.getColumnIndexOrThrow(_cursor, "difficulty");
          final int _cursorIndexOfFirstcomerPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "firstcomer_points");
          final int _cursorIndexOfFoundByYourTeam = CursorUtil.getColumnIndexOrThrow(_cursor, "found_by_your_team");
          final int _cursorIndexOfCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_completed");
          final int _cursorIndexOfCorrect = CursorUtil.getColumnIndexOrThrow(_cursor, "is_correct");
          final int _cursorIndexOfCheckedIn = CursorUtil.getColumnIndexOrThrow(_cursor, "is_checked_in");
          final int _cursorIndexOfDisabled = CursorUtil.getColumnIndexOrThrow(_cursor, "is_disabled");
          final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_deleted");
          final int _cursorIndexOfMissing = CursorUtil.getColumnIndexOrThrow(_cursor, "is_missing");
          final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "checked_in_username");
          // Capacity is the cursor's row count; with no matching rows the loop never runs and an
          // empty list is emitted, not an error.
          final List<TaskPin> _result = new ArrayList<TaskPin>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final TaskPin _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final float _tmpLatitude;
            _tmpLatitude = _cursor.getFloat(_cursorIndexOfLatitude);
            final float _tmpLongitude;
            _tmpLongitude = _cursor.getFloat(_cursorIndexOfLongitude);
            final int _tmpPoints;
            _tmpPoints = _cursor.getInt(_cursorIndexOfPoints);
            final int _tmpRadius;
            _tmpRadius = _cursor.getInt(_cursorIndexOfRadius);
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            final int _tmpDifficulty;
            _tmpDifficulty = _cursor.getInt(_cursorIndexOfDifficulty);
            final Integer _tmpFirstcomerPoints;
            if (_cursor.isNull(_cursorIndexOfFirstcomerPoints)) {
              _tmpFirstcomerPoints = null;
            } else {
              _tmpFirstcomerPoints = _cursor.getInt(_cursorIndexOfFirstcomerPoints);
            }
            final Boolean _tmpFoundByYourTeam;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfFoundByYourTeam)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfFoundByYourTeam);
            }
            _tmpFoundByYourTeam = _tmp == null ? null : _tmp != 0;
            final boolean _tmpCompleted;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfCompleted);
            _tmpCompleted = _tmp_1 != 0;
            final Boolean _tmpCorrect;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfCorrect)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfCorrect);
            }
            _tmpCorrect = _tmp_2 == null ? null : _tmp_2 != 0;
            final boolean _tmpCheckedIn;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfCheckedIn);
            _tmpCheckedIn = _tmp_3 != 0;
            final boolean _tmpDisabled;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfDisabled);
            _tmpDisabled = _tmp_4 != 0;
            final boolean _tmpDeleted;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfDeleted);
            _tmpDeleted = _tmp_5 != 0;
            final boolean _tmpMissing;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfMissing);
            _tmpMissing = _tmp_6 != 0;
            final String _tmpUserName;
            _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
            _item = new TaskPin(_tmpId,_tmpLatitude,_tmpLongitude,_tmpPoints,_tmpRadius,_tmpType,_tmpDifficulty,_tmpFirstcomerPoints,_tmpFoundByYourTeam,_tmpCompleted,_tmpCorrect,_tmpCheckedIn,_tmpDisabled,_tmpDeleted,_tmpMissing,_tmpUserName);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Single<List<TaskPin>> getNonVisitedPinsNearby(final float latitude, final float longitude) {
    // Selects pins not yet checked in inside a square, not a circle, of 0.02 either side of the
    // point. With latitude 50.00, a pin at 50.015 passes because 0.015 is under 0.02, while one at
    // 50.02 fails because the test is strict. Only is_checked_in is filtered, so deleted or
    // disabled pins in range are returned too.
    final String _sql = "SELECT * FROM pins WHERE is_checked_in == 0 AND ABS(latitude - ?) < 0.02 AND ABS(longitude - ?) < 0.02";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // The float arguments are widened to double for binding, so the comparison runs against the
    // float value as given.
    _statement.bindDouble(_argIndex, latitude);
    _argIndex = 2;
    _statement.bindDouble(_argIndex, longitude);
    // A list result is never null, so this Single emits an empty list when nothing is nearby.
    return RxRoom.createSingle(new Callable<List<TaskPin>>() {
      @Override
      public List<TaskPin> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "points");
          final int _cursorIndexOfRadius = CursorUtil.getColumnIndexOrThrow(_cursor, "radius");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfDifficulty = CursorUtil.getColumnIndexOrThrow(_cursor, "difficulty");
          final int _cursorIndexOfFirstcomerPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "firstcomer_points");
          final int _cursorIndexOfFoundByYourTeam = CursorUtil.getColumnIndexOrThrow(_cursor, "found_by_your_team");
          final int _cursorIndexOfCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_completed");
          final int _cursorIndexOfCorrect = CursorUtil.getColumnIndexOrThrow(_cursor, "is_correct");
          final int _cursorIndexOfCheckedIn = CursorUtil.getColumnIndexOrThrow(_cursor, "is_checked_in");
          final int _cursorIndexOfDisabled = CursorUtil.getColumnIndexOrThrow(_cursor, "is_disabled");
          final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_deleted");
          final int _cursorIndexOfMissing = CursorUtil.getColumnIndexOrThrow(_cursor, "is_missing");
          final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "checked_in_username");
          final List<TaskPin> _result = new ArrayList<TaskPin>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final TaskPin _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final float _tmpLatitude;
            _tmpLatitude = _cursor.getFloat(_cursorIndexOfLatitude);
            final float _tmpLongitude;
            _tmpLongitude = _cursor.getFloat(_cursorIndexOfLongitude);
            final int _tmpPoints;
            _tmpPoints = _cursor.getInt(_cursorIndexOfPoints);
            final int _tmpRadius;
            _tmpRadius = _cursor.getInt(_cursorIndexOfRadius);
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            final int _tmpDifficulty;
            _tmpDifficulty = _cursor.getInt(_cursorIndexOfDifficulty);
            final Integer _tmpFirstcomerPoints;
            if (_cursor.isNull(_cursorIndexOfFirstcomerPoints)) {
              _tmpFirstcomerPoints = null;
            } else {
              _tmpFirstcomerPoints = _cursor.getInt(_cursorIndexOfFirstcomerPoints);
            }
            final Boolean _tmpFoundByYourTeam;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfFoundByYourTeam)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfFoundByYourTeam);
            }
            _tmpFoundByYourTeam = _tmp == null ? null : _tmp != 0;
            final boolean _tmpCompleted;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfCompleted);
            _tmpCompleted = _tmp_1 != 0;
            final Boolean _tmpCorrect;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfCorrect)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfCorrect);
            }
            _tmpCorrect = _tmp_2 == null ? null : _tmp_2 != 0;
            final boolean _tmpCheckedIn;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfCheckedIn);
            _tmpCheckedIn = _tmp_3 != 0;
            final boolean _tmpDisabled;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfDisabled);
            _tmpDisabled = _tmp_4 != 0;
            final boolean _tmpDeleted;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfDeleted);
            _tmpDeleted = _tmp_5 != 0;
            final boolean _tmpMissing;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfMissing);
            _tmpMissing = _tmp_6 != 0;
            final String _tmpUserName;
            _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
            _item = new TaskPin(_tmpId,_tmpLatitude,_tmpLongitude,_tmpPoints,_tmpRadius,_tmpType,_tmpDifficulty,_tmpFirstcomerPoints,_tmpFoundByYourTeam,_tmpCompleted,_tmpCorrect,_tmpCheckedIn,_tmpDisabled,_tmpDeleted,_tmpMissing,_tmpUserName);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Soft-deletes every pin of the given type whose id is absent from ids by setting is_deleted to
  // 1. Rows of other types are untouched, and the rows stay in the table.
  @Override
  public void deleteAllPinsNotOnList(final List<Integer> ids, final int type) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("UPDATE pins SET is_deleted = 1 WHERE id NOT IN (");
    final int _inputSize = ids.size();
    // One placeholder is appended per id, so the SQL text depends on the list size and is compiled
    // fresh on each call. For ids [3, 7] the text is "UPDATE pins SET is_deleted = 1 WHERE id NOT
    // IN (?,?) AND type = ?".
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // With an empty list the clause becomes NOT IN (), which SQLite accepts and treats as true, so
    // every row of that type is marked deleted.
    _stringBuilder.append(") AND type = ");
    _stringBuilder.append("?");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (Integer _item : ids) {
      // A null entry binds NULL; under SQL rules a NULL in a NOT IN list makes the test never
      // true, so no row is marked in that case.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    // The type placeholder follows all id placeholders, so its index is one past the list size: 3
    // for two ids.
    _argIndex = 1 + _inputSize;
    _stmt.bindLong(_argIndex, type);
    __db.beginTransaction();
    try {
      // Runs the single UPDATE in its own transaction; if it throws, no rows are flagged.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
