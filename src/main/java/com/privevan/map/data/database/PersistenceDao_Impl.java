/*
 * Stores and reads PersistedRequest rows in the persisted_request table through Room. The
 * constructor builds one insertion adapter and two reusable statements on the same database.
 * upsert and deleteAll wrap their SQL in RxJava sources, so it runs only when subscribed, while
 * updateStatus and get run at once on the calling thread. Status and priority are stored as
 * integers through one shared RequestEnumsConverter, which both writes them and decodes them in
 * get. Each write runs inside its own transaction.
 */
package com.privevan.map.data.database;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.privevan.common.data.RequestEnumsConverter;
import com.privevan.ui.tasks.pindetails.data.ActionStatus;
import com.privevan.ui.tasks.pindetails.data.PersistedRequest;
import com.privevan.ui.tasks.pindetails.data.RequestPriority;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.concurrent.Callable;

public final class PersistenceDao_Impl implements PersistenceDao {
    private final RoomDatabase db;

    private final EntityInsertionAdapter<PersistedRequest> insertionAdapterOfPersistedRequest;

    private final SharedSQLiteStatement preparedStmtOfUpdateStatus;

    private final SharedSQLiteStatement preparedStmtOfDeleteAll;

    /**
     * The integer codes written through this converter are the same codes get decodes with
     * actionStatusFromInt and requestPriorityFromInt, so both directions must agree for a row to
     * read back as it was saved.
     */
    private final RequestEnumsConverter requestEnumsConverter = new RequestEnumsConverter();

    public PersistenceDao_Impl(RoomDatabase db) {
        this.db = db;
        this.insertionAdapterOfPersistedRequest = new EntityInsertionAdapter<PersistedRequest>(db) {
            @Override
            public String createQuery() {
                // INSERT OR REPLACE overwrites a row with the same id instead of failing, and
                // nullif(?, 0) turns an id of 0 into NULL so the database chooses the key: an id
                // of 0 adds a new row, while an id of 7 replaces row 7.
                return "INSERT OR REPLACE INTO `persisted_request` (`id`,`api_method_id`,`request_body`,`status`,`priority`,`event_id`) VALUES (nullif(?, 0),?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, PersistedRequest value) {
                // Bind positions 1 to 6 follow the column list in createQuery, so changing the
                // order of one means changing the other.
                stmt.bindLong(1, value.getId());
                stmt.bindLong(2, value.getMethodId());
                if (value.getMethodBody() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getMethodBody());
                }
                stmt.bindLong(4, requestEnumsConverter.toInt(value.getStatus()));
                stmt.bindLong(5, requestEnumsConverter.toInt(value.getPriority()));
                // getEventId returns an Integer, and bindLong would unbox it, so a null must take
                // the bindNull branch to avoid a NullPointerException.
                if (value.getEventId() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindLong(6, value.getEventId());
                }
            }
        };
        this.preparedStmtOfUpdateStatus = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                final String _query = "UPDATE persisted_request SET status = ? WHERE id = ?";
                return _query;
            }
        };
        this.preparedStmtOfDeleteAll = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM persisted_request";
                return _query;
            }
        };
    }

    @Override
    public Single<Long> upsert(final PersistedRequest persistedRequest) {
        // Nothing is written until subscription; the Long emitted is the row id from
        // insertAndReturnId, which is the generated key when the request's id was 0.
        return Single.fromCallable(new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                db.beginTransaction();
                try {
                    long _result = insertionAdapterOfPersistedRequest.insertAndReturnId(persistedRequest);
                    // endTransaction commits only if this line was reached; if the insert throws,
                    // the finally block rolls back and the error goes to the Single's subscriber.
                    db.setTransactionSuccessful();
                    return _result;
                } finally {
                    db.endTransaction();
                }
            }
        });
    }

    @Override
    public void updateStatus(final long id, final ActionStatus status) {
        // This runs synchronously and blocks the caller, after Room's check that the thread is not
        // inside a suspending transaction.
        db.assertNotSuspendingTransaction();
        // The shared compiled statement is borrowed here and returned in the finally block so
        // later calls can reuse it; the status goes to placeholder 1 and the id to placeholder 2.
        final SupportSQLiteStatement _stmt = preparedStmtOfUpdateStatus.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, requestEnumsConverter.toInt(status));
        _argIndex = 2;
        _stmt.bindLong(_argIndex, id);
        db.beginTransaction();
        try {
            // If no row has this id, the update changes nothing and raises no error.
            _stmt.executeUpdateDelete();
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            preparedStmtOfUpdateStatus.release(_stmt);
        }
    }

    @Override
    public Completable deleteAll() {
        // As with upsert, the delete runs only on subscription; call returns null because a
        // Completable carries no value.
        return Completable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                final SupportSQLiteStatement _stmt = preparedStmtOfDeleteAll.acquire();
                db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    db.setTransactionSuccessful();
                    return null;
                } finally {
                    db.endTransaction();
                    preparedStmtOfDeleteAll.release(_stmt);
                }
            }
        });
    }

    @Override
    public PersistedRequest get(final long id) {
        final String _sql = "SELECT * FROM persisted_request WHERE id = ?";
        // The pooled query is sized for one argument and is released in the finally block together
        // with the cursor.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
            // Columns are found by name, so the order of SELECT * does not matter, but a missing
            // column throws.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfMethodId = CursorUtil.getColumnIndexOrThrow(_cursor, "api_method_id");
            final int _cursorIndexOfMethodBody = CursorUtil.getColumnIndexOrThrow(_cursor, "request_body");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
            final int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "event_id");
            final PersistedRequest _result;
            // Only the first matching row is read; when no row has the id, get returns null and
            // callers must handle that.
            if (_cursor.moveToFirst()) {
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                final int _tmpApi_method_id;
                _tmpApi_method_id = _cursor.getInt(_cursorIndexOfMethodId);
                final String _tmpRequest_body;
                if (_cursor.isNull(_cursorIndexOfMethodBody)) {
                    _tmpRequest_body = null;
                } else {
                    _tmpRequest_body = _cursor.getString(_cursorIndexOfMethodBody);
                }
                final ActionStatus _tmpStatus;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfStatus);
                _tmpStatus = requestEnumsConverter.actionStatusFromInt(_tmp);
                final RequestPriority _tmpPriority;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfPriority);
                _tmpPriority = requestEnumsConverter.requestPriorityFromInt(_tmp_1);
                final Integer _tmpEvent_id;
                if (_cursor.isNull(_cursorIndexOfEventId)) {
                    _tmpEvent_id = null;
                } else {
                    _tmpEvent_id = _cursor.getInt(_cursorIndexOfEventId);
                }
                // The arguments follow the constructor's order: id, method id, body, status,
                // priority, event id.
                _result = new PersistedRequest(_tmpId,_tmpApi_method_id,_tmpRequest_body,_tmpStatus,_tmpPriority,_tmpEvent_id);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
