/*
 * Room data access for the groupie_upload_jobs table, mapping UploadJob objects to and from rows.
 * The constructor builds one insertion adapter and seven reusable update or delete statements;
 * each write method binds its arguments, runs its statement in a transaction of its own and then
 * releases the statement. getJob reads one row on the calling thread, while getJobs returns a
 * Flowable that re-queries the whole table whenever Room sees that table change. Status values are
 * written only by setJobFailed (2) and updateUploadProgress (3), and deleteAllJobsWithErrors
 * removes the rows that hold 2.
 */
package com.privevan.upload.data.db;

import android.database.Cursor;
import android.net.Uri;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.privevan.common.data.UriTypeConverter;
import com.privevan.common.data.UuidTypeConverter;
import com.privevan.upload.data.UploadJob;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class UploadJobDao_Impl implements UploadJobDao {
  // Every query and transaction below goes through this database, and the insertion adapter and
  // shared statements are bound to it.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<UploadJob> __insertionAdapterOfUploadJob;

  // The converters are held per DAO and used both when binding and when reading cursors, so a Uri
  // or UUID written here is read back through the same converter pair.
  private final UriTypeConverter __uriTypeConverter = new UriTypeConverter();

  private final UuidTypeConverter __uuidTypeConverter = new UuidTypeConverter();

  // Each SharedSQLiteStatement compiles its SQL once and hands the compiled statement out through
  // acquire; callers must release it so the next call can reuse it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllJobsWithErrors;

  private final SharedSQLiteStatement __preparedStmtOfDeleteJobsForTask;

  private final SharedSQLiteStatement __preparedStmtOfAssignWorker;

  private final SharedSQLiteStatement __preparedStmtOfSetJobFailed;

  private final SharedSQLiteStatement __preparedStmtOfUpdateUploadProgress;

  private final SharedSQLiteStatement __preparedStmtOfSetTimeOfUploadStart;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public UploadJobDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUploadJob = new EntityInsertionAdapter<UploadJob>(__db) {
      @Override
      public String createQuery() {
        // Values bind by position, so the column order here must match the indexes used in bind.
        // nullif turns an id of 0 into NULL, so a job built with id 0 is stored under a key the
        // database assigns. OR ABORT makes a key clash throw, which leaves the transaction in
        // insertJob unmarked and rolled back.
        return "INSERT OR ABORT INTO `groupie_upload_jobs` (`id`,`event_id`,`task_id`,`status`,`uri`,`start_timestamp`,`file_path`,`file_size_bytes`,`uploaded_bytes`,`worker_uuid`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UploadJob value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getEventId());
        stmt.bindLong(3, value.getTaskId());
        stmt.bindLong(4, value.getStatus());
        // A null result from the converter is bound as NULL because bindString does not accept
        // null; file_path and worker_uuid below follow the same rule.
        final String _tmp = __uriTypeConverter.toString(value.getUri());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp);
        }
        // Numeric fields are bound without a null check, so they are always written; a
        // start_timestamp of 0 is the value that setTimeOfUploadStart treats as not yet set.
        stmt.bindLong(6, value.getTimeOfStart());
        if (value.getFilePath() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getFilePath());
        }
        stmt.bindLong(8, value.getFileSizeBytes());
        stmt.bindLong(9, value.getUploadedBytes());
        final String _tmp_1 = __uuidTypeConverter.toString(value.getWorkerUuid());
        if (_tmp_1 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_1);
        }
      }
    };
    this.__preparedStmtOfDeleteAllJobsWithErrors = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes only rows with status 2, the value setJobFailed writes; jobs in any other status
        // stay.
        final String _query = "DELETE FROM groupie_upload_jobs WHERE status = 2";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteJobsForTask = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM groupie_upload_jobs WHERE task_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfAssignWorker = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE groupie_upload_jobs SET worker_uuid = ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfSetJobFailed = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Clearing the worker and resetting start_timestamp to 0 lets a later setTimeOfUploadStart
        // record a fresh start for the same job.
        final String _query = "UPDATE groupie_upload_jobs SET worker_uuid = NULL, status = 2, start_timestamp = 0 WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateUploadProgress = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // uploaded_bytes is replaced rather than added to, so callers pass the running total;
        // status becomes 3 on every call, even for a job previously set to 2.
        final String _query = "UPDATE groupie_upload_jobs SET uploaded_bytes = ?, status = 3 WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfSetTimeOfUploadStart = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The start_timestamp = 0 guard means only the first call takes effect: after
        // setTimeOfUploadStart(5, 1000), a later setTimeOfUploadStart(5, 2000) matches no row and
        // 1000 stays.
        final String _query = "UPDATE groupie_upload_jobs SET start_timestamp = ? WHERE id = ? AND start_timestamp = 0";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM groupie_upload_jobs";
        return _query;
      }
    };
  }

  @Override
  public long insertJob(final UploadJob job) {
    long _result;
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the row id of the new row; if the insert throws, setTransactionSuccessful is
      // skipped, so endTransaction rolls the insert back and nothing is returned.
      _result = __insertionAdapterOfUploadJob.insertAndReturnId(job);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllJobsWithErrors() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in finally after
    // endTransaction, so it goes back to its SharedSQLiteStatement even when the update throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllJobsWithErrors.acquire();
    __db.beginTransaction();
    try {
      // The affected-row count from executeUpdateDelete is discarded here and in every write
      // method below, so callers cannot tell whether any row matched.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllJobsWithErrors.release(_stmt);
    }
  }

  @Override
  public void deleteJobsForTask(final int taskId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteJobsForTask.acquire();
    int _argIndex = 1;
    // A taskId with no jobs deletes nothing and the empty transaction still commits.
    _stmt.bindLong(_argIndex, taskId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteJobsForTask.release(_stmt);
    }
  }

  @Override
  public void assignWorker(final int jobId, final UUID workerUuid) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfAssignWorker.acquire();
    int _argIndex = 1;
    // A null string from the converter is bound as SQL NULL, leaving the job with no worker, the
    // same column state setJobFailed leaves.
    final String _tmp = __uuidTypeConverter.toString(workerUuid);
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmp);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, jobId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfAssignWorker.release(_stmt);
    }
  }

  @Override
  public void setJobFailed(final int jobId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetJobFailed.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, jobId);
    __db.beginTransaction();
    try {
      // A jobId with no row changes nothing and raises no error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfSetJobFailed.release(_stmt);
    }
  }

  @Override
  public void updateUploadProgress(final int jobId, final long uploadedBytes) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateUploadProgress.acquire();
    int _argIndex = 1;
    // Argument 1 is the byte count and argument 2 the job id, matching the order of the two
    // placeholders in the UPDATE.
    _stmt.bindLong(_argIndex, uploadedBytes);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, jobId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateUploadProgress.release(_stmt);
    }
  }

  @Override
  public void setTimeOfUploadStart(final int jobId, final int timestamp) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetTimeOfUploadStart.acquire();
    int _argIndex = 1;
    // The int timestamp is widened to long for binding, so the stored value stays in int range and
    // getJob can read it back with getInt.
    _stmt.bindLong(_argIndex, timestamp);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, jobId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfSetTimeOfUploadStart.release(_stmt);
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // Clears every job, whatever its status or worker.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public UploadJob getJob(final long id) {
    final String _sql = "SELECT * FROM groupie_upload_jobs WHERE id = ?";
    // Takes a pooled query with room for one argument; it must be released after the cursor is
    // closed, which the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    // Runs on the calling thread and blocks it until the cursor is returned.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are looked up by name, so a result missing any of them throws here instead of
      // producing a partial job.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "event_id");
      final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "task_id");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfUri = CursorUtil.getColumnIndexOrThrow(_cursor, "uri");
      final int _cursorIndexOfTimeOfStart = CursorUtil.getColumnIndexOrThrow(_cursor, "start_timestamp");
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "file_path");
      final int _cursorIndexOfFileSizeBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "file_size_bytes");
      final int _cursorIndexOfUploadedBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "uploaded_bytes");
      final int _cursorIndexOfWorkerUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "worker_uuid");
      final UploadJob _result;
      // Only the first row is mapped; when no row matches, the method returns null instead of
      // throwing.
      if(_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpEventId;
        _tmpEventId = _cursor.getInt(_cursorIndexOfEventId);
        final int _tmpTaskId;
        _tmpTaskId = _cursor.getInt(_cursorIndexOfTaskId);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        final Uri _tmpUri;
        final String _tmp;
        // A NULL uri column gives a null string, which is passed to the converter unchanged.
        _tmp = _cursor.getString(_cursorIndexOfUri);
        _tmpUri = __uriTypeConverter.fromString(_tmp);
        final int _tmpTimeOfStart;
        _tmpTimeOfStart = _cursor.getInt(_cursorIndexOfTimeOfStart);
        final String _tmpFilePath;
        _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
        final long _tmpFileSizeBytes;
        _tmpFileSizeBytes = _cursor.getLong(_cursorIndexOfFileSizeBytes);
        final long _tmpUploadedBytes;
        _tmpUploadedBytes = _cursor.getLong(_cursorIndexOfUploadedBytes);
        final UUID _tmpWorkerUuid;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfWorkerUuid);
        _tmpWorkerUuid = __uuidTypeConverter.fromString(_tmp_1);
        // Constructor arguments follow the insert's column order: id, event, task, status, uri,
        // start, path, size, uploaded bytes, worker.
        _result = new UploadJob(_tmpId,_tmpEventId,_tmpTaskId,_tmpStatus,_tmpUri,_tmpTimeOfStart,_tmpFilePath,_tmpFileSizeBytes,_tmpUploadedBytes,_tmpWorkerUuid);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Flowable<List<UploadJob>> getJobs() {
    final String _sql = "SELECT * FROM groupie_upload_jobs";
    // This query object is run again for every emission, so it is not released after the first run
    // but only in the callable's finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // createFlowable reruns the callable each time Room reports a change to groupie_upload_jobs,
    // so any write method in this DAO pushes a fresh list to subscribers.
    return RxRoom.createFlowable(__db, false, new String[]{"groupie_upload_jobs"}, new Callable<List<UploadJob>>() {
      @Override
      public List<UploadJob> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "event_id");
          final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "task_id");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfUri = CursorUtil.getColumnIndexOrThrow(_cursor, "uri");
          final int _cursorIndexOfTimeOfStart = CursorUtil.getColumnIndexOrThrow(_cursor, "start_timestamp");
          final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "file_path");
          final int _cursorIndexOfFileSizeBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "file_size_bytes");
          final int _cursorIndexOfUploadedBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "uploaded_bytes");
          final int _cursorIndexOfWorkerUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "worker_uuid");
          // Presized to the row count; an empty table yields an empty list, not null.
          final List<UploadJob> _result = new ArrayList<UploadJob>(_cursor.getCount());
          // Starting before the first row, moveToNext visits each row exactly once.
          while(_cursor.moveToNext()) {
            final UploadJob _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpEventId;
            _tmpEventId = _cursor.getInt(_cursorIndexOfEventId);
            final int _tmpTaskId;
            _tmpTaskId = _cursor.getInt(_cursorIndexOfTaskId);
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            final Uri _tmpUri;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfUri);
            _tmpUri = __uriTypeConverter.fromString(_tmp);
            final int _tmpTimeOfStart;
            _tmpTimeOfStart = _cursor.getInt(_cursorIndexOfTimeOfStart);
            final String _tmpFilePath;
            _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
            final long _tmpFileSizeBytes;
            _tmpFileSizeBytes = _cursor.getLong(_cursorIndexOfFileSizeBytes);
            final long _tmpUploadedBytes;
            _tmpUploadedBytes = _cursor.getLong(_cursorIndexOfUploadedBytes);
            final UUID _tmpWorkerUuid;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfWorkerUuid);
            _tmpWorkerUuid = __uuidTypeConverter.fromString(_tmp_1);
            _item = new UploadJob(_tmpId,_tmpEventId,_tmpTaskId,_tmpStatus,_tmpUri,_tmpTimeOfStart,_tmpFilePath,_tmpFileSizeBytes,_tmpUploadedBytes,_tmpWorkerUuid);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed here; the statement must outlive this call because the
          // Flowable runs it again.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the pooled query only when the callable is garbage collected, which happens
        // after the Flowable no longer holds it.
        _statement.release();
      }
    });
  }
}
