/*
 * Implements ChatDao on a RoomDatabase. Each write runs in a transaction, through a prebuilt
 * INSERT OR REPLACE adapter or the shared DELETE statement. Each read binds its argument into a
 * pooled RoomSQLiteQuery and maps cursor rows, through __readMessage for messages and inline for
 * images. insert wraps the interface's own default body in one outer transaction, so the image
 * inserts and the message insert it makes commit together. getMessages is the only read that stays
 * live: it reruns its query after every change to the messages table.
 */
package com.privevan.ui.chat.data.db;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.privevan.ui.chat.data.Message;
import com.privevan.ui.tasks.groupie.data.Image;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/** Written by hand in the style of Room's output (no annotation processing runs). */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ChatDao_Impl implements ChatDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Image> __insertionAdapterOfImage;

  private final EntityInsertionAdapter<DbMessage> __insertionAdapterOfDbMessage;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public ChatDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfImage = new EntityInsertionAdapter<Image>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL, so an image that has no id yet is stored without one,
        // while with REPLACE a nonzero id overwrites the row that has that id. Example: an image
        // with id 0 is written, its new row gets id 7, and _insertImage returns 7, which
        // ChatDao.insert puts into the message's imageId.
        return "INSERT OR REPLACE INTO `images` (`id`,`width`,`height`,`small`,`medium`,`large`,`original`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Image value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getWidth());
        stmt.bindLong(3, value.getHeight());
        __bindString(stmt, 4, value.getSmall());
        __bindString(stmt, 5, value.getMedium());
        __bindString(stmt, 6, value.getLarge());
        __bindString(stmt, 7, value.getOriginal());
      }
    };
    this.__insertionAdapterOfDbMessage = new EntityInsertionAdapter<DbMessage>(__db) {
      @Override
      public String createQuery() {
        // The column order here must match bind indexes 1 to 11 below, and REPLACE makes a message
        // stored again overwrite its older row.
        return "INSERT OR REPLACE INTO `messages` (`roomId`,`id`,`type`,`timestamp`,`sequence`,`text`,`senderName`,`teamName`,`userId`,`imageId`,`parentId`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DbMessage value) {
        __bindString(stmt, 1, value.getRoomId());
        stmt.bindLong(2, value.getId());
        __bindString(stmt, 3, value.getType());
        stmt.bindLong(4, value.getTimestamp());
        stmt.bindLong(5, value.getSequence());
        __bindString(stmt, 6, value.getText());
        __bindString(stmt, 7, value.getSenderName());
        __bindString(stmt, 8, value.getTeamName());
        // userId, imageId and parentId are nullable, and __bindInteger stores an absent one as SQL
        // NULL rather than 0.
        __bindInteger(stmt, 9, value.getUserId());
        __bindInteger(stmt, 10, value.getImageId());
        __bindInteger(stmt, 11, value.getParentId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM messages";
        return _query;
      }
    };
  }

  @Override
  public long _insertImage(final Image image) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // insertAndReturnId gives the row id of the written row, which is the value insert needs for
      // the message's imageId.
      final long _result = __insertionAdapterOfImage.insertAndReturnId(image);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Ending without setTransactionSuccessful rolls back, so an exception during the insert
      // leaves nothing written.
      __db.endTransaction();
    }
  }

  @Override
  public void _insertMessages(final List<DbMessage> messages) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDbMessage.insert(messages);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<Message> messages) {
    // The outer transaction turns the nested ones opened by _insertImage and _insertMessages into
    // one unit: if any of them ends without success, the whole call is rolled back, images
    // included.
    __db.beginTransaction();
    try {
      ChatDao.DefaultImpls.insert(ChatDao_Impl.this, messages);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The DELETE statement is borrowed from a shared pool and released in finally, after the
    // transaction ends, so that later calls can reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public Observable<List<DbMessage>> getMessages(final String roomId) {
    final String _sql = "SELECT * FROM messages WHERE roomId = ? ORDER BY sequence DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // A null roomId binds SQL NULL, and roomId = NULL matches no row, so the emitted list is then
    // empty.
    if (roomId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, roomId);
    }
    // createObservable watches the messages table and calls the callable again after each write to
    // it, emitting a fresh list each time; false means the query is not wrapped in a transaction.
    return RxRoom.createObservable(__db, false, new String[]{"messages"}, new Callable<List<DbMessage>>() {
      @Override
      public List<DbMessage> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<DbMessage> _result = new ArrayList<DbMessage>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(__readMessage(_cursor));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled statement is released only when the callable is collected, because every
        // rerun needs its bound roomId.
        _statement.release();
      }
    });
  }

  @Override
  public DbMessage getMessage(final int id) {
    final String _sql = "SELECT * FROM messages WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Only the first matching row is read, and an id with no row gives null.
      return _cursor.moveToFirst() ? __readMessage(_cursor) : null;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Image getImage(final int id) {
    final String _sql = "SELECT * FROM images WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      if (!_cursor.moveToFirst()) {
        return null;
      }
      return new Image(_cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "id")),
          _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "width")),
          _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "height")),
          _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "small")),
          _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "medium")),
          _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "large")),
          _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "original")));
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  private static DbMessage __readMessage(final Cursor _cursor) {
    // The three nullable columns are checked with isNull first, because getInt cannot tell NULL
    // from 0, so a message without a parent would otherwise read as parent 0.
    final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
    final int _cursorIndexOfImageId = CursorUtil.getColumnIndexOrThrow(_cursor, "imageId");
    final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
    return new DbMessage(
        _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "roomId")),
        _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "id")),
        _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "type")),
        _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp")),
        _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "sequence")),
        _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "text")),
        _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "senderName")),
        _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "teamName")),
        _cursor.isNull(_cursorIndexOfUserId) ? null : _cursor.getInt(_cursorIndexOfUserId),
        _cursor.isNull(_cursorIndexOfImageId) ? null : _cursor.getInt(_cursorIndexOfImageId),
        _cursor.isNull(_cursorIndexOfParentId) ? null : _cursor.getInt(_cursorIndexOfParentId));
  }

  // A null String has to go through bindNull, which keeps the nullable text columns NULL instead
  // of failing the bind.
  private static void __bindString(final SupportSQLiteStatement stmt, final int index, final String value) {
    if (value == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindString(index, value);
    }
  }

  private static void __bindInteger(final SupportSQLiteStatement stmt, final int index, final Integer value) {
    if (value == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindLong(index, value);
    }
  }
}
