/*
 * Room-backed storage for DbTeam rows in the teams table. upsert writes one team inside a
 * transaction, and getById returns a Single that reads one team when subscribed. The userIds list
 * is stored as one text column, converted to a string on write and back to a List on read by the
 * shared ListConverter, so both directions must agree on its format.
 */
package com.privevan.ui.teams;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.privevan.common.data.ListConverter;
import com.privevan.user.data.db.DbTeam;

import io.reactivex.Single;

import java.util.List;
import java.util.concurrent.Callable;

public final class TeamDao_Impl implements TeamDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<DbTeam> __insertionAdapterOfDbTeam;

  private final ListConverter __listConverter = new ListConverter();

  public TeamDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Built once per DAO and reused for each upsert. INSERT OR REPLACE deletes a row that clashes
    // on a unique or primary key and writes the new one, so an existing team is overwritten whole.
    this.__insertionAdapterOfDbTeam = new EntityInsertionAdapter<DbTeam>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `teams` (`id`,`event_id`,`title`,`image_id`,`user_ids`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DbTeam value) {
        // Placeholders are 1-based and follow the column order in createQuery: id 1, event_id 2,
        // title 3, image_id 4, user_ids 5.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getEventId());
        if (value.getTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitle());
        }
        stmt.bindLong(4, value.getImageId());
        // A null converted string is stored as SQL NULL rather than as text.
        final String _tmp = __listConverter.convertMapArr(value.getUserIds());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp);
        }
      }
    };
  }

  @Override
  public void upsert(final DbTeam team) {
    // The write is committed only when setTransactionSuccessful is reached; if insert throws,
    // endTransaction in finally rolls it back.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDbTeam.insert(team);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Single<DbTeam> getById(final int id) {
    final String _sql = "SELECT * FROM teams WHERE id = ? LIMIT 1";
    // The statement is taken from Room's pool and handed back only in finalize below, once the
    // Callable is garbage collected.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // The query runs on each subscription, not when getById is called.
    return RxRoom.createSingle(new Callable<DbTeam>() {
      @Override
      public DbTeam call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "event_id");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfImageId = CursorUtil.getColumnIndexOrThrow(_cursor, "image_id");
            final int _cursorIndexOfUserIds = CursorUtil.getColumnIndexOrThrow(_cursor, "user_ids");
            final DbTeam _result;
            // moveToFirst is false on an empty cursor; with LIMIT 1, at most one row is read.
            if(_cursor.moveToFirst()) {
              final int _tmpId;
              _tmpId = _cursor.getInt(_cursorIndexOfId);
              final int _tmpEventId;
              _tmpEventId = _cursor.getInt(_cursorIndexOfEventId);
              final String _tmpTitle;
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
              final int _tmpImageId;
              _tmpImageId = _cursor.getInt(_cursorIndexOfImageId);
              final List<Integer> _tmpUserIds;
              final String _tmp;
              _tmp = _cursor.getString(_cursorIndexOfUserIds);
              _tmpUserIds = __listConverter.toMappedItem(_tmp);
              _result = new DbTeam(_tmpId,_tmpEventId,_tmpTitle,_tmpImageId,_tmpUserIds);
            } else {
              _result = null;
            }
            if (_result == null) {
              // Thrown before setTransactionSuccessful, so a missing id reaches the subscriber as
              // an error and the read transaction ends without success.
              throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
