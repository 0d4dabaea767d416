/*
 * Implements UserDao over the Users and images tables. Writes use two insert adapters, for user
 * rows and image rows, that replace on a key clash, plus one shared decrement statement. The
 * single-user and list insert methods run the interface's default bodies (UserDao.DefaultImpls)
 * inside one transaction, so all their writes commit together. Every read funnels through
 * __readUsers, which maps each Users row by column name and then looks up its image with a
 * separate query. For that reason each read runs in a transaction, so a user and its image come
 * from one database state.
 */
package com.privevan.user.data.db;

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

import com.privevan.ui.tasks.groupie.data.Image;
import com.privevan.user.data.User;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Written by hand in the style of Room's output (no annotation processing runs): the Users table,
 * each user read back with its image from images (image_id -1 or a missing row: no image).
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class UserDao_Impl implements UserDao {
  // Every statement, cursor and transaction here runs on this database.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<DbUser> __insertionAdapterOfDbUser;

  private final EntityInsertionAdapter<Image> __insertionAdapterOfImage;

  // Compiled once and reused; decrementHints borrows it with acquire and gives it back with
  // release.
  private final SharedSQLiteStatement __preparedStmtOfDecrementHints;

  public UserDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDbUser = new EntityInsertionAdapter<DbUser>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE on id means a user whose id already exists has the whole row
        // overwritten, so a later insert with surname null clears the stored surname.
        return "INSERT OR REPLACE INTO `Users` (`id`,`name`,`surname`,`email`,`isEmailValidated`,`isTester`,`numHints`,`imageId`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DbUser value) {
        // Bind positions 1 to 8 follow the column list in createQuery, and booleans are stored as
        // 1 or 0.
        stmt.bindLong(1, value.getId());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getSurname() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSurname());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getEmail());
        }
        stmt.bindLong(5, value.isEmailValidated() ? 1 : 0);
        stmt.bindLong(6, value.isTester() ? 1 : 0);
        stmt.bindLong(7, value.getNumHints());
        stmt.bindLong(8, value.getImageId());
      }
    };
    this.__insertionAdapterOfImage = new EntityInsertionAdapter<Image>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so SQLite gives an unsaved image a fresh id. An
        // Image with id 0 becomes a new row, while one with id 7 replaces row 7.
        return "INSERT OR REPLACE INTO `images` (`id`,`width`,`height`,`small`,`medium`,`large`,`original`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Image value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getWidth());
        stmt.bindLong(3, value.getHeight());
        if (value.getSmall() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getSmall());
        }
        if (value.getMedium() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getMedium());
        }
        if (value.getLarge() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getLarge());
        }
        if (value.getOriginal() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getOriginal());
        }
      }
    };
    this.__preparedStmtOfDecrementHints = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Stops at zero: a user with 1 hint goes to 0, while a user with 0 stays at 0 and no row
        // changes. An unknown id changes nothing.
        final String _query = "UPDATE Users SET numHints = numHints - 1 WHERE id = ? AND numHints > 0";
        return _query;
      }
    };
  }

  @Override
  public void _insert(final DbUser user) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDbUser.insert(user);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long _insertImage(final Image img) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the row id of the written row, which is the fresh id when the image came in with
      // id 0.
      final long _result = __insertionAdapterOfImage.insertAndReturnId(img);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final User user, final boolean forceUpdate) {
    __db.beginTransaction();
    try {
      // Runs inside this transaction, so the nested transactions of _insert and _insertImage join
      // it. A failure anywhere rolls back the user and image together.
      UserDao.DefaultImpls.insert(UserDao_Impl.this, user, forceUpdate);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<User> users) {
    __db.beginTransaction();
    try {
      // The whole list is one transaction, so a failure partway stores none of the users.
      UserDao.DefaultImpls.insert(UserDao_Impl.this, users);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void decrementHints(final int userId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDecrementHints.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, userId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The statement is released in finally, so it returns for reuse even when the update throws.
      __preparedStmtOfDecrementHints.release(_stmt);
    }
  }

  @Override
  public boolean exists(final int id) {
    final String _sql = "SELECT EXISTS(SELECT 1 FROM Users WHERE id = ? LIMIT 1)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final boolean _result;
      if (_cursor.moveToFirst()) {
        // EXISTS gives 1 or 0; an empty cursor also reads as false.
        _result = _cursor.getInt(0) != 0;
      } else {
        _result = false;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Observable<User> getByIdObservable(final int id) {
    // The statement is built once and reused by every re-run of call(), which is why only finalize
    // releases it and no single read does.
    final String _sql = "SELECT * FROM Users WHERE id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // A missing user emits nothing; the stream emits again after every change of either table.
    return RxRoom.createObservable(__db, true, new String[]{"images","Users"}, new Callable<User>() {
      @Override
      public User call() throws Exception {
        __db.beginTransaction();
        try {
          // Reading the user and its image inside one transaction keeps them consistent while
          // either table is being written.
          final User _result = __readFirstUser(_statement);
          __db.setTransactionSuccessful();
          return _result;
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

  @Override
  public Single<User> getByIdSingle(final int id) {
    final String _sql = "SELECT * FROM Users WHERE id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    return RxRoom.createSingle(new Callable<User>() {
      @Override
      public User call() throws Exception {
        __db.beginTransaction();
        try {
          final User _result = __readFirstUser(_statement);
          // RxJava Singles cannot emit null, so a missing user fails the Single with
          // EmptyResultSetException instead.
          if (_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          __db.setTransactionSuccessful();
          return _result;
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

  // Returns null for a missing id; the statement serves this one call and is released right after.
  @Override
  public User getById(final int id) {
    final String _sql = "SELECT * FROM Users WHERE id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final User _result = __readFirstUser(_statement);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      _statement.release();
    }
  }

  @Override
  public List<User> getByIds(final List<Integer> ids) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM Users WHERE id IN (");
    final int _inputSize = ids.size();
    // One placeholder per id, so ids [3, 8, 8] give "IN (?,?,?)". Duplicates still return one User
    // per stored row, and the result order is not tied to the order of ids.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _inputSize);
    int _argIndex = 1;
    for (Integer _item : ids) {
      if (_item == null) {
        // A null id is bound as NULL, which matches no row.
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final List<User> _result = __readUsers(_statement);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      _statement.release();
    }
  }

  private User __readFirstUser(final RoomSQLiteQuery _statement) {
    final List<User> _users = __readUsers(_statement);
    // Callers' SQL already limits to one row; an empty result becomes null.
    return _users.isEmpty() ? null : _users.get(0);
  }

  private List<User> __readUsers(final RoomSQLiteQuery _statement) {
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Looking columns up by name makes the order of SELECT * irrelevant; a missing column
      // throws.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfSurname = CursorUtil.getColumnIndexOrThrow(_cursor, "surname");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfIsEmailValidated = CursorUtil.getColumnIndexOrThrow(_cursor, "isEmailValidated");
      final int _cursorIndexOfIsTester = CursorUtil.getColumnIndexOrThrow(_cursor, "isTester");
      final int _cursorIndexOfNumHints = CursorUtil.getColumnIndexOrThrow(_cursor, "numHints");
      final int _cursorIndexOfImageId = CursorUtil.getColumnIndexOrThrow(_cursor, "imageId");
      final List<User> _result = new ArrayList<User>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        // Each user row costs one extra images query. When it finds nothing, the User gets a null
        // image.
        final Image _tmpImage = __fetchImage(_cursor.getInt(_cursorIndexOfImageId));
        _result.add(new User(_cursor.getInt(_cursorIndexOfId), _cursor.getString(_cursorIndexOfName),
            _cursor.getString(_cursorIndexOfSurname), _cursor.getString(_cursorIndexOfEmail),
            _cursor.getInt(_cursorIndexOfIsEmailValidated) != 0, _cursor.getInt(_cursorIndexOfIsTester) != 0,
            _cursor.getInt(_cursorIndexOfNumHints), _tmpImage));
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  private Image __fetchImage(final int imageId) {
    // The positions 0 to 6 read below follow this column list, and only the first matching row is
    // used.
    final String _sql = "SELECT `id`,`width`,`height`,`small`,`medium`,`large`,`original` FROM `images` WHERE `id` = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, imageId);
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      if (_cursor.moveToFirst()) {
        return new Image(_cursor.getInt(0), _cursor.getInt(1), _cursor.getInt(2), _cursor.getString(3),
            _cursor.getString(4), _cursor.getString(5), _cursor.getString(6));
      }
      return null;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
