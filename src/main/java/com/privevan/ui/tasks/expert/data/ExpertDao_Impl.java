/*
 * Stores and reads expert tasks and their answers in a Room database, mapping DbExpert and Answer
 * objects onto the tasks_expert and answers tables. The constructor builds the insert adapters and
 * reusable statements once. Each write method binds its arguments, runs inside a transaction and
 * commits only if no exception escapes. Answers link to a task through brainteaser_id.
 * getExpertTasks loads the tasks first, then fetches all their answers in batched IN queries and
 * attaches each list to its Expert. The combined operations pass this instance to ExpertDao's
 * default methods, all inside one outer transaction.
 */
package com.privevan.ui.tasks.expert.data;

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

import com.privevan.ui.tasks.expert.Expert;
import com.privevan.ui.tasks.pindetails.data.Answer;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ExpertDao_Impl implements ExpertDao {
  // Shared by every method here; each write is wrapped in its beginTransaction/endTransaction
  // pair.
  private final RoomDatabase __db;

  // Used by _insertExpertOrIgnore: an existing row with the same id is left untouched.
  private final EntityInsertionAdapter<DbExpert> __insertionAdapterOfDbExpert;

  // Used by upsertTask: a row with the same id is replaced in full, so all nine columns take the
  // new object's values.
  private final EntityInsertionAdapter<DbExpert> __insertionAdapterOfDbExpert_1;

  private final EntityInsertionAdapter<Answer> __insertionAdapterOfAnswer;

  private final SharedSQLiteStatement __preparedStmtOfUpdateExpert;

  private final SharedSQLiteStatement __preparedStmtOfSetExpertAnswered;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAnswersForTask;

  private final SharedSQLiteStatement __preparedStmtOfDeleteExperts;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAnswers;

  public ExpertDao_Impl(RoomDatabase __db) {
    // Every adapter and statement below is created once and tied to this database, then reused by
    // the methods.
    this.__db = __db;
    this.__insertionAdapterOfDbExpert = new EntityInsertionAdapter<DbExpert>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `tasks_expert` (`id`,`answered`,`new`,`points`,`question`,`answer_number`,`explanation`,`order`,`is_hint_used`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DbExpert value) {
        stmt.bindLong(1, value.getId());
        final int _tmp;
        // Booleans are stored as 1 or 0; getExpertTasks reads any non-zero value back as true.
        _tmp = value.isAnswered() ? 1 : 0;
        stmt.bindLong(2, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isNew() ? 1 : 0;
        stmt.bindLong(3, _tmp_1);
        stmt.bindLong(4, value.getPoints());
        // bindString does not take null, so a missing question is bound as SQL NULL instead.
        if (value.getQuestion() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getQuestion());
        }
        stmt.bindLong(6, value.getAnswerNumber());
        if (value.getExplanation() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getExplanation());
        }
        stmt.bindLong(8, value.getOrder());
        final Integer _tmp_2;
        // isHintUsed is a nullable Boolean with three stored states: NULL when unset, 1 for true,
        // 0 for false; for example Boolean.FALSE binds 0, while null binds NULL.
        if (value.isHintUsed() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = value.isHintUsed() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, _tmp_2);
        }
      }
    };
    // Binds the columns exactly as the adapter above does; only the conflict clause differs.
    this.__insertionAdapterOfDbExpert_1 = new EntityInsertionAdapter<DbExpert>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `tasks_expert` (`id`,`answered`,`new`,`points`,`question`,`answer_number`,`explanation`,`order`,`is_hint_used`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DbExpert value) {
        stmt.bindLong(1, value.getId());
        final int _tmp;
        _tmp = value.isAnswered() ? 1 : 0;
        stmt.bindLong(2, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isNew() ? 1 : 0;
        stmt.bindLong(3, _tmp_1);
        stmt.bindLong(4, value.getPoints());
        if (value.getQuestion() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getQuestion());
        }
        stmt.bindLong(6, value.getAnswerNumber());
        if (value.getExplanation() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getExplanation());
        }
        stmt.bindLong(8, value.getOrder());
        final Integer _tmp_2;
        if (value.isHintUsed() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = value.isHintUsed() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, _tmp_2);
        }
      }
    };
    this.__insertionAdapterOfAnswer = new EntityInsertionAdapter<Answer>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an Answer id of 0 into NULL. For an integer primary key, this lets
        // SQLite assign a fresh id instead of storing or replacing a row keyed 0. A non-zero id
        // that already exists is still overwritten by OR REPLACE.
        return "INSERT OR REPLACE INTO `answers` (`id`,`question_id`,`brainteaser_id`,`number`,`text`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Answer value) {
        stmt.bindLong(1, value.getId());
        if (value.getQuestionId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getQuestionId());
        }
        if (value.getBrainTeaserId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getBrainTeaserId());
        }
        stmt.bindLong(4, value.getNumber());
        if (value.getText() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getText());
        }
      }
    };
    this.__preparedStmtOfUpdateExpert = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Rewrites the task's content and answer state but leaves new, order and is_hint_used
        // unchanged.
        final String _query = "UPDATE tasks_expert SET answered = ?, question = ?, explanation = ?, points = ?, answer_number = ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfSetExpertAnswered = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Marking a task answered also clears its new flag in the same statement.
        final String _query = "UPDATE tasks_expert SET answered = 1, answer_number = ?, new = 0 WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAnswersForTask = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes only the answers tied to one task through brainteaser_id.
        final String _query = "DELETE FROM answers WHERE brainteaser_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteExperts = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM tasks_expert";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAnswers = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Answers with a NULL brainteaser_id are kept; the task queries in this class never read
        // them anyway.
        final String _query = "DELETE FROM answers WHERE brainteaser_id IS NOT NULL";
        return _query;
      }
    };
  }

  @Override
  public long _insertExpertOrIgnore(final DbExpert expertTask) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // insertAndReturnId yields the new row id, or -1 when OR IGNORE skipped the row because the
      // id already existed, so a caller can tell an insert from a no-op.
      final long _result = __insertionAdapterOfDbExpert.insertAndReturnId(expertTask);
      // Without this call, endTransaction in the finally block rolls the work back, so an
      // exception from the insert leaves the table unchanged.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void upsertTask(final DbExpert expert) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Unlike _insertExpertOrIgnore, this overwrites an existing task completely, including its
      // new flag and order.
      __insertionAdapterOfDbExpert_1.insert(expert);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void upsertAnswers(final List<Answer> answers) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All answers are written in one transaction, so either every row lands or none do.
      __insertionAdapterOfAnswer.insert(answers);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertExpertTasksAndAnswers(final List<DbExpert> experts,
      final List<Answer> answers) {
    // The whole default-method sequence shares this transaction; a failure partway through rolls
    // back both the tasks and the answers written so far.
    __db.beginTransaction();
    try {
      ExpertDao.DefaultImpls.insertExpertTasksAndAnswers(this, experts, answers);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void upsertTaskAndAnswers(final DbExpert expert, final List<Answer> answers) {
    __db.beginTransaction();
    try {
      // The task row and its answers are committed together or not at all.
      ExpertDao.DefaultImpls.upsertTaskAndAnswers(this, expert, answers);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.beginTransaction();
    try {
      // Whatever the default method deletes is committed or rolled back as one unit.
      ExpertDao.DefaultImpls.deleteAll(this);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void _updateExpert(final int id, final boolean isAnswered, final String question,
      final String explanation, final int points, final int answerNumber) {
    __db.assertNotSuspendingTransaction();
    // acquire hands out the shared compiled statement, or a new one if that one is in use. Binding
    // is done before the transaction begins.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateExpert.acquire();
    // Placeholders are numbered from 1 in SQL order: answered, question, explanation, points,
    // answer_number, and last id for the WHERE clause.
    int _argIndex = 1;
    final int _tmp;
    _tmp = isAnswered ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    if (question == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, question);
    }
    _argIndex = 3;
    if (explanation == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, explanation);
    }
    _argIndex = 4;
    _stmt.bindLong(_argIndex, points);
    _argIndex = 5;
    _stmt.bindLong(_argIndex, answerNumber);
    _argIndex = 6;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released in finally so the shared statement goes back for reuse even when the update
      // throws.
      __preparedStmtOfUpdateExpert.release(_stmt);
    }
  }

  @Override
  public void setExpertAnswered(final int id, final int answerNumber) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetExpertAnswered.acquire();
    int _argIndex = 1;
    // answerNumber fills the first placeholder and id the WHERE placeholder. For example,
    // setExpertAnswered(12, 3) stores answer_number 3 on task 12. An id with no row changes
    // nothing.
    _stmt.bindLong(_argIndex, answerNumber);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfSetExpertAnswered.release(_stmt);
    }
  }

  @Override
  public void deleteAnswersForTask(final int taskId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAnswersForTask.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, taskId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAnswersForTask.release(_stmt);
    }
  }

  @Override
  public void deleteExperts() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteExperts.acquire();
    __db.beginTransaction();
    try {
      // Clears every task row. Answers live in a separate table and stay until deleteAnswers or
      // deleteAnswersForTask removes them.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteExperts.release(_stmt);
    }
  }

  @Override
  public void deleteAnswers() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAnswers.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAnswers.release(_stmt);
    }
  }

  @Override
  public Observable<List<Expert>> getExpertTasks() {
    // Newest ids come first; for example, tasks 2, 5 and 9 are emitted as 9, 5, 2.
    final String _sql = "SELECT * FROM tasks_expert ORDER BY id DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The Observable reruns the callable and emits a fresh list whenever the answers or
    // tasks_expert table changes. true runs each pass in a transaction, so tasks and answers are
    // read from one consistent state.
    return RxRoom.createObservable(__db, true, new String[]{"answers","tasks_expert"}, new Callable<List<Expert>>() {
      @Override
      public List<Expert> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfAnswered = CursorUtil.getColumnIndexOrThrow(_cursor, "answered");
            final int _cursorIndexOfNew = CursorUtil.getColumnIndexOrThrow(_cursor, "new");
            final int _cursorIndexOfPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "points");
            final int _cursorIndexOfQuestion = CursorUtil.getColumnIndexOrThrow(_cursor, "question");
            final int _cursorIndexOfAnswerNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "answer_number");
            final int _cursorIndexOfExplanation = CursorUtil.getColumnIndexOrThrow(_cursor, "explanation");
            final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
            final int _cursorIndexOfIsHintUsed = CursorUtil.getColumnIndexOrThrow(_cursor, "is_hint_used");
            // Keys are task ids; each maps to the list that will collect that task's answers.
            final LongSparseArray<ArrayList<Answer>> _collectionAnswers = new LongSparseArray<ArrayList<Answer>>();
            // The first pass only registers each task id with an empty list, so one batched
            // answers query can cover all tasks.
            while (_cursor.moveToNext()) {
              final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
              ArrayList<Answer> _tmpAnswersList = _collectionAnswers.get(_tmpKey);
              if (_tmpAnswersList == null) {
                _tmpAnswersList = new ArrayList<Answer>();
                _collectionAnswers.put(_tmpKey, _tmpAnswersList);
              }
            }
            // Rewinds to before the first row so the second pass starts at the top.
            _cursor.moveToPosition(-1);
            // Fills the lists inside _collectionAnswers in place; the second pass then reads them
            // back by task id.
            __fetchRelationshipanswersAscomPrivevanUiTasksPindetailsDataAnswer(_collectionAnswers);
            // Sized to the row count, since the second pass adds exactly one Expert per row.
            final List<Expert> _result = new ArrayList<Expert>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final Expert _item;
              final int _tmpId;
              _tmpId = _cursor.getInt(_cursorIndexOfId);
              final boolean _tmpIsAnswered;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfAnswered);
              _tmpIsAnswered = _tmp != 0;
              final boolean _tmpIsNew;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfNew);
              _tmpIsNew = _tmp_1 != 0;
              final int _tmpPoints;
              _tmpPoints = _cursor.getInt(_cursorIndexOfPoints);
              final String _tmpQuestion;
              _tmpQuestion = _cursor.getString(_cursorIndexOfQuestion);
              final int _tmpAnswerNumber;
              _tmpAnswerNumber = _cursor.getInt(_cursorIndexOfAnswerNumber);
              final String _tmpExplanation;
              _tmpExplanation = _cursor.getString(_cursorIndexOfExplanation);
              final int _tmpOrder;
              _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
              final Boolean _tmpIsHintUsed;
              final Integer _tmp_2;
              // A NULL is_hint_used becomes a null Boolean rather than false, matching how the
              // insert adapters store it.
              if (_cursor.isNull(_cursorIndexOfIsHintUsed)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsHintUsed);
              }
              if (_tmp_2 == null) {
                _tmpIsHintUsed = null;
              } else {
                _tmpIsHintUsed = _tmp_2 != 0;
              }
              // Looked up again by id. A task with no answers keeps the empty list from the first
              // pass, so each Expert gets a non-null list.
              ArrayList<Answer> _tmpAnswersList_1 = _collectionAnswers.get(_cursor.getLong(_cursorIndexOfId));
              if (_tmpAnswersList_1 == null) {
                _tmpAnswersList_1 = new ArrayList<Answer>();
              }
              _item = new Expert(_tmpId,_tmpIsAnswered,_tmpIsNew,_tmpPoints,_tmpQuestion,_tmpAnswerNumber,_tmpExplanation,_tmpOrder,_tmpAnswersList_1,_tmpIsHintUsed);
              _result.add(_item);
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
  public boolean isTaskNew(final int taskId) {
    final String _sql = "SELECT new FROM tasks_expert WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, taskId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final boolean _result;
      // No matching row yields false, so an unknown id reads as not new; for example,
      // isTaskNew(99) with no task 99 returns false.
      if(_cursor.moveToFirst()) {
        final int _tmp;
        // Column 0 is new, the only column selected.
        _tmp = _cursor.getInt(0);
        _result = _tmp != 0;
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
  public void markExpertAsSeen(final List<Integer> ids) {
    __db.assertNotSuspendingTransaction();
    // The IN list gets one placeholder per id; for example, ids [4, 7] give "WHERE id in (?,?)".
    // The SQL therefore depends on the list size and is compiled per call rather than shared.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("UPDATE tasks_expert SET new = 0 WHERE id in (");
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (Integer _item : ids) {
      // A null element binds SQL NULL, which matches no row under IN.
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

  private void __fetchRelationshipanswersAscomPrivevanUiTasksPindetailsDataAnswer(
      final LongSparseArray<ArrayList<Answer>> _map) {
    // With no task ids there is nothing to look up, and this keeps the query from having an empty
    // IN list.
    if (_map.isEmpty()) {
      return;
    }
    // Split large key sets into chunks so each query stays within SQLite's bind parameter limit.
    if(_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Each chunk map holds the same ArrayList objects as _map, so answers added by the recursive
      // call land in the caller's lists. With a limit of 999, 2000 keys go out as chunks of 999,
      // 999 and 2.
      LongSparseArray<ArrayList<Answer>> _tmpInnerMap = new LongSparseArray<ArrayList<Answer>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipanswersAscomPrivevanUiTasksPindetailsDataAnswer(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<Answer>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // Sends the final partial chunk. This is skipped when the key count is an exact multiple of
      // the limit.
      if (_tmpIndex > 0) {
        __fetchRelationshipanswersAscomPrivevanUiTasksPindetailsDataAnswer(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`question_id`,`brainteaser_id`,`number`,`text` FROM `answers` WHERE `brainteaser_id` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // One bind argument per task id and no others.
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
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "brainteaser_id");
      // If the result lacks brainteaser_id, rows cannot be matched to tasks, so no answers are
      // attached.
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
      final int _cursorIndexOfQuestionId = CursorUtil.getColumnIndex(_cursor, "question_id");
      final int _cursorIndexOfBrainTeaserId = CursorUtil.getColumnIndex(_cursor, "brainteaser_id");
      final int _cursorIndexOfNumber = CursorUtil.getColumnIndex(_cursor, "number");
      final int _cursorIndexOfText = CursorUtil.getColumnIndex(_cursor, "text");
      while (_cursor.moveToNext()) {
        final long _tmpKey = _cursor.getLong(_itemKeyIndex);
        // Rows are grouped by brainteaser_id; a key absent from this map is skipped.
        final ArrayList<Answer> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final Answer _item_1;
          final long _tmpId;
          // A column missing from the cursor (index -1) falls back to 0 or null instead of
          // throwing, unlike the getColumnIndexOrThrow lookups used for tasks.
          if (_cursorIndexOfId == -1) {
            _tmpId = 0;
          } else {
            _tmpId = _cursor.getLong(_cursorIndexOfId);
          }
          final Long _tmpQuestionId;
          if (_cursorIndexOfQuestionId == -1 || _cursor.isNull(_cursorIndexOfQuestionId)) {
            _tmpQuestionId = null;
          } else {
            _tmpQuestionId = _cursor.getLong(_cursorIndexOfQuestionId);
          }
          final Long _tmpBrainTeaserId;
          if (_cursorIndexOfBrainTeaserId == -1 || _cursor.isNull(_cursorIndexOfBrainTeaserId)) {
            _tmpBrainTeaserId = null;
          } else {
            _tmpBrainTeaserId = _cursor.getLong(_cursorIndexOfBrainTeaserId);
          }
          final int _tmpNumber;
          if (_cursorIndexOfNumber == -1) {
            _tmpNumber = 0;
          } else {
            _tmpNumber = _cursor.getInt(_cursorIndexOfNumber);
          }
          final String _tmpText;
          if (_cursorIndexOfText == -1) {
            _tmpText = null;
          } else {
            _tmpText = _cursor.getString(_cursorIndexOfText);
          }
          _item_1 = new Answer(_tmpId,_tmpQuestionId,_tmpBrainTeaserId,_tmpNumber,_tmpText);
          // Appending to the list held by the map is how each answer reaches its Expert. Answer
          // order is whatever the query returns, since it has no ORDER BY.
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }
}
