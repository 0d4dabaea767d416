/*
 * Room DAO that keeps notifications in the notifications table. insertAll adds a batch and skips
 * rows that conflict with an existing key, deleteAll empties the table, markAsSeen clears the new
 * flag on every id up to a bound, and get streams a limited list with unseen rows first. Each
 * write runs inside its own transaction, and the delete and update reuse one compiled statement
 * each through acquire and release. get returns an Observable that queries again whenever the
 * table is changed through this database.
 */
package com.privevan.ui.notifications.data.db;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.privevan.ui.notifications.data.Notification;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class NotificationDao_Impl implements NotificationDao {
  private final RoomDatabase db;

  private final EntityInsertionAdapter<Notification> insertionAdapterOfNotification;

  private final SharedSQLiteStatement preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement preparedStmtOfMarkAsSeen;

  public NotificationDao_Impl(RoomDatabase __db) {
    this.db = __db;
    this.insertionAdapterOfNotification = new EntityInsertionAdapter<Notification>(__db) {
      @Override
      public String createQuery() {
        // OR IGNORE means a row that would break a uniqueness constraint is dropped silently
        // instead of replacing the stored one, so an existing row keeps its is_new value.
        return "INSERT OR IGNORE INTO `notifications` (`id`,`timestamp`,`type`,`type_id`,`section`,`is_new`,`prefix`,`text`,`suffix`,`url`,`icon`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Notification value) {
        // Parameter indexes follow the column list above one to one; adding or reordering a column
        // means changing both places together.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getTimestamp());
        stmt.bindLong(3, value.getType());
        stmt.bindLong(4, value.getTypeId());
        // Null strings are bound as SQL NULL, since bindString does not take null.
        if (value.getSection() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSection());
        }
        final int _tmp;
        // The boolean is stored as an integer, 1 for new and 0 for seen, which the WHERE and ORDER
        // BY clauses below rely on.
        _tmp = value.isNew() ? 1 : 0;
        stmt.bindLong(6, _tmp);
        if (value.getPrefix() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getPrefix());
        }
        if (value.getText() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getText());
        }
        if (value.getSuffix() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getSuffix());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getUrl());
        }
        if (value.getIcon() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getIcon());
        }
      }
    };
    this.preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM notifications";
        return _query;
      }
    };
    this.preparedStmtOfMarkAsSeen = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE notifications SET is_new = 0 WHERE id <= ?";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final List<Notification> values) {
    db.assertNotSuspendingTransaction();
    // All rows go in under one transaction: if any insert throws, setTransactionSuccessful is
    // skipped and endTransaction rolls back the whole batch.
    db.beginTransaction();
    try {
      insertionAdapterOfNotification.insert(values);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    db.assertNotSuspendingTransaction();
    // The shared statement is taken before the transaction and handed back in finally, so it
    // returns to reuse even when the delete fails.
    final SupportSQLiteStatement _stmt = preparedStmtOfDeleteAll.acquire();
    db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public void markAsSeen(final int maxId) {
    db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = preparedStmtOfMarkAsSeen.acquire();
    // Bound before the transaction opens; for example markAsSeen(5) with stored ids 3, 5 and 8
    // sets is_new to 0 on 3 and 5 and leaves 8 marked new.
    _stmt.bindLong(1, maxId);
    db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      preparedStmtOfMarkAsSeen.release(_stmt);
    }
  }

  @Override
  public Observable<List<Notification>> get(final int limit) {
    // Unseen rows sort before seen ones, newest id first within each group; with rows 7 new, 9
    // seen and 4 new and a limit of 2, the result is 7 then 4.
    final String _sql = "SELECT * FROM notifications ORDER BY is_new DESC, id DESC LIMIT ?";
    // The pooled query has one argument slot, filled with the limit just below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, limit);
    // The Callable runs on subscription and again each time Room reports the notifications table
    // as changed, so subscribers get a new list after every insert, delete or update.
    return RxRoom.createObservable(db, false, new String[]{"notifications"}, new Callable<List<Notification>>() {
      @Override
      public List<Notification> call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          // Column positions are looked up by name once per query, before the loop; a missing
          // column throws instead of reading the wrong field.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "type_id");
          final int _cursorIndexOfSection = CursorUtil.getColumnIndexOrThrow(_cursor, "section");
          final int _cursorIndexOfIsNew = CursorUtil.getColumnIndexOrThrow(_cursor, "is_new");
          final int _cursorIndexOfPrefix = CursorUtil.getColumnIndexOrThrow(_cursor, "prefix");
          final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
          final int _cursorIndexOfSuffix = CursorUtil.getColumnIndexOrThrow(_cursor, "suffix");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
          // The cursor's row count sizes the list up front; an empty table yields an empty list,
          // not null.
          final List<Notification> _result = new ArrayList<Notification>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Notification _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpTimestamp;
            _tmpTimestamp = _cursor.getInt(_cursorIndexOfTimestamp);
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            final int _tmpTypeId;
            _tmpTypeId = _cursor.getInt(_cursorIndexOfTypeId);
            final String _tmpSection;
            // getString returns null for NULL columns, so optional text fields come back null just
            // as they were stored.
            _tmpSection = _cursor.getString(_cursorIndexOfSection);
            final boolean _tmpIsNew;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsNew);
            // Any nonzero stored value counts as new, mirroring the 1 or 0 written on insert.
            _tmpIsNew = _tmp != 0;
            final String _tmpPrefix;
            _tmpPrefix = _cursor.getString(_cursorIndexOfPrefix);
            final String _tmpText;
            _tmpText = _cursor.getString(_cursorIndexOfText);
            final String _tmpSuffix;
            _tmpSuffix = _cursor.getString(_cursorIndexOfSuffix);
            final String _tmpUrl;
            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            final String _tmpIcon;
            _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
            _item = new Notification(_tmpId,_tmpTimestamp,_tmpType,_tmpTypeId,_tmpSection,_tmpIsNew,_tmpPrefix,_tmpText,_tmpSuffix,_tmpUrl,_tmpIcon);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed even when mapping a row throws.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The same bound query serves every rerun of call, so it goes back to the pool only when
        // this Callable is finalized.
        _statement.release();
      }
    });
  }
}
