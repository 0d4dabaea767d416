/*
 * Implements SprinterDao over a RoomDatabase for two tables: tasks_sprinter, with one row per
 * task, and tasks_sprinter_dots, whose rows point at a task through game_id. Writes go through
 * insertion adapters or reusable prepared statements, each in its own transaction, while
 * insertGames, insertGame and deleteAll run the interface's default bodies inside one outer
 * transaction. Reads return RxJava Observables that re-run their query whenever a named table
 * changes. Task reads load the task rows first, then attach each task's dots with a batched IN
 * query on game_id. deleteAllPinsNotOnList hides tasks by zeroing their coordinates, and
 * selectAllGames filters out zero coordinates, so the two rely on that shared convention.
 */
package com.privevan.data.db;

import android.database.Cursor;

import androidx.collection.LongSparseArray;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SprinterDao_Impl implements SprinterDao {
  // Database that every adapter and shared statement below is bound to; it also supplies the
  // transactions and the compiled statements used by each method.
  private final RoomDatabase __db;

  // Writes whole task rows with INSERT OR REPLACE, so a row that clashes on a unique or primary
  // key is replaced rather than raising an error.
  private final EntityInsertionAdapter<DbSprinterTask> __insertionAdapterOfDbSprinterTask;

  // Same replace-on-conflict behaviour as the task adapter, applied to dot rows.
  private final EntityInsertionAdapter<SprinterDot> __insertionAdapterOfSprinterDot;

  // Compiled once and reused across calls; each use must acquire it and release it again so later
  // calls can reuse it.
  private final SharedSQLiteStatement __preparedStmtOfSetDotVisited;

  private final SharedSQLiteStatement __preparedStmtOfDeleteTasks;

  private final SharedSQLiteStatement __preparedStmtOfDeleteDots;

  private final SharedSQLiteStatement __preparedStmtOfEndGame;

  public SprinterDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The column order in the INSERT must match the bind indexes 1 to 9 in bind(); reordering one
    // without the other writes values into the wrong columns.
    this.__insertionAdapterOfDbSprinterTask = new EntityInsertionAdapter<DbSprinterTask>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `tasks_sprinter` (`id`,`finished`,`duration`,`latitude`,`longitude`,`points`,`points_per_dot`,`start_time`,`radius`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DbSprinterTask value) {
        stmt.bindLong(1, value.getId());
        final int _tmp;
        // finished is stored as integer 1 or 0; the readers below treat any nonzero value as true.
        _tmp = value.isFinished() ? 1 : 0;
        stmt.bindLong(2, _tmp);
        stmt.bindLong(3, value.getDurationSeconds());
        stmt.bindDouble(4, value.getLatitude());
        stmt.bindDouble(5, value.getLongitude());
        stmt.bindLong(6, value.getPoints());
        stmt.bindLong(7, value.getPointsPerDot());
        // start_time is nullable: a task without a start time stores SQL NULL, which the readers
        // turn back into a null Integer.
        if (value.getStartTimeSeconds() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getStartTimeSeconds());
        }
        stmt.bindLong(9, value.getRadius());
      }
    };
    this.__insertionAdapterOfSprinterDot = new EntityInsertionAdapter<SprinterDot>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `tasks_sprinter_dots` (`id`,`game_id`,`latitude`,`longitude`,`visited`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SprinterDot value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getGameId());
        stmt.bindDouble(3, value.getLatitude());
        stmt.bindDouble(4, value.getLongitude());
        // visited is stored as 1 or 0, the same way finished is for tasks.
        final int _tmp;
        _tmp = value.isVisited() ? 1 : 0;
        stmt.bindLong(5, _tmp);
      }
    };
    // Only sets visited to 1; no statement in this class clears the flag again.
    this.__preparedStmtOfSetDotVisited = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE tasks_sprinter_dots SET visited = 1 WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteTasks = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM tasks_sprinter";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteDots = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM tasks_sprinter_dots";
        return _query;
      }
    };
    // Sets finished to 1 for one task; its dots and other columns are left unchanged.
    this.__preparedStmtOfEndGame = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE tasks_sprinter SET finished = 1 WHERE id = ?";
        return _query;
      }
    };
  }

  // The whole list goes in one transaction, so an exception on any element rolls back every insert
  // from this call; an empty list commits nothing.
  @Override
  public void _insertGames(final List<DbSprinterTask> games) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDbSprinterTask.insert(games);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void _insertGame(final DbSprinterTask game) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDbSprinterTask.insert(game);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Same single-transaction rule as _insertGames, applied to dot rows.
  @Override
  public void _insertDots(final List<SprinterDot> dots) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSprinterDot.insert(dots);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void _insertDot(final SprinterDot dot) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSprinterDot.insert(dot);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Runs the interface's default insertGames body inside one transaction; DAO writes made by that
  // body open nested transactions that join this one, so they all commit or roll back together.
  @Override
  public void insertGames(final List<SprinterTask> games) {
    __db.beginTransaction();
    try {
      SprinterDao.DefaultImpls.insertGames(SprinterDao_Impl.this, games);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Same wrapping as insertGames, for a single task.
  @Override
  public void insertGame(final SprinterTask game) {
    __db.beginTransaction();
    try {
      SprinterDao.DefaultImpls.insertGame(SprinterDao_Impl.this, game);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // The interface's default deleteAll body runs inside one transaction, so any deletes it makes
  // through this DAO take effect together or not at all.
  @Override
  public void deleteAll() {
    __db.beginTransaction();
    try {
      SprinterDao.DefaultImpls.deleteAll(SprinterDao_Impl.this);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void setDotVisited(final int id) {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released in the finally after endTransaction, so the
    // shared statement goes back for reuse even when the update throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetDotVisited.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      // An id with no matching dot updates zero rows and raises nothing.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfSetDotVisited.release(_stmt);
    }
  }

  // Removes every task row but leaves dot rows in place; deleteDots clears those separately.
  @Override
  public void deleteTasks() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteTasks.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteTasks.release(_stmt);
    }
  }

  @Override
  public void deleteDots() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDots.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteDots.release(_stmt);
    }
  }

  @Override
  public void endGame(final int taskId) {
    __db.assertNotSuspendingTransaction();
    // Same acquire, bind, execute and release order as setDotVisited; an unknown taskId changes no
    // row.
    final SupportSQLiteStatement _stmt = __preparedStmtOfEndGame.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, taskId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfEndGame.release(_stmt);
    }
  }

  @Override
  public Observable<List<SprinterTask>> selectAllGames() {
    // Rows with latitude or longitude exactly 0 are left out, which hides the tasks that
    // deleteAllPinsNotOnList zeroed.
    final String _sql = "SELECT * FROM tasks_sprinter WHERE latitude != 0 AND longitude != 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The true flag runs the callable in a transaction so the task rows and their dots are read
    // together; observing the dots table too means a change to dots alone re-emits the task list
    // with fresh dots.
    return RxRoom.createObservable(__db, true, new String[]{"tasks_sprinter_dots","tasks_sprinter"}, new Callable<List<SprinterTask>>() {
      @Override
      public List<SprinterTask> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfFinished = CursorUtil.getColumnIndexOrThrow(_cursor, "finished");
            final int _cursorIndexOfDurationSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
            final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
            final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
            final int _cursorIndexOfPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "points");
            final int _cursorIndexOfPointsPerDot = CursorUtil.getColumnIndexOrThrow(_cursor, "points_per_dot");
            final int _cursorIndexOfStartTimeSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
            final int _cursorIndexOfRadius = CursorUtil.getColumnIndexOrThrow(_cursor, "radius");
            // First pass: one empty dot list per task id, keyed by that id; a repeated id reuses
            // the list already stored.
            final LongSparseArray<ArrayList<SprinterDot>> _collectionDots = new LongSparseArray<ArrayList<SprinterDot>>();
            while (_cursor.moveToNext()) {
              final long _tmpKey;
              _tmpKey = _cursor.getLong(_cursorIndexOfId);
              ArrayList<SprinterDot> _tmpDotsCollection = _collectionDots.get(_tmpKey);
              if (_tmpDotsCollection == null) {
                _tmpDotsCollection = new ArrayList<SprinterDot>();
                _collectionDots.put(_tmpKey, _tmpDotsCollection);
              }
            }
            // Rewinds to before the first row so the second loop's moveToNext starts at row one
            // again; without it the second loop would see no rows and the result would be empty.
            _cursor.moveToPosition(-1);
            // Fills the lists in _collectionDots in place with the dots whose game_id matches each
            // key.
            __fetchRelationshipTasksSprinterDotsAscomPrivevanDataDbSprinterDot(_collectionDots);
            final List<SprinterTask> _result = new ArrayList<SprinterTask>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final SprinterTask _item;
              final int _tmpId;
              _tmpId = _cursor.getInt(_cursorIndexOfId);
              final boolean _tmpFinished;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfFinished);
              _tmpFinished = _tmp != 0;
              final int _tmpDurationSeconds;
              _tmpDurationSeconds = _cursor.getInt(_cursorIndexOfDurationSeconds);
              final float _tmpLatitude;
              // Coordinates are written with bindDouble but read back here with getFloat, so the
              // value handed to SprinterTask is a float.
              _tmpLatitude = _cursor.getFloat(_cursorIndexOfLatitude);
              final float _tmpLongitude;
              _tmpLongitude = _cursor.getFloat(_cursorIndexOfLongitude);
              final int _tmpPoints;
              _tmpPoints = _cursor.getInt(_cursorIndexOfPoints);
              final int _tmpPointsPerDot;
              _tmpPointsPerDot = _cursor.getInt(_cursorIndexOfPointsPerDot);
              final Integer _tmpStartTimeSeconds;
              if (_cursor.isNull(_cursorIndexOfStartTimeSeconds)) {
                _tmpStartTimeSeconds = null;
              } else {
                _tmpStartTimeSeconds = _cursor.getInt(_cursorIndexOfStartTimeSeconds);
              }
              final int _tmpRadius;
              _tmpRadius = _cursor.getInt(_cursorIndexOfRadius);
              final long _tmpKey_1;
              _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
              // The list is always present from the first pass; the empty fallback only keeps
              // setDots from receiving null.
              ArrayList<SprinterDot> _tmpDotsCollection_1 = _collectionDots.get(_tmpKey_1);
              if (_tmpDotsCollection_1 == null) {
                _tmpDotsCollection_1 = new ArrayList<SprinterDot>();
              }
              _item = new SprinterTask(_tmpId,_tmpFinished,_tmpDurationSeconds,_tmpLatitude,_tmpLongitude,_tmpPoints,_tmpPointsPerDot,_tmpStartTimeSeconds,_tmpRadius);
              _item.setDots(_tmpDotsCollection_1);
              _result.add(_item);
            }
            // Nothing was written, so marking the transaction successful only lets endTransaction
            // close it normally.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      // Returns the pooled query when the callable is garbage-collected; the same bound query is
      // reused on every re-emission, so it cannot be released after a single run.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Observable<SprinterTask> findGameById(final int id) {
    final String _sql = "SELECT * FROM tasks_sprinter WHERE id = ?";
    // One bind slot for the id, bound once here and reused each time the Observable re-runs.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    return RxRoom.createObservable(__db, true, new String[]{"tasks_sprinter_dots","tasks_sprinter"}, new Callable<SprinterTask>() {
      @Override
      public SprinterTask call() throws Exception {
        __db.beginTransaction();
        try {
          // Uses the same two-pass dot loading as selectAllGames: collect ids, rewind, fetch dots,
          // then map rows.
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfFinished = CursorUtil.getColumnIndexOrThrow(_cursor, "finished");
            final int _cursorIndexOfDurationSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
            final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
            final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
            final int _cursorIndexOfPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "points");
            final int _cursorIndexOfPointsPerDot = CursorUtil.getColumnIndexOrThrow(_cursor, "points_per_dot");
            final int _cursorIndexOfStartTimeSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
            final int _cursorIndexOfRadius = CursorUtil.getColumnIndexOrThrow(_cursor, "radius");
            final LongSparseArray<ArrayList<SprinterDot>> _collectionDots = new LongSparseArray<ArrayList<SprinterDot>>();
            while (_cursor.moveToNext()) {
              final long _tmpKey;
              _tmpKey = _cursor.getLong(_cursorIndexOfId);
              ArrayList<SprinterDot> _tmpDotsCollection = _collectionDots.get(_tmpKey);
              if (_tmpDotsCollection == null) {
                _tmpDotsCollection = new ArrayList<SprinterDot>();
                _collectionDots.put(_tmpKey, _tmpDotsCollection);
              }
            }
            _cursor.moveToPosition(-1);
            __fetchRelationshipTasksSprinterDotsAscomPrivevanDataDbSprinterDot(_collectionDots);
            final SprinterTask _result;
            // Only the first row is mapped; any later rows are ignored.
            if (_cursor.moveToFirst()) {
              final int _tmpId;
              _tmpId = _cursor.getInt(_cursorIndexOfId);
              final boolean _tmpFinished;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfFinished);
              _tmpFinished = _tmp != 0;
              final int _tmpDurationSeconds;
              _tmpDurationSeconds = _cursor.getInt(_cursorIndexOfDurationSeconds);
              final float _tmpLatitude;
              _tmpLatitude = _cursor.getFloat(_cursorIndexOfLatitude);
              final float _tmpLongitude;
              _tmpLongitude = _cursor.getFloat(_cursorIndexOfLongitude);
              final int _tmpPoints;
              _tmpPoints = _cursor.getInt(_cursorIndexOfPoints);
              final int _tmpPointsPerDot;
              _tmpPointsPerDot = _cursor.getInt(_cursorIndexOfPointsPerDot);
              final Integer _tmpStartTimeSeconds;
              if (_cursor.isNull(_cursorIndexOfStartTimeSeconds)) {
                _tmpStartTimeSeconds = null;
              } else {
                _tmpStartTimeSeconds = _cursor.getInt(_cursorIndexOfStartTimeSeconds);
              }
              final int _tmpRadius;
              _tmpRadius = _cursor.getInt(_cursorIndexOfRadius);
              final long _tmpKey_1;
              _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
              ArrayList<SprinterDot> _tmpDotsCollection_1 = _collectionDots.get(_tmpKey_1);
              if (_tmpDotsCollection_1 == null) {
                _tmpDotsCollection_1 = new ArrayList<SprinterDot>();
              }
              _result = new SprinterTask(_tmpId,_tmpFinished,_tmpDurationSeconds,_tmpLatitude,_tmpLongitude,_tmpPoints,_tmpPointsPerDot,_tmpStartTimeSeconds,_tmpRadius);
              _result.setDots(_tmpDotsCollection_1);
            } else {
              // No row matched the id, so the callable returns null instead of a task.
              _result = null;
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

  @Override
  public Observable<List<SprinterDot>> getDots(final int taskId) {
    final String _sql = "SELECT * FROM tasks_sprinter_dots WHERE game_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, taskId);
    // False means no transaction, since this is a single query; only the dots table is observed,
    // so changes to task rows do not re-run it.
    return RxRoom.createObservable(__db, false, new String[]{"tasks_sprinter_dots"}, new Callable<List<SprinterDot>>() {
      @Override
      public List<SprinterDot> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfGameId = CursorUtil.getColumnIndexOrThrow(_cursor, "game_id");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfVisited = CursorUtil.getColumnIndexOrThrow(_cursor, "visited");
          // The list is sized to the row count up front; an unknown taskId gives an empty list.
          final List<SprinterDot> _result = new ArrayList<SprinterDot>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final SprinterDot _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpGameId;
            _tmpGameId = _cursor.getInt(_cursorIndexOfGameId);
            final float _tmpLatitude;
            _tmpLatitude = _cursor.getFloat(_cursorIndexOfLatitude);
            final float _tmpLongitude;
            _tmpLongitude = _cursor.getFloat(_cursorIndexOfLongitude);
            final boolean _tmpVisited;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfVisited);
            // Any nonzero visited value maps to true.
            _tmpVisited = _tmp != 0;
            _item = new SprinterDot(_tmpId,_tmpGameId,_tmpLatitude,_tmpLongitude,_tmpVisited);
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
  public void deleteAllPinsNotOnList(final List<Integer> ids) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("UPDATE tasks_sprinter SET latitude = 0, longitude = 0 WHERE id NOT IN (");
    final int _inputSize = ids.size();
    // One placeholder per list element, so the SQL text changes with the list size.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Compiled for each call instead of kept as a shared statement, because the placeholder count
    // differs between calls.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    // Bind indexes are 1-based and follow the list's iteration order; a null element binds SQL
    // NULL.
    for (Integer _item : ids) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Fills each list in _map with the dot rows whose game_id equals that list's key, by querying
  // the dots table with one IN clause. Maps larger than RoomDatabase.MAX_BIND_PARAMETER_CNT are
  // split into chunks that each fit under the bind-parameter limit, and each chunk goes through
  // this same method. Results are appended to the caller's lists, so nothing is returned.
  private void __fetchRelationshipTasksSprinterDotsAscomPrivevanDataDbSprinterDot(
      final LongSparseArray<ArrayList<SprinterDot>> _map) {
    // No keys means no query; the lists in the caller's map stay empty.
    if (_map.isEmpty()) {
      return;
    }
    // check if the size is too big, if so divide;
    if(_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      LongSparseArray<ArrayList<SprinterDot>> _tmpInnerMap = new LongSparseArray<ArrayList<SprinterDot>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        // A full chunk is fetched straight away; the new map holds the same ArrayList objects as
        // _map, so the rows land in the caller's lists.
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipTasksSprinterDotsAscomPrivevanDataDbSprinterDot(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<SprinterDot>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // Fetches the remainder that did not fill a whole chunk; when the size is an exact multiple
      // of the limit, _tmpIndex is 0 and no extra query runs.
      if(_tmpIndex > 0) {
        __fetchRelationshipTasksSprinterDotsAscomPrivevanDataDbSprinterDot(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`game_id`,`latitude`,`longitude`,`visited` FROM `tasks_sprinter_dots` WHERE `game_id` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Exactly one bind argument per key, matching the placeholders added above.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // Without a game_id column no row can be matched to a task, so every list is left as it is.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "game_id");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
      final int _cursorIndexOfGameId = CursorUtil.getColumnIndex(_cursor, "game_id");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndex(_cursor, "latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndex(_cursor, "longitude");
      final int _cursorIndexOfVisited = CursorUtil.getColumnIndex(_cursor, "visited");
      while(_cursor.moveToNext()) {
        final long _tmpKey;
        _tmpKey = _cursor.getLong(_itemKeyIndex);
        // Rows whose game_id is not a requested key are skipped.
        ArrayList<SprinterDot> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final SprinterDot _item_1;
          final int _tmpId;
          // A missing column yields a default of 0, or false for visited, instead of an exception.
          if (_cursorIndexOfId == -1) {
            _tmpId = 0;
          } else {
            _tmpId = _cursor.getInt(_cursorIndexOfId);
          }
          final int _tmpGameId;
          if (_cursorIndexOfGameId == -1) {
            _tmpGameId = 0;
          } else {
            _tmpGameId = _cursor.getInt(_cursorIndexOfGameId);
          }
          final float _tmpLatitude;
          if (_cursorIndexOfLatitude == -1) {
            _tmpLatitude = 0.0f;
          } else {
            _tmpLatitude = _cursor.getFloat(_cursorIndexOfLatitude);
          }
          final float _tmpLongitude;
          if (_cursorIndexOfLongitude == -1) {
            _tmpLongitude = 0.0f;
          } else {
            _tmpLongitude = _cursor.getFloat(_cursorIndexOfLongitude);
          }
          final boolean _tmpVisited;
          final int _tmp;
          if (_cursorIndexOfVisited == -1) {
            _tmp = 0;
          } else {
            _tmp = _cursor.getInt(_cursorIndexOfVisited);
          }
          _tmpVisited = _tmp != 0;
          _item_1 = new SprinterDot(_tmpId,_tmpGameId,_tmpLatitude,_tmpLongitude,_tmpVisited);
          // Appended to the list the caller holds, which the task readers later pass to setDots.
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }
}
