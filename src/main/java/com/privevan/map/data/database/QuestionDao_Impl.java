/*
 * Implements the question-task data access on a Room database: writes go through two
 * insert-or-replace adapters and six reusable update or delete statements, and reads go through
 * one observable query that builds a QuestionData from a task row, its pin and its answers. Every
 * write method opens its own transaction and ends it in a finally block, so an exception rolls the
 * change back instead of leaving it half applied. upsertAll and deleteEverything run the
 * interface's default logic wrapped in one transaction here, so whatever that logic writes commits
 * or rolls back as one unit. getQuestionData reads the task row first, then fills the pin and
 * answer relations with batched IN queries keyed on the task id, all inside one transaction so the
 * three tables are read in one consistent state.
 */
package com.privevan.map.data.database;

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

import com.privevan.map.QuestionData;
import com.privevan.map.data.QuestionTask;
import com.privevan.map.data.TaskPin;
import com.privevan.ui.tasks.pindetails.data.Answer;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class QuestionDao_Impl implements QuestionDao {
  /**
   * Database that every adapter and statement below is bound to; each transaction in this class is
   * begun and ended on it.
   */
  private final RoomDatabase __db;

  /**
   * Writes a whole QuestionTask row; because the statement is INSERT OR REPLACE, a row that
   * conflicts on a unique key replaces the stored one instead of failing.
   */
  private final EntityInsertionAdapter<QuestionTask> __insertionAdapterOfQuestionTask;

  /**
   * Writes Answer rows with the same replace-on-conflict rule as the task adapter.
   */
  private final EntityInsertionAdapter<Answer> __insertionAdapterOfAnswer;

  /**
   * Each shared statement is compiled from its query and handed out by acquire and taken back by
   * release, so callers reuse one prepared statement instead of preparing it on every call.
   */
  private final SharedSQLiteStatement __preparedStmtOfSetAnswer;

  private final SharedSQLiteStatement __preparedStmtOfSetGivenUp;

  private final SharedSQLiteStatement __preparedStmtOfUseHint;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAnswers;

  private final SharedSQLiteStatement __preparedStmtOfDeleteTasks;

  private final SharedSQLiteStatement __preparedStmtOfUpdateUploadedImage;

  public QuestionDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfQuestionTask = new EntityInsertionAdapter<QuestionTask>(__db) {
      @Override
      public String createQuery() {
        // The ten placeholders are filled by position in bind below, so the column list here and
        // the index numbers there must change together.
        return "INSERT OR REPLACE INTO `tasks_question` (`id`,`points`,`selected_answer`,`link`,`correct_answer`,`question`,`is_hint_used`,`is_given_up`,`street_view_panorama`,`proposed_image_url`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, QuestionTask value) {
        // id and points are primitives and are bound directly; each nullable field is checked
        // first and bound as SQL NULL when absent.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getPoints());
        if (value.getSelectedAnswer() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getSelectedAnswer());
        }
        if (value.getLink() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLink());
        }
        if (value.getCorrectAnswer() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getCorrectAnswer());
        }
        if (value.getQuestion() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getQuestion());
        }
        final Integer _tmp;
        // The nullable hint flag maps three ways: null to NULL, true to 1, false to 0; for example
        // Boolean.FALSE is stored as 0, not NULL, so a later read can tell false apart from
        // unknown.
        _tmp = value.isHintUsed() == null ? null : (value.isHintUsed() ? 1 : 0);
        if (_tmp == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, _tmp);
        }
        final int _tmp_1;
        // isGivenUp is a primitive flag, so column 8 gets 1 or 0 and is never bound as NULL.
        _tmp_1 = value.isGivenUp() ? 1 : 0;
        stmt.bindLong(8, _tmp_1);
        if (value.getStreetViewPanorama() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getStreetViewPanorama());
        }
        if (value.getProposedImageUrl() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getProposedImageUrl());
        }
      }
    };
    this.__insertionAdapterOfAnswer = new EntityInsertionAdapter<Answer>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so an Answer carrying id 0 is inserted with a
        // NULL id rather than 0, while a non-zero id such as 7 is written as 7 and can replace the
        // row that already has it.
        return "INSERT OR REPLACE INTO `answers` (`id`,`question_id`,`brainteaser_id`,`number`,`text`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Answer value) {
        stmt.bindLong(1, value.getId());
        // Both link columns are nullable and each is bound as NULL independently when its value is
        // absent.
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
        // number is a primitive int and is bound without a null check.
        stmt.bindLong(4, value.getNumber());
        if (value.getText() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getText());
        }
      }
    };
    this.__preparedStmtOfSetAnswer = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE tasks_question SET selected_answer = ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfSetGivenUp = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Giving up writes the supplied answer id into correct_answer and sets the given-up flag
        // in a single statement, so the two columns cannot be updated apart.
        final String _query = "UPDATE tasks_question SET correct_answer = ?, is_given_up = 1 WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUseHint = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Sets the hint flag and stores the link in one statement; the link itself may be null.
        final String _query = "UPDATE tasks_question SET is_hint_used = 1, link = ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAnswers = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes only answers linked to a question; rows whose question_id is NULL are kept.
        final String _query = "DELETE FROM answers WHERE question_id IS NOT NULL";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteTasks = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Clears every row of the task table; answers and pins are not touched by this statement.
        final String _query = "DELETE FROM tasks_question";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateUploadedImage = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE tasks_question SET proposed_image_url = ? WHERE id = ?";
        return _query;
      }
    };
  }

  @Override
  public long upsertTask(final QuestionTask questionTask) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the row id SQLite reports for the written row; the return happens after the
      // success flag is set, and the finally block then ends, and so commits, the transaction.
      final long _result = __insertionAdapterOfQuestionTask.insertAndReturnId(questionTask);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void upsertAnswers(final List<Answer> answers) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list is written in one transaction, so a failure part-way leaves none of it
      // stored; an empty list writes nothing and still commits.
      __insertionAdapterOfAnswer.insert(answers);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void upsertAll(final List<QuestionData> questionDataList, final boolean deleteNotListed) {
    __db.beginTransaction();
    try {
      // Runs the interface's default logic against this instance; any DAO calls it makes here open
      // nested transactions that join this outer one, so the outer commit decides whether any of
      // it is kept.
      QuestionDao.DefaultImpls.upsertAll(QuestionDao_Impl.this, questionDataList, deleteNotListed);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteEverything() {
    __db.beginTransaction();
    try {
      // Same wrapping as upsertAll: the default logic runs inside one transaction and is rolled
      // back as a whole if it throws.
      QuestionDao.DefaultImpls.deleteEverything(QuestionDao_Impl.this);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void setAnswer(final int taskId, final int answerId) {
    __db.assertNotSuspendingTransaction();
    // Parameters are bound before the transaction starts; answerId fills placeholder 1
    // (selected_answer) and taskId placeholder 2 (the WHERE id), so swapping them would update the
    // wrong row or none.
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetAnswer.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, answerId);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, taskId);
    __db.beginTransaction();
    try {
      // When taskId matches no task the update changes zero rows, which is not treated as an
      // error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Releasing after endTransaction inside finally returns the statement for reuse even when
      // the update throws.
      __preparedStmtOfSetAnswer.release(_stmt);
    }
  }

  @Override
  public void setGivenUp(final int taskId, final int answerId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetGivenUp.acquire();
    int _argIndex = 1;
    // Same binding order as setAnswer: answerId fills correct_answer and taskId the WHERE clause.
    _stmt.bindLong(_argIndex, answerId);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, taskId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfSetGivenUp.release(_stmt);
    }
  }

  @Override
  public void useHint(final int taskId, final String link) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUseHint.acquire();
    int _argIndex = 1;
    // A null link clears the stored link while the statement still marks the hint as used.
    if (link == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, link);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, taskId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUseHint.release(_stmt);
    }
  }

  @Override
  public void deleteAnswers() {
    __db.assertNotSuspendingTransaction();
    // The statement has no placeholders, so nothing is bound before it runs.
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
  public void deleteTasks() {
    __db.assertNotSuspendingTransaction();
    // No placeholders here either; the statement empties the task table in its own transaction.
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
  public void updateUploadedImage(final int taskId, final String imageUrl) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateUploadedImage.acquire();
    int _argIndex = 1;
    // A null imageUrl clears proposed_image_url for the task.
    if (imageUrl == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, imageUrl);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, taskId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateUploadedImage.release(_stmt);
    }
  }

  @Override
  public Observable<QuestionData> getQuestionData(final int taskId) {
    final String _sql = "SELECT * FROM tasks_question WHERE id = ?";
    // The statement is sized for one argument, the task id bound just below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, taskId);
    // The observable re-runs call whenever pins, answers or tasks_question change, because the
    // result draws on all three; the true flag asks Room to run the query inside a transaction.
    return RxRoom.createObservable(__db, true, new String[]{"pins","answers","tasks_question"}, new Callable<QuestionData>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public QuestionData call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "points");
            final int _cursorIndexOfSelectedAnswer = CursorUtil.getColumnIndexOrThrow(_cursor, "selected_answer");
            final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
            final int _cursorIndexOfCorrectAnswer = CursorUtil.getColumnIndexOrThrow(_cursor, "correct_answer");
            final int _cursorIndexOfQuestion = CursorUtil.getColumnIndexOrThrow(_cursor, "question");
            final int _cursorIndexOfHintUsed = CursorUtil.getColumnIndexOrThrow(_cursor, "is_hint_used");
            final int _cursorIndexOfGivenUp = CursorUtil.getColumnIndexOrThrow(_cursor, "is_given_up");
            final int _cursorIndexOfStreetViewPanorama = CursorUtil.getColumnIndexOrThrow(_cursor, "street_view_panorama");
            final int _cursorIndexOfProposedImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "proposed_image_url");
            // First pass: each task id becomes a key, with a null pin placeholder and an empty
            // answer list, so the fetch helpers know which ids to load.
            final LongSparseArray<TaskPin> _collectionPins = new LongSparseArray<TaskPin>();
            final LongSparseArray<ArrayList<Answer>> _collectionAnswers = new LongSparseArray<ArrayList<Answer>>();
            while (_cursor.moveToNext()) {
              final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
              _collectionPins.put(_tmpKey, null);
              final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
              // The get-then-put keeps one list per id even if the same id were read twice.
              ArrayList<Answer> _tmpAnswersCollection = _collectionAnswers.get(_tmpKey_1);
              if (_tmpAnswersCollection == null) {
                _tmpAnswersCollection = new ArrayList<Answer>();
                _collectionAnswers.put(_tmpKey_1, _tmpAnswersCollection);
              }
            }
            // Rewinds the cursor so the rows can be read again after the relation fetches.
            _cursor.moveToPosition(-1);
            // Both relations are keyed by the task id: the pin fetch matches pins.id and the
            // answer fetch matches answers.question_id.
            __fetchRelationshippinsAscomPrivevanMapDataTaskPin(_collectionPins);
            __fetchRelationshipanswersAscomPrivevanUiTasksPindetailsDataAnswer(_collectionAnswers);
            final QuestionData _result;
            // Only the first row becomes the result; when no task has this id the method's value
            // is null.
            if(_cursor.moveToFirst()) {
              final QuestionTask _tmpQuestionTask;
              // The task is left null only if all ten of its columns are NULL; a row where any one
              // column has a value still builds a QuestionTask.
              if (!(_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfPoints) && _cursor.isNull(_cursorIndexOfSelectedAnswer) && _cursor.isNull(_cursorIndexOfLink) && _cursor.isNull(_cursorIndexOfCorrectAnswer) && _cursor.isNull(_cursorIndexOfQuestion) && _cursor.isNull(_cursorIndexOfHintUsed) && _cursor.isNull(_cursorIndexOfGivenUp) && _cursor.isNull(_cursorIndexOfStreetViewPanorama) && _cursor.isNull(_cursorIndexOfProposedImageUrl))) {
                final Integer _tmpSelectedAnswer;
                if (_cursor.isNull(_cursorIndexOfSelectedAnswer)) {
                  _tmpSelectedAnswer = null;
                } else {
                  _tmpSelectedAnswer = _cursor.getInt(_cursorIndexOfSelectedAnswer);
                }
                final Integer _tmpCorrectAnswer;
                if (_cursor.isNull(_cursorIndexOfCorrectAnswer)) {
                  _tmpCorrectAnswer = null;
                } else {
                  _tmpCorrectAnswer = _cursor.getInt(_cursorIndexOfCorrectAnswer);
                }
                final Boolean _tmpIsHintUsed;
                final Integer _tmp;
                if (_cursor.isNull(_cursorIndexOfHintUsed)) {
                  _tmp = null;
                } else {
                  _tmp = _cursor.getInt(_cursorIndexOfHintUsed);
                }
                if (_tmp == null) {
                  _tmpIsHintUsed = null;
                } else {
                  _tmpIsHintUsed = _tmp != 0;
                }
                final boolean _tmpIsGivenUp;
                final int _tmp_1;
                // is_given_up is read without a null check, unlike is_hint_used, since it fills a
                // primitive boolean.
                _tmp_1 = _cursor.getInt(_cursorIndexOfGivenUp);
                _tmpIsGivenUp = _tmp_1 != 0;
                _tmpQuestionTask = new QuestionTask(_cursor.getInt(_cursorIndexOfId),_cursor.getInt(_cursorIndexOfPoints),_tmpSelectedAnswer,_cursor.getString(_cursorIndexOfLink),_tmpCorrectAnswer,_cursor.getString(_cursorIndexOfQuestion),_tmpIsHintUsed,_tmpIsGivenUp,_cursor.getString(_cursorIndexOfStreetViewPanorama),_cursor.getString(_cursorIndexOfProposedImageUrl));
              }  else  {
                _tmpQuestionTask = null;
              }
              // The pin is looked up by the task's own id, so it is present only when a pins row
              // shares that id, and null otherwise.
              final TaskPin _tmpNullablePin = _collectionPins.get(_cursor.getLong(_cursorIndexOfId));
              ArrayList<Answer> _tmpPinCollection = _collectionAnswers.get(_cursor.getLong(_cursorIndexOfId));
              // Falls back to an empty list so this path never hands QuestionData a null answer
              // collection.
              if (_tmpPinCollection == null) {
                _tmpPinCollection = new ArrayList<Answer>();
              }
              _result = new QuestionData(_tmpQuestionTask,_tmpNullablePin,_tmpPinCollection);
            } else {
              _result = null;
            }
            // Marked successful only after the result is built; an exception while reading ends
            // the transaction without it.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  /**
   * Fills each key of _map in place with the TaskPin whose pins.id equals that key; keys with no
   * matching row keep their null value.
   */
  private void __fetchRelationshippinsAscomPrivevanMapDataTaskPin(
      final LongSparseArray<TaskPin> _map) {
    // An empty key set needs no query and leaves the map unchanged.
    if (_map.isEmpty()) {
      return;
    }
    // Split large key sets into chunks that stay within SQLite's bind parameter limit
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Keys are split into chunks of at most the bind limit and each chunk recurses; with a limit
      // of 999, for example, 2100 keys run as chunks of 999, 999 and 102.
      LongSparseArray<TaskPin> _tmpInnerMap = new LongSparseArray<TaskPin>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshippinsAscomPrivevanMapDataTaskPin(_tmpInnerMap);
          // The chunk is a separate map, so putAll copies the pins it loaded back into the
          // caller's map.
          _map.putAll(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<TaskPin>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // Sends the last partial chunk, such as the 102 keys in the example above.
      if(_tmpIndex > 0) {
        __fetchRelationshippinsAscomPrivevanMapDataTaskPin(_tmpInnerMap);
        _map.putAll(_tmpInnerMap);
      }
      return;
    }
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`latitude`,`longitude`,`points`,`radius`,`type`,`difficulty`,`firstcomer_points`,`found_by_your_team`,`is_completed`,`is_correct`,`is_checked_in`,`is_disabled`,`is_deleted`,`is_missing`,`checked_in_username` FROM `pins` WHERE `id` IN (");
    final int _inputSize = _map.size();
    // Adds one placeholder per key, e.g. three keys give IN (?,?,?); the keys are then bound in
    // map order starting at index 1.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      final long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "id");
      // Without an id column no row can be matched to a key, so the map is left as it was.
      if (_itemKeyIndex == -1) {
        return;
      }
      // A column the result lacks gives -1 here, and the matching field below falls back to 0,
      // false or null.
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndex(_cursor, "latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndex(_cursor, "longitude");
      final int _cursorIndexOfPoints = CursorUtil.getColumnIndex(_cursor, "points");
      final int _cursorIndexOfRadius = CursorUtil.getColumnIndex(_cursor, "radius");
      final int _cursorIndexOfType = CursorUtil.getColumnIndex(_cursor, "type");
      final int _cursorIndexOfDifficulty = CursorUtil.getColumnIndex(_cursor, "difficulty");
      final int _cursorIndexOfFirstcomerPoints = CursorUtil.getColumnIndex(_cursor, "firstcomer_points");
      final int _cursorIndexOfFoundByYourTeam = CursorUtil.getColumnIndex(_cursor, "found_by_your_team");
      final int _cursorIndexOfIsCompleted = CursorUtil.getColumnIndex(_cursor, "is_completed");
      final int _cursorIndexOfIsCorrect = CursorUtil.getColumnIndex(_cursor, "is_correct");
      final int _cursorIndexOfIsCheckedIn = CursorUtil.getColumnIndex(_cursor, "is_checked_in");
      final int _cursorIndexOfIsDisabled = CursorUtil.getColumnIndex(_cursor, "is_disabled");
      final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndex(_cursor, "is_deleted");
      final int _cursorIndexOfIsMissing = CursorUtil.getColumnIndex(_cursor, "is_missing");
      final int _cursorIndexOfCheckedInUsername = CursorUtil.getColumnIndex(_cursor, "checked_in_username");
      while (_cursor.moveToNext()) {
        final long _tmpKey = _cursor.getLong(_itemKeyIndex);
        // Rows whose id is not a key of this map are skipped.
        if (_map.containsKey(_tmpKey)) {
          final TaskPin _item_1;
          final int _tmpId;
          if (_cursorIndexOfId == -1) {
            _tmpId = 0;
          } else {
            _tmpId = _cursor.getInt(_cursorIndexOfId);
          }
          final float _tmpLatitude;
          if (_cursorIndexOfLatitude == -1) {
            _tmpLatitude = 0;
          } else {
            _tmpLatitude = _cursor.getFloat(_cursorIndexOfLatitude);
          }
          final float _tmpLongitude;
          if (_cursorIndexOfLongitude == -1) {
            _tmpLongitude = 0;
          } else {
            _tmpLongitude = _cursor.getFloat(_cursorIndexOfLongitude);
          }
          final int _tmpPoints;
          if (_cursorIndexOfPoints == -1) {
            _tmpPoints = 0;
          } else {
            _tmpPoints = _cursor.getInt(_cursorIndexOfPoints);
          }
          final int _tmpRadius;
          if (_cursorIndexOfRadius == -1) {
            _tmpRadius = 0;
          } else {
            _tmpRadius = _cursor.getInt(_cursorIndexOfRadius);
          }
          final int _tmpType;
          if (_cursorIndexOfType == -1) {
            _tmpType = 0;
          } else {
            _tmpType = _cursor.getInt(_cursorIndexOfType);
          }
          final int _tmpDifficulty;
          if (_cursorIndexOfDifficulty == -1) {
            _tmpDifficulty = 0;
          } else {
            _tmpDifficulty = _cursor.getInt(_cursorIndexOfDifficulty);
          }
          final Integer _tmpFirstcomerPoints;
          // Nullable numbers become null both when the column is absent and when the stored value
          // is NULL.
          if (_cursorIndexOfFirstcomerPoints == -1 || _cursor.isNull(_cursorIndexOfFirstcomerPoints)) {
            _tmpFirstcomerPoints = null;
          } else {
            _tmpFirstcomerPoints = _cursor.getInt(_cursorIndexOfFirstcomerPoints);
          }
          final Boolean _tmpFoundByYourTeam;
          final Integer _tmp;
          // Nullable flags keep three states: missing column or NULL gives null, 0 gives false and
          // any other value gives true, e.g. 2 reads as true.
          if (_cursorIndexOfFoundByYourTeam == -1) {
            _tmp = null;
          } else {
            if (_cursor.isNull(_cursorIndexOfFoundByYourTeam)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfFoundByYourTeam);
            }
          }
          if (_tmp == null) {
            _tmpFoundByYourTeam = null;
          } else {
            _tmpFoundByYourTeam = _tmp != 0;
          }
          final boolean _tmpIsCompleted;
          // Primitive flags fall back to false when the column is absent; a present column maps 0
          // to false and any other value to true.
          if (_cursorIndexOfIsCompleted == -1) {
            _tmpIsCompleted = false;
          } else {
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsCompleted);
            _tmpIsCompleted = _tmp_1 != 0;
          }
          final Boolean _tmpIsCorrect;
          final Integer _tmp_2;
          if (_cursorIndexOfIsCorrect == -1) {
            _tmp_2 = null;
          } else {
            if (_cursor.isNull(_cursorIndexOfIsCorrect)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfIsCorrect);
            }
          }
          if (_tmp_2 == null) {
            _tmpIsCorrect = null;
          } else {
            _tmpIsCorrect = _tmp_2 != 0;
          }
          final boolean _tmpIsCheckedIn;
          if (_cursorIndexOfIsCheckedIn == -1) {
            _tmpIsCheckedIn = false;
          } else {
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsCheckedIn);
            _tmpIsCheckedIn = _tmp_3 != 0;
          }
          final boolean _tmpIsDisabled;
          if (_cursorIndexOfIsDisabled == -1) {
            _tmpIsDisabled = false;
          } else {
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsDisabled);
            _tmpIsDisabled = _tmp_4 != 0;
          }
          final boolean _tmpIsDeleted;
          if (_cursorIndexOfIsDeleted == -1) {
            _tmpIsDeleted = false;
          } else {
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsDeleted);
            _tmpIsDeleted = _tmp_5 != 0;
          }
          final boolean _tmpIsMissing;
          if (_cursorIndexOfIsMissing == -1) {
            _tmpIsMissing = false;
          } else {
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfIsMissing);
            _tmpIsMissing = _tmp_6 != 0;
          }
          final String _tmpCheckedInUsername;
          if (_cursorIndexOfCheckedInUsername == -1) {
            _tmpCheckedInUsername = null;
          } else {
            _tmpCheckedInUsername = _cursor.getString(_cursorIndexOfCheckedInUsername);
          }
          _item_1 = new TaskPin(_tmpId,_tmpLatitude,_tmpLongitude,_tmpPoints,_tmpRadius,_tmpType,_tmpDifficulty,_tmpFirstcomerPoints,_tmpFoundByYourTeam,_tmpIsCompleted,_tmpIsCorrect,_tmpIsCheckedIn,_tmpIsDisabled,_tmpIsDeleted,_tmpIsMissing,_tmpCheckedInUsername);
          // Replaces the null placeholder for this id with the loaded pin.
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Appends to the list under each key every answer whose question_id equals that key; keys with
   * no answers keep their list unchanged.
   */
  private void __fetchRelationshipanswersAscomPrivevanUiTasksPindetailsDataAnswer(
      final LongSparseArray<ArrayList<Answer>> _map) {
    // An empty key set needs no query.
    if (_map.isEmpty()) {
      return;
    }
    // Split large key sets into chunks that stay within SQLite's bind parameter limit
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      LongSparseArray<ArrayList<Answer>> _tmpInnerMap = new LongSparseArray<ArrayList<Answer>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        // The chunk carries the caller's own list objects, so answers added during the recursive
        // call land in those lists and, unlike the pin fetch, no copy back is needed.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipanswersAscomPrivevanUiTasksPindetailsDataAnswer(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<Answer>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // Sends the remaining keys when the count is not a multiple of the limit.
      if(_tmpIndex > 0) {
        __fetchRelationshipanswersAscomPrivevanUiTasksPindetailsDataAnswer(_tmpInnerMap);
      }
      return;
    }
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`question_id`,`brainteaser_id`,`number`,`text` FROM `answers` WHERE `question_id` IN (");
    final int _inputSize = _map.size();
    // One placeholder per key, bound in map order from index 1 just below.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      final long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // Rows are matched to keys by question_id, not by the answer's own id; without that column
      // nothing can be matched and the lists stay as they were.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "question_id");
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
        // get returns null for a question_id outside this map, so such rows are dropped; several
        // answers with the same question_id end up in one list in cursor order.
        final ArrayList<Answer> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final Answer _item_1;
          final long _tmpId;
          if (_cursorIndexOfId == -1) {
            _tmpId = 0;
          } else {
            _tmpId = _cursor.getLong(_cursorIndexOfId);
          }
          final Long _tmpQuestionId;
          // A missing column or a NULL value both leave the question link null.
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
          // number is primitive, so an absent column gives 0 rather than null.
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
          // The new Answer is appended, not put, so earlier answers for the same key stay in the
          // list.
          _item_1 = new Answer(_tmpId,_tmpQuestionId,_tmpBrainTeaserId,_tmpNumber,_tmpText);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      // The cursor is closed in finally, so it is released even when building an answer throws.
      _cursor.close();
    }
  }
}
