/*
 * Stores and reads group tasks in a Room-managed SQLite database, together with the images, videos
 * and upload jobs they point to. Writes go through three insertion adapters and three reusable
 * update or delete statements, each run in its own transaction. Images and videos replace a row
 * with the same id, while tasks keep an existing row. insertTasks, insertTask, insertVideo and
 * upsertTask wrap the interface's default methods in one outer transaction, so their writes commit
 * together. Reads select task rows and gather the image, video, explanation and upload-job keys in
 * a first cursor pass. They then load those keys with batched IN queries through the private
 * relationship loaders, rewind the cursor and build Groupie objects; getTasks wraps this in a
 * Flowable that reruns whenever any of the four tables it names changes.
 */
package com.privevan.ui.tasks.groupie.data.db;

import android.database.Cursor;
import android.net.Uri;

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

import com.privevan.common.data.UriTypeConverter;
import com.privevan.common.data.UuidTypeConverter;
import com.privevan.ui.tasks.groupie.data.Groupie;
import com.privevan.ui.tasks.groupie.data.Image;
import com.privevan.ui.tasks.groupie.data.Video;
import com.privevan.ui.tasks.groupie.data.db.entities.DbGroupie;
import com.privevan.ui.tasks.groupie.data.db.entities.DbVideo;
import com.privevan.upload.data.UploadJob;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;

/**
 * Implements GroupieDao against the single RoomDatabase passed to the constructor. The insertion
 * adapters and shared statements created there are bound to that database, so one DAO instance
 * must not be paired with another database.
 */
@SuppressWarnings("unchecked")
public final class GroupieDao_Impl implements GroupieDao {
    /**
     * Every query, transaction and compiled statement goes through this database. The Flowable
     * from getTasks also relies on its change tracking to know when to run the task query again.
     */
    private final RoomDatabase __db;

    /**
     * Converts the stored uri text of an upload-job row back into a Uri; only the upload-job
     * loader at the end of the class uses it.
     */
    private final UriTypeConverter __uriTypeConverter = new UriTypeConverter();

    /**
     * Converts the stored worker_uuid text of an upload-job row back into a UUID; like the Uri
     * converter, it is used only while upload jobs are read.
     */
    private final UuidTypeConverter __uuidTypeConverter = new UuidTypeConverter();

    /**
     * Holds the INSERT OR REPLACE for images together with the code that binds one Image to it;
     * only _insertImage calls it.
     */
    private final EntityInsertionAdapter<Image> __insertionAdapterOfImage;

    /**
     * Holds the INSERT OR REPLACE for videos and binds one DbVideo per call; only _insertVideo
     * calls it.
     */
    private final EntityInsertionAdapter<DbVideo> __insertionAdapterOfDbVideo;

    /**
     * Holds the INSERT OR IGNORE for tasks and binds one DbGroupie per call; only
     * _insertTaskOrIgnore calls it.
     */
    private final EntityInsertionAdapter<DbGroupie> __insertionAdapterOfDbGroupie;

    /**
     * A reusable compiled statement. acquire hands out the cached statement, and release must
     * follow in a finally block; while one caller holds it without releasing, every other caller
     * gets a freshly compiled statement instead.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    /**
     * Reusable UPDATE of the task columns, with the same acquire and release rule as the delete
     * statement; used only by _updateTaskFields.
     */
    private final SharedSQLiteStatement __preparedStmtOf_updateTaskFields;

    /**
     * Reusable UPDATE of the explanation video link alone; used only by
     * _updateTaskExplanationVideo.
     */
    private final SharedSQLiteStatement __preparedStmtOf_updateTaskExplanationVideo;

    /**
     * Builds the adapters and shared statements once per DAO. Nothing is compiled here: each
     * object only supplies its SQL text and binding code, and compiling happens the first time it
     * is acquired, so the constructor itself does no database work.
     */
    public GroupieDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfImage = new EntityInsertionAdapter<Image>(__db) {
            @Override
            public String createQuery() {
                // An id of 0 passes through nullif and reaches the table as NULL rather than 0,
                // leaving the choice of id to the database; insertAndReturnId then reports the id
                // the row received. Any other id is stored as given, and a conflicting images row
                // is replaced.
                return "INSERT OR REPLACE INTO `images` (`id`,`width`,`height`,`small`,`medium`,`large`,`original`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Image value) {
                // Placeholders are bound by position, so each index must match the column list in
                // the query: id 1, width 2, height 3, then small, medium, large and original at 4
                // to 7. Reordering the column list means moving these binds as well.
                stmt.bindLong(1, value.getId());
                stmt.bindLong(2, value.getWidth());
                stmt.bindLong(3, value.getHeight());
                // bindString does not take a Java null, so each of the four nullable size strings
                // is checked first and sent as SQL NULL when missing.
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
        this.__insertionAdapterOfDbVideo = new EntityInsertionAdapter<DbVideo>(__db) {
            @Override
            public String createQuery() {
                // Unlike the image insert, the video id is bound as it is, so an id of 0 is stored
                // as 0 instead of being left to the database; a row with a conflicting id is
                // replaced.
                return "INSERT OR REPLACE INTO `videos` (`id`,`ready`,`type`,`width`,`height`,`url`,`image_id`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, DbVideo value) {
                stmt.bindLong(1, value.getId());
                final int _tmp;
                // ready is stored as 1 or 0. The video loaders turn any nonzero stored value back
                // into true.
                _tmp = value.isReady() ? 1 : 0;
                stmt.bindLong(2, _tmp);
                stmt.bindLong(3, value.getType());
                // width, height, url and image_id are nullable on DbVideo and go in as SQL NULL
                // when absent. image_id is the key the video loaders later use to attach each
                // video's image list.
                if (value.getWidth() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindLong(4, value.getWidth());
                }
                if (value.getHeight() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindLong(5, value.getHeight());
                }
                if (value.getUrl() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getUrl());
                }
                if (value.getImageId() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindLong(7, value.getImageId());
                }
            }
        };
        this.__insertionAdapterOfDbGroupie = new EntityInsertionAdapter<DbGroupie>(__db) {
            @Override
            public String createQuery() {
                // OR IGNORE leaves an existing task row with the same id untouched, so this insert
                // cannot overwrite fields already stored, such as new. Changing an existing row is
                // left to _updateTaskFields and _updateTaskExplanationVideo. `order` is quoted
                // because ORDER is an SQL keyword.
                return "INSERT OR IGNORE INTO `crazy_wolves_tasks` (`id`,`type`,`status`,`completed`,`points`,`text`,`image_id`,`video_id`,`explanation_image_id`,`explanation_video_id`,`new`,`order`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, DbGroupie value) {
                // Twelve placeholders in column order: id 1, type 2, status 3, completed 4, points
                // 5, text 6, the four nullable media ids 7 to 10, new 11 and order 12.
                stmt.bindLong(1, value.getId());
                stmt.bindLong(2, value.getType());
                stmt.bindLong(3, value.getStatus());
                final int _tmp;
                // completed and, further down, new are stored as 1 or 0; the task readers treat
                // any nonzero value as true.
                _tmp = value.isCompleted() ? 1 : 0;
                stmt.bindLong(4, _tmp);
                stmt.bindLong(5, value.getPoints());
                if (value.getText() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getText());
                }
                // Each media id is an Integer. A null is stored as SQL NULL, and the readers take
                // that to mean the task has no such image or video.
                if (value.getImageId() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindLong(7, value.getImageId());
                }
                if (value.getVideoId() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindLong(8, value.getVideoId());
                }
                if (value.getExplanationImageId() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindLong(9, value.getExplanationImageId());
                }
                if (value.getExplanationVideoId() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindLong(10, value.getExplanationVideoId());
                }
                final int _tmp_1;
                _tmp_1 = value.isNew() ? 1 : 0;
                stmt.bindLong(11, _tmp_1);
                stmt.bindLong(12, value.getOrder());
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Removes every task row. Images, videos and upload jobs are not touched, because
                // only crazy_wolves_tasks is named.
                final String _query = "DELETE FROM crazy_wolves_tasks";
                return _query;
            }
        };
        this.__preparedStmtOf_updateTaskFields = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // The placeholders run in SET order with the id last for WHERE.
                // explanation_video_id is set by _updateTaskExplanationVideo, and new is not in the
                // SET, so it keeps its stored value. `order` is quoted because ORDER is an SQL keyword.
                final String _query = "UPDATE crazy_wolves_tasks SET type = ?, status = ?, completed = ?, points = ?, text = ?, image_id = ?, video_id = ?, explanation_image_id = ?, `order` = ? WHERE id = ?";
                return _query;
            }
        };
        this.__preparedStmtOf_updateTaskExplanationVideo = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Placeholder 1 takes the new explanation video id or NULL, and placeholder 2
                // takes the task id used in WHERE.
                final String _query = "UPDATE crazy_wolves_tasks SET explanation_video_id = ? WHERE id = ?";
                return _query;
            }
        };
    }

    /**
     * Inserts or replaces one image in its own transaction and returns the id the insert reports.
     * setTransactionSuccessful runs only after the insert returns, so an exception leaves the
     * transaction unmarked and endTransaction rolls it back.
     */
    @Override
    public long _insertImage(final Image image) {
        // Room's check that this blocking call is not made from inside a coroutine-based Room
        // transaction on this thread; it throws before any database work starts.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            final long _result = __insertionAdapterOfImage.insertAndReturnId(image);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Same steps as _insertImage, but for one DbVideo, returning the id reported by the videos
     * insert.
     */
    @Override
    public long _insertVideo(final DbVideo video) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            final long _result = __insertionAdapterOfDbVideo.insertAndReturnId(video);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Returns the new row id when the task is added. When a task with that id already exists, the
     * row is ignored and Android's SQLite insert reports -1, which lets a caller tell an insert
     * from a skipped conflict.
     */
    @Override
    public long _insertTaskOrIgnore(final DbGroupie task) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            final long _result = __insertionAdapterOfDbGroupie.insertAndReturnId(task);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Runs the interface's default insertTasks for the whole list inside one transaction. The DAO
     * methods it calls open their own transactions, which nest inside this one; if any of them
     * throws, or this method throws, everything written for the list is rolled back together.
     */
    @Override
    public void insertTasks(final List<Groupie> dbGroupies) {
        __db.beginTransaction();
        try {
            GroupieDao.DefaultImpls.insertTasks(GroupieDao_Impl.this, dbGroupies);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Same pattern as insertTasks for a single Groupie: the interface's default insertTask runs,
     * and its writes commit only if it returns without throwing.
     */
    @Override
    public void insertTask(final Groupie dbGroupie) {
        __db.beginTransaction();
        try {
            GroupieDao.DefaultImpls.insertTask(GroupieDao_Impl.this, dbGroupie);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Returns whatever id the interface's default insertVideo returns, with all of that method's
     * writes committed as one transaction or rolled back together.
     */
    @Override
    public long insertVideo(final Video video) {
        __db.beginTransaction();
        try {
            final long _result = GroupieDao.DefaultImpls.insertVideo(GroupieDao_Impl.this, video);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Runs the interface's default upsertTask inside one outer transaction, so any insert and
     * update it makes through this DAO land together or not at all.
     */
    @Override
    public void upsertTask(final DbGroupie dbGroupie) {
        __db.beginTransaction();
        try {
            GroupieDao.DefaultImpls.upsertTask(GroupieDao_Impl.this, dbGroupie);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * The shared statement is acquired before the transaction opens and released after
     * endTransaction in the same finally block, so it goes back for reuse even when the delete
     * throws.
     */
    @Override
    public void deleteAll() {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
            // The number of deleted rows that executeUpdateDelete returns is dropped; an empty
            // table simply deletes nothing.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    /**
     * Rewrites the columns of the task whose id equals groupId. A groupId that matches no row
     * updates nothing and raises no error, so a caller cannot tell from this call whether the task
     * existed.
     */
    @Override
    public void _updateTaskFields(final int groupId, final int type, final int status,
            final boolean completed, final int points, final String text, final Integer imageId,
            final Integer videoId, final Integer explanationImageId, final int order) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOf_updateTaskFields.acquire();
        // Example: for groupId 7 with order 3, index 9 receives 3 and index 10 receives 7, so the
        // statement runs as an update of the row with id 7. Reordering the SET list in the query
        // requires moving these index assignments with it.
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, type);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, status);
        _argIndex = 3;
        // completed is written as 1 or 0 to match the adapter's encoding.
        final int _tmp = completed ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 4;
        _stmt.bindLong(_argIndex, points);
        _argIndex = 5;
        // A null text or media id is bound as NULL, which clears that column on the stored task
        // rather than keeping its old value.
        if (text == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, text);
        }
        _argIndex = 6;
        if (imageId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindLong(_argIndex, imageId);
        }
        _argIndex = 7;
        if (videoId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindLong(_argIndex, videoId);
        }
        _argIndex = 8;
        if (explanationImageId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindLong(_argIndex, explanationImageId);
        }
        _argIndex = 9;
        _stmt.bindLong(_argIndex, order);
        _argIndex = 10;
        _stmt.bindLong(_argIndex, groupId);
        // All values are bound before the transaction opens. The statement is released in the
        // finally block after endTransaction, so a failed update still returns it for the next
        // caller.
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOf_updateTaskFields.release(_stmt);
        }
    }

    /**
     * Sets or clears only the explanation video link of one task. Passing null stores NULL, after
     * which the task readers give that task a null explanation video.
     */
    @Override
    public void _updateTaskExplanationVideo(final int groupId, final Integer explanationVideoId) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOf_updateTaskExplanationVideo.acquire();
        int _argIndex = 1;
        // A null id must go in through bindNull, since the Integer cannot be unboxed for bindLong.
        if (explanationVideoId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindLong(_argIndex, explanationVideoId);
        }
        _argIndex = 2;
        _stmt.bindLong(_argIndex, groupId);
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOf_updateTaskExplanationVideo.release(_stmt);
        }
    }

    /**
     * Returns a stream of all tasks, highest id first, each with its image list, video list,
     * explanation image, explanation video and upload jobs attached. The query runs again and a
     * new list is emitted whenever images, videos, groupie_upload_jobs or crazy_wolves_tasks
     * changes, so a change to a single upload job also refreshes the whole list.
     */
    @Override
    public Flowable<List<Groupie>> getTasks() {
        final String _sql = "SELECT * FROM crazy_wolves_tasks ORDER BY id DESC";
        // The query takes no arguments. It is acquired once and reused by every rerun of the
        // Callable below, which is why it is released in finalize rather than after one run.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // true asks RxRoom to run the Callable as transactional work, which matches the
        // beginTransaction it opens. The table names decide which changes trigger a new emission.
        return RxRoom.createFlowable(__db, true, new String[]{"images","videos","groupie_upload_jobs","crazy_wolves_tasks"}, new Callable<List<Groupie>>() {
            @Override
            public List<Groupie> call() throws Exception {
                // One transaction covers the task query and every relation query, so the objects
                // attached to each task come from the same database state as the task rows.
                __db.beginTransaction();
                try {
                    final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
                    try {
                        // Columns are resolved once by name. A missing column throws here instead
                        // of yielding wrong values later in the loop.
                        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                        final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                        final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                        final int _cursorIndexOfCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "completed");
                        final int _cursorIndexOfPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "points");
                        final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
                        final int _cursorIndexOfImageId = CursorUtil.getColumnIndexOrThrow(_cursor, "image_id");
                        final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "video_id");
                        final int _cursorIndexOfExplanationImageId = CursorUtil.getColumnIndexOrThrow(_cursor, "explanation_image_id");
                        final int _cursorIndexOfExplanationVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "explanation_video_id");
                        final int _cursorIndexOfIsNew = CursorUtil.getColumnIndexOrThrow(_cursor, "new");
                        final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
                        // One map per relation, keyed by the id that links a task to it:
                        // list-valued maps for image_id, video_id and the task id of upload jobs,
                        // and single-value maps for the two explanation ids.
                        final LongSparseArray<ArrayList<Image>> _collectionImage = new LongSparseArray<ArrayList<Image>>();
                        final LongSparseArray<ArrayList<Video>> _collectionVideo = new LongSparseArray<ArrayList<Video>>();
                        final LongSparseArray<Image> _collectionExplanationImage = new LongSparseArray<Image>();
                        final LongSparseArray<Video> _collectionExplanationVideo = new LongSparseArray<Video>();
                        final LongSparseArray<ArrayList<UploadJob>> _collectionUploadJobs = new LongSparseArray<ArrayList<UploadJob>>();
                        // The first pass only collects keys. Tasks that share an image_id or a
                        // video_id share one entry and therefore one list, so each distinct id is
                        // queried once.
                        while (_cursor.moveToNext()) {
                            if (!_cursor.isNull(_cursorIndexOfImageId)) {
                                final long _tmpKey = _cursor.getLong(_cursorIndexOfImageId);
                                ArrayList<Image> _tmpImageCollection = _collectionImage.get(_tmpKey);
                                if (_tmpImageCollection == null) {
                                    _tmpImageCollection = new ArrayList<Image>();
                                    _collectionImage.put(_tmpKey, _tmpImageCollection);
                                }
                            }
                            if (!_cursor.isNull(_cursorIndexOfVideoId)) {
                                final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfVideoId);
                                ArrayList<Video> _tmpVideoCollection = _collectionVideo.get(_tmpKey_1);
                                if (_tmpVideoCollection == null) {
                                    _tmpVideoCollection = new ArrayList<Video>();
                                    _collectionVideo.put(_tmpKey_1, _tmpVideoCollection);
                                }
                            }
                            // Explanation keys go in with a null value that the loader later
                            // replaces with the object it finds. A key that has no matching row
                            // stays null.
                            if (!_cursor.isNull(_cursorIndexOfExplanationImageId)) {
                                final long _tmpKey_2 = _cursor.getLong(_cursorIndexOfExplanationImageId);
                                _collectionExplanationImage.put(_tmpKey_2, null);
                            }
                            if (!_cursor.isNull(_cursorIndexOfExplanationVideoId)) {
                                final long _tmpKey_3 = _cursor.getLong(_cursorIndexOfExplanationVideoId);
                                _collectionExplanationVideo.put(_tmpKey_3, null);
                            }
                            // The task id is never NULL-checked or skipped, so every task gets an
                            // upload-job list, empty when it has no jobs.
                            final long _tmpKey_4 = _cursor.getLong(_cursorIndexOfId);
                            ArrayList<UploadJob> _tmpUploadJobsCollection = _collectionUploadJobs.get(_tmpKey_4);
                            if (_tmpUploadJobsCollection == null) {
                                _tmpUploadJobsCollection = new ArrayList<UploadJob>();
                                _collectionUploadJobs.put(_tmpKey_4, _tmpUploadJobsCollection);
                            }
                        }
                        // Rewinding to before the first row lets the second loop start again with
                        // moveToNext after the loaders have filled the maps.
                        _cursor.moveToPosition(-1);
                        // All five loaders must finish before the second pass, which only looks up
                        // finished results. Example: tasks with image_id 5, 9 and none give
                        // _collectionImage the keys 5 and 9, so one query with IN (?,?) fills both
                        // lists. The video list loader also attaches each video's own images.
                        __fetchRelationshipimagesAscomPrivevanUiTasksGroupieDataImage(_collectionImage);
                        __fetchRelationshipvideosAscomPrivevanUiTasksGroupieDataVideo(_collectionVideo);
                        __fetchRelationshipimagesAscomPrivevanUiTasksGroupieDataImage_1(_collectionExplanationImage);
                        __fetchRelationshipvideosAscomPrivevanUiTasksGroupieDataVideo_1(_collectionExplanationVideo);
                        __fetchRelationshipgroupieUploadJobsAscomPrivevanUploadDataUploadJob(_collectionUploadJobs);
                        // Sized by the row count, because each cursor row yields exactly one
                        // Groupie.
                        final List<Groupie> _result = new ArrayList<Groupie>(_cursor.getCount());
                        while(_cursor.moveToNext()) {
                            final int _tmpId;
                            _tmpId = _cursor.getInt(_cursorIndexOfId);
                            final int _tmpType;
                            _tmpType = _cursor.getInt(_cursorIndexOfType);
                            final int _tmpStatus;
                            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                            final boolean _tmpCompleted;
                            final int _tmp;
                            _tmp = _cursor.getInt(_cursorIndexOfCompleted);
                            // Any nonzero stored value reads as true, matching the 1 or 0 the
                            // adapters write.
                            _tmpCompleted = _tmp != 0;
                            final int _tmpPoints;
                            _tmpPoints = _cursor.getInt(_cursorIndexOfPoints);
                            final String _tmpText;
                            _tmpText = _cursor.getString(_cursorIndexOfText);
                            final Integer _tmpImageId;
                            // Nullable ids are checked with isNull first, so a NULL column becomes
                            // a null Integer rather than 0.
                            if (_cursor.isNull(_cursorIndexOfImageId)) {
                                _tmpImageId = null;
                            } else {
                                _tmpImageId = _cursor.getInt(_cursorIndexOfImageId);
                            }
                            final Integer _tmpVideoId;
                            if (_cursor.isNull(_cursorIndexOfVideoId)) {
                                _tmpVideoId = null;
                            } else {
                                _tmpVideoId = _cursor.getInt(_cursorIndexOfVideoId);
                            }
                            final Integer _tmpExplanationImageId;
                            if (_cursor.isNull(_cursorIndexOfExplanationImageId)) {
                                _tmpExplanationImageId = null;
                            } else {
                                _tmpExplanationImageId = _cursor.getInt(_cursorIndexOfExplanationImageId);
                            }
                            final Integer _tmpExplanationVideoId;
                            if (_cursor.isNull(_cursorIndexOfExplanationVideoId)) {
                                _tmpExplanationVideoId = null;
                            } else {
                                _tmpExplanationVideoId = _cursor.getInt(_cursorIndexOfExplanationVideoId);
                            }
                            final boolean _tmpIsNew;
                            final int _tmp_1;
                            _tmp_1 = _cursor.getInt(_cursorIndexOfIsNew);
                            _tmpIsNew = _tmp_1 != 0;
                            final int _tmpOrder;
                            _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
                            final ArrayList<Image> _tmpImageCollection_1;
                            // The list is looked up again by the same key. A task with no image_id
                            // gets a fresh empty list, so set_image never receives null. Tasks
                            // sharing an image_id receive the same list instance, so altering one
                            // task's list alters the others'.
                            if (!_cursor.isNull(_cursorIndexOfImageId)) {
                                final long _tmpKey_5 = _cursor.getLong(_cursorIndexOfImageId);
                                _tmpImageCollection_1 = _collectionImage.get(_tmpKey_5);
                            } else {
                                _tmpImageCollection_1 = null;
                            }
                            final ArrayList<Image> _tmpImage = _tmpImageCollection_1 == null ? new ArrayList<Image>() : _tmpImageCollection_1;
                            final ArrayList<Video> _tmpVideoCollection_1;
                            if (!_cursor.isNull(_cursorIndexOfVideoId)) {
                                final long _tmpKey_6 = _cursor.getLong(_cursorIndexOfVideoId);
                                _tmpVideoCollection_1 = _collectionVideo.get(_tmpKey_6);
                            } else {
                                _tmpVideoCollection_1 = null;
                            }
                            final ArrayList<Video> _tmpVideo = _tmpVideoCollection_1 == null ? new ArrayList<Video>() : _tmpVideoCollection_1;
                            final Image _tmpExplanationImage;
                            // An explanation image or video is null in two cases: the id column is
                            // NULL, or the id had no row in its table and the placeholder null was
                            // never replaced.
                            if (!_cursor.isNull(_cursorIndexOfExplanationImageId)) {
                                final long _tmpKey_7 = _cursor.getLong(_cursorIndexOfExplanationImageId);
                                _tmpExplanationImage = _collectionExplanationImage.get(_tmpKey_7);
                            } else {
                                _tmpExplanationImage = null;
                            }
                            final Video _tmpExplanationVideo;
                            if (!_cursor.isNull(_cursorIndexOfExplanationVideoId)) {
                                final long _tmpKey_8 = _cursor.getLong(_cursorIndexOfExplanationVideoId);
                                _tmpExplanationVideo = _collectionExplanationVideo.get(_tmpKey_8);
                            } else {
                                _tmpExplanationVideo = null;
                            }
                            final ArrayList<UploadJob> _tmpUploadJobsCollection_1;
                            // Upload jobs are found by the task's own id, the same key the first
                            // pass stored for every row.
                            final long _tmpKey_9 = _cursor.getLong(_cursorIndexOfId);
                            _tmpUploadJobsCollection_1 = _collectionUploadJobs.get(_tmpKey_9);
                            final ArrayList<UploadJob> _tmpUploadJobs = _tmpUploadJobsCollection_1 == null ? new ArrayList<UploadJob>() : _tmpUploadJobsCollection_1;
                            final Groupie _item;
                            // The constructor takes the twelve column values in table order; the
                            // related objects are attached afterwards through the setters.
                            _item = new Groupie(_tmpId,_tmpType,_tmpStatus,_tmpCompleted,_tmpPoints,_tmpText,_tmpImageId,_tmpVideoId,_tmpExplanationImageId,_tmpExplanationVideoId,_tmpIsNew,_tmpOrder);
                            _item.set_image(_tmpImage);
                            final ArrayList<Video> _tmpVideo_1 = _tmpVideo;
                            _item.set_video(_tmpVideo_1);
                            _item.set_explanationImage(_tmpExplanationImage);
                            _item.set_explanationVideo(_tmpExplanationVideo);
                            _item.set_uploadJobs(_tmpUploadJobs);
                            _result.add(_item);
                        }
                        // Only reads happen in this transaction, yet it is still marked successful
                        // once all rows are built, so endTransaction ends it with a commit rather
                        // than a rollback.
                        __db.setTransactionSuccessful();
                        return _result;
                    } finally {
                        // The cursor is closed here, before the outer finally ends the
                        // transaction, whether building the list succeeded or threw.
                        _cursor.close();
                    }
                } finally {
                    __db.endTransaction();
                }
            }

            // Runs only when the Callable is garbage-collected, after the Flowable no longer holds
            // it; until then the acquired query stays out of Room's pool of reusable queries.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Reads just the type column of one task, without relations or a transaction. Returns 0 when
     * no task has taskId, which a caller cannot tell apart from a stored type of 0.
     */
    @Override
    public int getTaskType(final int taskId) {
        final String _sql = "SELECT type FROM crazy_wolves_tasks WHERE id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, taskId);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _result;
            if(_cursor.moveToFirst()) {
                // Column 0 is the only selected column, type.
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            // Closed and released in finally, so the pooled query goes back even if reading
            // throws.
            _statement.release();
        }
    }

    /**
     * Loads one task with all its relations by the same two-pass steps as getTasks, but once
     * rather than as a stream, and returns null when no task has taskId.
     */
    @Override
    public Groupie getTask(final int taskId) {
        final String _sql = "SELECT * FROM crazy_wolves_tasks WHERE id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, taskId);
        __db.assertNotSuspendingTransaction();
        // As in getTasks, the transaction keeps the task row and its relation queries on one
        // consistent database state.
        __db.beginTransaction();
        try {
            final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
            try {
                final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                final int _cursorIndexOfCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "completed");
                final int _cursorIndexOfPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "points");
                final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
                final int _cursorIndexOfImageId = CursorUtil.getColumnIndexOrThrow(_cursor, "image_id");
                final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "video_id");
                final int _cursorIndexOfExplanationImageId = CursorUtil.getColumnIndexOrThrow(_cursor, "explanation_image_id");
                final int _cursorIndexOfExplanationVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "explanation_video_id");
                final int _cursorIndexOfIsNew = CursorUtil.getColumnIndexOrThrow(_cursor, "new");
                final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
                final LongSparseArray<ArrayList<Image>> _collectionImage = new LongSparseArray<ArrayList<Image>>();
                final LongSparseArray<ArrayList<Video>> _collectionVideo = new LongSparseArray<ArrayList<Video>>();
                final LongSparseArray<Image> _collectionExplanationImage = new LongSparseArray<Image>();
                final LongSparseArray<Video> _collectionExplanationVideo = new LongSparseArray<Video>();
                final LongSparseArray<ArrayList<UploadJob>> _collectionUploadJobs = new LongSparseArray<ArrayList<UploadJob>>();
                // The key gathering is the same loop as in getTasks. With no matching row the maps
                // stay empty, and every loader returns at once without querying.
                while (_cursor.moveToNext()) {
                    if (!_cursor.isNull(_cursorIndexOfImageId)) {
                        final long _tmpKey = _cursor.getLong(_cursorIndexOfImageId);
                        ArrayList<Image> _tmpImageCollection = _collectionImage.get(_tmpKey);
                        if (_tmpImageCollection == null) {
                            _tmpImageCollection = new ArrayList<Image>();
                            _collectionImage.put(_tmpKey, _tmpImageCollection);
                        }
                    }
                    if (!_cursor.isNull(_cursorIndexOfVideoId)) {
                        final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfVideoId);
                        ArrayList<Video> _tmpVideoCollection = _collectionVideo.get(_tmpKey_1);
                        if (_tmpVideoCollection == null) {
                            _tmpVideoCollection = new ArrayList<Video>();
                            _collectionVideo.put(_tmpKey_1, _tmpVideoCollection);
                        }
                    }
                    if (!_cursor.isNull(_cursorIndexOfExplanationImageId)) {
                        final long _tmpKey_2 = _cursor.getLong(_cursorIndexOfExplanationImageId);
                        _collectionExplanationImage.put(_tmpKey_2, null);
                    }
                    if (!_cursor.isNull(_cursorIndexOfExplanationVideoId)) {
                        final long _tmpKey_3 = _cursor.getLong(_cursorIndexOfExplanationVideoId);
                        _collectionExplanationVideo.put(_tmpKey_3, null);
                    }
                    final long _tmpKey_4 = _cursor.getLong(_cursorIndexOfId);
                    ArrayList<UploadJob> _tmpUploadJobsCollection = _collectionUploadJobs.get(_tmpKey_4);
                    if (_tmpUploadJobsCollection == null) {
                        _tmpUploadJobsCollection = new ArrayList<UploadJob>();
                        _collectionUploadJobs.put(_tmpKey_4, _tmpUploadJobsCollection);
                    }
                }
                _cursor.moveToPosition(-1);
                __fetchRelationshipimagesAscomPrivevanUiTasksGroupieDataImage(_collectionImage);
                __fetchRelationshipvideosAscomPrivevanUiTasksGroupieDataVideo(_collectionVideo);
                __fetchRelationshipimagesAscomPrivevanUiTasksGroupieDataImage_1(_collectionExplanationImage);
                __fetchRelationshipvideosAscomPrivevanUiTasksGroupieDataVideo_1(_collectionExplanationVideo);
                __fetchRelationshipgroupieUploadJobsAscomPrivevanUploadDataUploadJob(_collectionUploadJobs);
                final Groupie _result;
                // Only the first row is turned into a Groupie; moveToFirst also repositions the
                // cursor after the first pass left it past the end.
                if(_cursor.moveToFirst()) {
                    final int _tmpId;
                    _tmpId = _cursor.getInt(_cursorIndexOfId);
                    final int _tmpType;
                    _tmpType = _cursor.getInt(_cursorIndexOfType);
                    final int _tmpStatus;
                    _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                    final boolean _tmpCompleted;
                    final int _tmp;
                    _tmp = _cursor.getInt(_cursorIndexOfCompleted);
                    _tmpCompleted = _tmp != 0;
                    final int _tmpPoints;
                    _tmpPoints = _cursor.getInt(_cursorIndexOfPoints);
                    final String _tmpText;
                    _tmpText = _cursor.getString(_cursorIndexOfText);
                    final Integer _tmpImageId;
                    if (_cursor.isNull(_cursorIndexOfImageId)) {
                        _tmpImageId = null;
                    } else {
                        _tmpImageId = _cursor.getInt(_cursorIndexOfImageId);
                    }
                    final Integer _tmpVideoId;
                    if (_cursor.isNull(_cursorIndexOfVideoId)) {
                        _tmpVideoId = null;
                    } else {
                        _tmpVideoId = _cursor.getInt(_cursorIndexOfVideoId);
                    }
                    final Integer _tmpExplanationImageId;
                    if (_cursor.isNull(_cursorIndexOfExplanationImageId)) {
                        _tmpExplanationImageId = null;
                    } else {
                        _tmpExplanationImageId = _cursor.getInt(_cursorIndexOfExplanationImageId);
                    }
                    final Integer _tmpExplanationVideoId;
                    if (_cursor.isNull(_cursorIndexOfExplanationVideoId)) {
                        _tmpExplanationVideoId = null;
                    } else {
                        _tmpExplanationVideoId = _cursor.getInt(_cursorIndexOfExplanationVideoId);
                    }
                    final boolean _tmpIsNew;
                    final int _tmp_1;
                    _tmp_1 = _cursor.getInt(_cursorIndexOfIsNew);
                    _tmpIsNew = _tmp_1 != 0;
                    final int _tmpOrder;
                    _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
                    final ArrayList<Image> _tmpImageCollection_1;
                    if (!_cursor.isNull(_cursorIndexOfImageId)) {
                        final long _tmpKey_5 = _cursor.getLong(_cursorIndexOfImageId);
                        _tmpImageCollection_1 = _collectionImage.get(_tmpKey_5);
                    } else {
                        _tmpImageCollection_1 = null;
                    }
                    final ArrayList<Image> _tmpImage = _tmpImageCollection_1 == null ? new ArrayList<Image>() : _tmpImageCollection_1;
                    final ArrayList<Video> _tmpVideoCollection_1;
                    if (!_cursor.isNull(_cursorIndexOfVideoId)) {
                        final long _tmpKey_6 = _cursor.getLong(_cursorIndexOfVideoId);
                        _tmpVideoCollection_1 = _collectionVideo.get(_tmpKey_6);
                    } else {
                        _tmpVideoCollection_1 = null;
                    }
                    final ArrayList<Video> _tmpVideo = _tmpVideoCollection_1 == null ? new ArrayList<Video>() : _tmpVideoCollection_1;
                    final Image _tmpExplanationImage;
                    if (!_cursor.isNull(_cursorIndexOfExplanationImageId)) {
                        final long _tmpKey_7 = _cursor.getLong(_cursorIndexOfExplanationImageId);
                        _tmpExplanationImage = _collectionExplanationImage.get(_tmpKey_7);
                    } else {
                        _tmpExplanationImage = null;
                    }
                    final Video _tmpExplanationVideo;
                    if (!_cursor.isNull(_cursorIndexOfExplanationVideoId)) {
                        final long _tmpKey_8 = _cursor.getLong(_cursorIndexOfExplanationVideoId);
                        _tmpExplanationVideo = _collectionExplanationVideo.get(_tmpKey_8);
                    } else {
                        _tmpExplanationVideo = null;
                    }
                    final ArrayList<UploadJob> _tmpUploadJobsCollection_1;
                    final long _tmpKey_9 = _cursor.getLong(_cursorIndexOfId);
                    _tmpUploadJobsCollection_1 = _collectionUploadJobs.get(_tmpKey_9);
                    final ArrayList<UploadJob> _tmpUploadJobs = _tmpUploadJobsCollection_1 == null ? new ArrayList<UploadJob>() : _tmpUploadJobsCollection_1;
                    _result = new Groupie(_tmpId,_tmpType,_tmpStatus,_tmpCompleted,_tmpPoints,_tmpText,_tmpImageId,_tmpVideoId,_tmpExplanationImageId,_tmpExplanationVideoId,_tmpIsNew,_tmpOrder);
                    _result.set_image(_tmpImage);
                    final ArrayList<Video> _tmpVideo_1 = _tmpVideo;
                    _result.set_video(_tmpVideo_1);
                    _result.set_explanationImage(_tmpExplanationImage);
                    _result.set_explanationVideo(_tmpExplanationVideo);
                    _result.set_uploadJobs(_tmpUploadJobs);
                } else {
                    // No row for taskId: the method returns null, and the transaction still ends
                    // as a commit.
                    _result = null;
                }
                __db.setTransactionSuccessful();
                return _result;
            } finally {
                _cursor.close();
                // Unlike the stream in getTasks, this query is used once, so it is released right
                // after the cursor is closed.
                _statement.release();
            }
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Counts the rows of the images table, not the tasks.
     */
    @Override
    public int countEntities() {
        final String _sql = "SELECT COUNT(*) FROM images";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _result;
            // COUNT(*) without GROUP BY yields exactly one row, so the 0 fallback applies only if
            // the cursor comes back empty.
            if(_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Clears the new flag on every task whose id appears in ids, with one statement in one
     * transaction. Example: for ids [4, 8, 15] the SQL reads UPDATE crazy_wolves_tasks SET new = 0
     * WHERE id IN (?,?,?), and 4, 8 and 15 are bound at indexes 1, 2 and 3.
     */
    @Override
    public void setTasksSeen(final List<Integer> ids) {
        __db.assertNotSuspendingTransaction();
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("UPDATE crazy_wolves_tasks SET new = 0 WHERE id IN (");
        final int _inputSize = ids.size();
        // Appends one question mark per id, separated by commas, so the placeholder count always
        // equals ids.size().
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // The SQL text changes with the list size, so the statement is compiled for each call
        // instead of being kept as a shared statement.
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        for (Integer _item : ids) {
            // A null entry is bound as NULL. In SQL an id compared with NULL is never true, so
            // such an entry matches no task.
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

    /**
     * Fills the list stored under each image id key with the images rows that have that id. The
     * lists belong to the caller's map, so nothing is returned; an empty map returns at once
     * without running a query.
     */
    private void __fetchRelationshipimagesAscomPrivevanUiTasksGroupieDataImage(
            final LongSparseArray<ArrayList<Image>> _map) {
        if (_map.isEmpty()) {
            return;
        }
        // Too many keys for one query: load them in batches of 999.
        if (_map.size() > 999) {
            // The inner map holds the same list objects as _map, so filling them batch by batch
            // fills the caller's lists directly and nothing has to be copied back. Example: 2,500
            // keys run as batches of 999, 999 and 502, the last one through the check after the
            // loop.
            LongSparseArray<ArrayList<Image>> _tmpInnerMap = new LongSparseArray<ArrayList<Image>>(999);
            int _tmpIndex = 0;
            int _mapIndex = 0;
            final int _limit = _map.size();
            while (_mapIndex < _limit) {
                _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
                _mapIndex++;
                _tmpIndex++;
                // A full batch is loaded and a new inner map started, so no single query binds
                // more than 999 keys.
                if (_tmpIndex == 999) {
                    __fetchRelationshipimagesAscomPrivevanUiTasksGroupieDataImage(_tmpInnerMap);
                    _tmpInnerMap = new LongSparseArray<ArrayList<Image>>(999);
                    _tmpIndex = 0;
                }
            }
            // Loads the final partial batch; when the key count is an exact multiple of 999 it is
            // zero and skipped.
            if (_tmpIndex > 0) {
                __fetchRelationshipimagesAscomPrivevanUiTasksGroupieDataImage(_tmpInnerMap);
            }
            return;
        }
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // Columns are named explicitly here and looked up by name below, so a change to this list
        // must be matched in the lookups.
        _stringBuilder.append("SELECT `id`,`width`,`height`,`small`,`medium`,`large`,`original` FROM `images` WHERE `id` IN (");
        final int _inputSize = _map.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // The query needs exactly one argument per key, matching the placeholders just appended.
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // Keys are bound in the map's key order at indexes 1 to n; the order does not matter for
        // matching, since results are looked up by id.
        for (int i = 0; i < _map.size(); i++) {
            long _item = _map.keyAt(i);
            _stmt.bindLong(_argIndex, _item);
            _argIndex ++;
        }
        final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
        try {
            // Without an id column, rows cannot be matched to keys, so the loader returns and
            // every list stays empty.
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "id");
            if (_itemKeyIndex == -1) {
                return;
            }
            final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
            final int _cursorIndexOfWidth = CursorUtil.getColumnIndex(_cursor, "width");
            final int _cursorIndexOfHeight = CursorUtil.getColumnIndex(_cursor, "height");
            final int _cursorIndexOfSmall = CursorUtil.getColumnIndex(_cursor, "small");
            final int _cursorIndexOfMedium = CursorUtil.getColumnIndex(_cursor, "medium");
            final int _cursorIndexOfLarge = CursorUtil.getColumnIndex(_cursor, "large");
            final int _cursorIndexOfOriginal = CursorUtil.getColumnIndex(_cursor, "original");
            while (_cursor.moveToNext()) {
                // Rows with a NULL id, or an id that is not a key, are skipped. Each matching row
                // appends one Image to the list under its id.
                if (!_cursor.isNull(_itemKeyIndex)) {
                    final long _tmpKey = _cursor.getLong(_itemKeyIndex);
                    final ArrayList<Image> _tmpRelation = _map.get(_tmpKey);
                    if (_tmpRelation != null) {
                        final Image _item_1;
                        final int _tmpId;
                        // A missing column falls back to 0 or null instead of failing, unlike the
                        // task queries, which use getColumnIndexOrThrow.
                        if (_cursorIndexOfId == -1) {
                            _tmpId = 0;
                        } else {
                            _tmpId = _cursor.getInt(_cursorIndexOfId);
                        }
                        final int _tmpWidth;
                        if (_cursorIndexOfWidth == -1) {
                            _tmpWidth = 0;
                        } else {
                            _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
                        }
                        final int _tmpHeight;
                        if (_cursorIndexOfHeight == -1) {
                            _tmpHeight = 0;
                        } else {
                            _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
                        }
                        final String _tmpSmall;
                        if (_cursorIndexOfSmall == -1) {
                            _tmpSmall = null;
                        } else {
                            _tmpSmall = _cursor.getString(_cursorIndexOfSmall);
                        }
                        final String _tmpMedium;
                        if (_cursorIndexOfMedium == -1) {
                            _tmpMedium = null;
                        } else {
                            _tmpMedium = _cursor.getString(_cursorIndexOfMedium);
                        }
                        final String _tmpLarge;
                        if (_cursorIndexOfLarge == -1) {
                            _tmpLarge = null;
                        } else {
                            _tmpLarge = _cursor.getString(_cursorIndexOfLarge);
                        }
                        final String _tmpOriginal;
                        if (_cursorIndexOfOriginal == -1) {
                            _tmpOriginal = null;
                        } else {
                            _tmpOriginal = _cursor.getString(_cursorIndexOfOriginal);
                        }
                        // Arguments follow the Image constructor's order: id, width, height, then
                        // the small, medium, large and original strings.
                        _item_1 = new Image(_tmpId,_tmpWidth,_tmpHeight,_tmpSmall,_tmpMedium,_tmpLarge,_tmpOriginal);
                        _tmpRelation.add(_item_1);
                    }
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * Fills the video list stored under each video id key and also loads each video's own image
     * list, so every Video arrives with set_image already called. An empty map returns without a
     * query.
     */
    private void __fetchRelationshipvideosAscomPrivevanUiTasksGroupieDataVideo(
            final LongSparseArray<ArrayList<Video>> _map) {
        if (_map.isEmpty()) {
            return;
        }
        // Too many keys for one query: load them in batches of 999.
        if (_map.size() > 999) {
            // As in the image list loader, the batches share their list objects with _map, so
            // results land straight in the caller's lists.
            LongSparseArray<ArrayList<Video>> _tmpInnerMap = new LongSparseArray<ArrayList<Video>>(999);
            int _tmpIndex = 0;
            int _mapIndex = 0;
            final int _limit = _map.size();
            while (_mapIndex < _limit) {
                _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
                _mapIndex++;
                _tmpIndex++;
                if (_tmpIndex == 999) {
                    __fetchRelationshipvideosAscomPrivevanUiTasksGroupieDataVideo(_tmpInnerMap);
                    _tmpInnerMap = new LongSparseArray<ArrayList<Video>>(999);
                    _tmpIndex = 0;
                }
            }
            if (_tmpIndex > 0) {
                __fetchRelationshipvideosAscomPrivevanUiTasksGroupieDataVideo(_tmpInnerMap);
            }
            return;
        }
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // Selects every videos column, including image_id, which links each video to its images.
        _stringBuilder.append("SELECT `id`,`ready`,`type`,`width`,`height`,`url`,`image_id` FROM `videos` WHERE `id` IN (");
        final int _inputSize = _map.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (int i = 0; i < _map.size(); i++) {
            long _item = _map.keyAt(i);
            _stmt.bindLong(_argIndex, _item);
            _argIndex ++;
        }
        final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
        try {
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "id");
            if (_itemKeyIndex == -1) {
                return;
            }
            final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
            final int _cursorIndexOfReady = CursorUtil.getColumnIndex(_cursor, "ready");
            final int _cursorIndexOfType = CursorUtil.getColumnIndex(_cursor, "type");
            final int _cursorIndexOfWidth = CursorUtil.getColumnIndex(_cursor, "width");
            final int _cursorIndexOfHeight = CursorUtil.getColumnIndex(_cursor, "height");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndex(_cursor, "url");
            final int _cursorIndexOfImageId = CursorUtil.getColumnIndex(_cursor, "image_id");
            // Nested relation: the image_id values of the fetched videos are gathered in a first
            // pass over this cursor and loaded with the image list loader before any Video is
            // built.
            final LongSparseArray<ArrayList<Image>> _collectionImage = new LongSparseArray<ArrayList<Image>>();
            while (_cursor.moveToNext()) {
                if (!_cursor.isNull(_cursorIndexOfImageId)) {
                    final long _tmpKey = _cursor.getLong(_cursorIndexOfImageId);
                    ArrayList<Image> _tmpImageCollection = _collectionImage.get(_tmpKey);
                    if (_tmpImageCollection == null) {
                        _tmpImageCollection = new ArrayList<Image>();
                        _collectionImage.put(_tmpKey, _tmpImageCollection);
                    }
                }
            }
            // Rewinding lets the second loop walk the same video rows again to build the objects.
            _cursor.moveToPosition(-1);
            // This call batches on its own if more than 999 distinct image ids appear among the
            // fetched videos.
            __fetchRelationshipimagesAscomPrivevanUiTasksGroupieDataImage(_collectionImage);
            while (_cursor.moveToNext()) {
                if (!_cursor.isNull(_itemKeyIndex)) {
                    final long _tmpKey_1 = _cursor.getLong(_itemKeyIndex);
                    // Only rows whose id is a key of _map are turned into Video objects; any other
                    // row is skipped.
                    final ArrayList<Video> _tmpRelation = _map.get(_tmpKey_1);
                    if (_tmpRelation != null) {
                        final int _tmpId;
                        if (_cursorIndexOfId == -1) {
                            _tmpId = 0;
                        } else {
                            _tmpId = _cursor.getInt(_cursorIndexOfId);
                        }
                        final boolean _tmpReady;
                        if (_cursorIndexOfReady == -1) {
                            // If the ready column is missing, the video reads as not ready rather
                            // than failing.
                            _tmpReady = false;
                        } else {
                            final int _tmp;
                            _tmp = _cursor.getInt(_cursorIndexOfReady);
                            _tmpReady = _tmp != 0;
                        }
                        final int _tmpType;
                        if (_cursorIndexOfType == -1) {
                            _tmpType = 0;
                        } else {
                            _tmpType = _cursor.getInt(_cursorIndexOfType);
                        }
                        final Integer _tmpWidth;
                        // Nullable Integer columns check that the column exists and that its value
                        // is not NULL, so either case yields null instead of 0.
                        if (_cursorIndexOfWidth != -1) {
                            if (_cursor.isNull(_cursorIndexOfWidth)) {
                                _tmpWidth = null;
                            } else {
                                _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
                            }
                        } else {
                            _tmpWidth = null;
                        }
                        final Integer _tmpHeight;
                        if (_cursorIndexOfHeight != -1) {
                            if (_cursor.isNull(_cursorIndexOfHeight)) {
                                _tmpHeight = null;
                            } else {
                                _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
                            }
                        } else {
                            _tmpHeight = null;
                        }
                        final String _tmpUrl;
                        if (_cursorIndexOfUrl == -1) {
                            _tmpUrl = null;
                        } else {
                            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                        }
                        final Integer _tmpImageId;
                        if (_cursorIndexOfImageId != -1) {
                            if (_cursor.isNull(_cursorIndexOfImageId)) {
                                _tmpImageId = null;
                            } else {
                                _tmpImageId = _cursor.getInt(_cursorIndexOfImageId);
                            }
                        } else {
                            _tmpImageId = null;
                        }
                        final ArrayList<Image> _tmpImageCollection_1;
                        if (!_cursor.isNull(_cursorIndexOfImageId)) {
                            final long _tmpKey_2 = _cursor.getLong(_cursorIndexOfImageId);
                            _tmpImageCollection_1 = _collectionImage.get(_tmpKey_2);
                        } else {
                            _tmpImageCollection_1 = null;
                        }
                        // A video with no image_id gets a fresh empty list. Videos sharing an
                        // image_id share one list instance.
                        final ArrayList<Image> _tmpImage = _tmpImageCollection_1 == null ? new ArrayList<Image>() : _tmpImageCollection_1;
                        final Video _item_1;
                        _item_1 = new Video(_tmpId,_tmpReady,_tmpType,_tmpWidth,_tmpHeight,_tmpUrl,_tmpImageId);
                        // The image list is attached before the Video is added, so the caller sees
                        // it already complete.
                        _item_1.set_image(_tmpImage);
                        _tmpRelation.add(_item_1);
                    }
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * Replaces each key's null value in _map with the Image whose id matches; keys without a row
     * keep null. Unlike the list loaders, the results live in the map values themselves, so the
     * caller reads them back from _map.
     */
    private void __fetchRelationshipimagesAscomPrivevanUiTasksGroupieDataImage_1(
            final LongSparseArray<Image> _map) {
        if (_map.isEmpty()) {
            return;
        }
        // Too many keys for one query: load them in batches of 999.
        if (_map.size() > 999) {
            // Example: 1,200 keys are loaded as a batch of 999 followed by a batch of 201, each
            // batch starting from null values.
            LongSparseArray<Image> _tmpInnerMap = new LongSparseArray<Image>(999);
            int _tmpIndex = 0;
            int _mapIndex = 0;
            final int _limit = _map.size();
            while (_mapIndex < _limit) {
                _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
                _mapIndex++;
                _tmpIndex++;
                if (_tmpIndex == 999) {
                    __fetchRelationshipimagesAscomPrivevanUiTasksGroupieDataImage_1(_tmpInnerMap);
                    // The inner map receives new Image values rather than shared lists, so putAll
                    // has to write them back into _map; without it the caller's map would keep
                    // only the null placeholders.
                    _map.putAll(_tmpInnerMap);
                    _tmpInnerMap = new LongSparseArray<Image>(999);
                    _tmpIndex = 0;
                }
            }
            if (_tmpIndex > 0) {
                __fetchRelationshipimagesAscomPrivevanUiTasksGroupieDataImage_1(_tmpInnerMap);
                _map.putAll(_tmpInnerMap);
            }
            return;
        }
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT `id`,`width`,`height`,`small`,`medium`,`large`,`original` FROM `images` WHERE `id` IN (");
        final int _inputSize = _map.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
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
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "id");
            if (_itemKeyIndex == -1) {
                return;
            }
            final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
            final int _cursorIndexOfWidth = CursorUtil.getColumnIndex(_cursor, "width");
            final int _cursorIndexOfHeight = CursorUtil.getColumnIndex(_cursor, "height");
            final int _cursorIndexOfSmall = CursorUtil.getColumnIndex(_cursor, "small");
            final int _cursorIndexOfMedium = CursorUtil.getColumnIndex(_cursor, "medium");
            final int _cursorIndexOfLarge = CursorUtil.getColumnIndex(_cursor, "large");
            final int _cursorIndexOfOriginal = CursorUtil.getColumnIndex(_cursor, "original");
            while (_cursor.moveToNext()) {
                if (!_cursor.isNull(_itemKeyIndex)) {
                    final long _tmpKey = _cursor.getLong(_itemKeyIndex);
                    // containsKey is used instead of get, because every wanted key still maps to
                    // null, and get would return null for it just as for an unknown key.
                    if (_map.containsKey(_tmpKey)) {
                        final Image _value;
                        final int _tmpId;
                        if (_cursorIndexOfId == -1) {
                            _tmpId = 0;
                        } else {
                            _tmpId = _cursor.getInt(_cursorIndexOfId);
                        }
                        final int _tmpWidth;
                        if (_cursorIndexOfWidth == -1) {
                            _tmpWidth = 0;
                        } else {
                            _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
                        }
                        final int _tmpHeight;
                        if (_cursorIndexOfHeight == -1) {
                            _tmpHeight = 0;
                        } else {
                            _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
                        }
                        final String _tmpSmall;
                        if (_cursorIndexOfSmall == -1) {
                            _tmpSmall = null;
                        } else {
                            _tmpSmall = _cursor.getString(_cursorIndexOfSmall);
                        }
                        final String _tmpMedium;
                        if (_cursorIndexOfMedium == -1) {
                            _tmpMedium = null;
                        } else {
                            _tmpMedium = _cursor.getString(_cursorIndexOfMedium);
                        }
                        final String _tmpLarge;
                        if (_cursorIndexOfLarge == -1) {
                            _tmpLarge = null;
                        } else {
                            _tmpLarge = _cursor.getString(_cursorIndexOfLarge);
                        }
                        final String _tmpOriginal;
                        if (_cursorIndexOfOriginal == -1) {
                            _tmpOriginal = null;
                        } else {
                            _tmpOriginal = _cursor.getString(_cursorIndexOfOriginal);
                        }
                        _value = new Image(_tmpId,_tmpWidth,_tmpHeight,_tmpSmall,_tmpMedium,_tmpLarge,_tmpOriginal);
                        // put replaces the null placeholder. If several rows carried the same id,
                        // the last one read would win.
                        _map.put(_tmpKey, _value);
                    }
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * Replaces each key's null value in _map with the Video whose id matches, including that
     * video's image list; keys without a row keep null.
     */
    private void __fetchRelationshipvideosAscomPrivevanUiTasksGroupieDataVideo_1(
            final LongSparseArray<Video> _map) {
        if (_map.isEmpty()) {
            return;
        }
        // Too many keys for one query: load them in batches of 999.
        if (_map.size() > 999) {
            LongSparseArray<Video> _tmpInnerMap = new LongSparseArray<Video>(999);
            int _tmpIndex = 0;
            int _mapIndex = 0;
            final int _limit = _map.size();
            while (_mapIndex < _limit) {
                // Batches start with null values, as in the explanation image loader.
                _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
                _mapIndex++;
                _tmpIndex++;
                if (_tmpIndex == 999) {
                    __fetchRelationshipvideosAscomPrivevanUiTasksGroupieDataVideo_1(_tmpInnerMap);
                    // The loaded Video objects live only in the inner map until putAll copies them
                    // into _map, so this line is what makes them visible to the caller.
                    _map.putAll(_tmpInnerMap);
                    _tmpInnerMap = new LongSparseArray<Video>(999);
                    _tmpIndex = 0;
                }
            }
            if (_tmpIndex > 0) {
                __fetchRelationshipvideosAscomPrivevanUiTasksGroupieDataVideo_1(_tmpInnerMap);
                _map.putAll(_tmpInnerMap);
            }
            return;
        }
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT `id`,`ready`,`type`,`width`,`height`,`url`,`image_id` FROM `videos` WHERE `id` IN (");
        final int _inputSize = _map.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (int i = 0; i < _map.size(); i++) {
            long _item = _map.keyAt(i);
            _stmt.bindLong(_argIndex, _item);
            _argIndex ++;
        }
        final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
        try {
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "id");
            if (_itemKeyIndex == -1) {
                return;
            }
            final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
            final int _cursorIndexOfReady = CursorUtil.getColumnIndex(_cursor, "ready");
            final int _cursorIndexOfType = CursorUtil.getColumnIndex(_cursor, "type");
            final int _cursorIndexOfWidth = CursorUtil.getColumnIndex(_cursor, "width");
            final int _cursorIndexOfHeight = CursorUtil.getColumnIndex(_cursor, "height");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndex(_cursor, "url");
            final int _cursorIndexOfImageId = CursorUtil.getColumnIndex(_cursor, "image_id");
            // Each explanation video's image list is gathered and loaded in a first pass over this
            // cursor, the same way as in the video list loader.
            final LongSparseArray<ArrayList<Image>> _collectionImage = new LongSparseArray<ArrayList<Image>>();
            while (_cursor.moveToNext()) {
                if (!_cursor.isNull(_cursorIndexOfImageId)) {
                    final long _tmpKey = _cursor.getLong(_cursorIndexOfImageId);
                    ArrayList<Image> _tmpImageCollection = _collectionImage.get(_tmpKey);
                    if (_tmpImageCollection == null) {
                        _tmpImageCollection = new ArrayList<Image>();
                        _collectionImage.put(_tmpKey, _tmpImageCollection);
                    }
                }
            }
            _cursor.moveToPosition(-1);
            // Runs before any Video is built, so the second pass only looks up finished image
            // lists.
            __fetchRelationshipimagesAscomPrivevanUiTasksGroupieDataImage(_collectionImage);
            while (_cursor.moveToNext()) {
                if (!_cursor.isNull(_itemKeyIndex)) {
                    final long _tmpKey_1 = _cursor.getLong(_itemKeyIndex);
                    // As in the explanation image loader, membership is tested with containsKey
                    // because the wanted keys still hold null.
                    if (_map.containsKey(_tmpKey_1)) {
                        final Video _value;
                        final int _tmpId;
                        if (_cursorIndexOfId == -1) {
                            _tmpId = 0;
                        } else {
                            _tmpId = _cursor.getInt(_cursorIndexOfId);
                        }
                        final boolean _tmpReady;
                        if (_cursorIndexOfReady == -1) {
                            _tmpReady = false;
                        } else {
                            final int _tmp;
                            _tmp = _cursor.getInt(_cursorIndexOfReady);
                            _tmpReady = _tmp != 0;
                        }
                        final int _tmpType;
                        if (_cursorIndexOfType == -1) {
                            _tmpType = 0;
                        } else {
                            _tmpType = _cursor.getInt(_cursorIndexOfType);
                        }
                        final Integer _tmpWidth;
                        if (_cursorIndexOfWidth != -1) {
                            if (_cursor.isNull(_cursorIndexOfWidth)) {
                                _tmpWidth = null;
                            } else {
                                _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
                            }
                        } else {
                            _tmpWidth = null;
                        }
                        final Integer _tmpHeight;
                        if (_cursorIndexOfHeight != -1) {
                            if (_cursor.isNull(_cursorIndexOfHeight)) {
                                _tmpHeight = null;
                            } else {
                                _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
                            }
                        } else {
                            _tmpHeight = null;
                        }
                        final String _tmpUrl;
                        if (_cursorIndexOfUrl == -1) {
                            _tmpUrl = null;
                        } else {
                            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                        }
                        final Integer _tmpImageId;
                        if (_cursorIndexOfImageId != -1) {
                            if (_cursor.isNull(_cursorIndexOfImageId)) {
                                _tmpImageId = null;
                            } else {
                                _tmpImageId = _cursor.getInt(_cursorIndexOfImageId);
                            }
                        } else {
                            _tmpImageId = null;
                        }
                        final ArrayList<Image> _tmpImageCollection_1;
                        if (!_cursor.isNull(_cursorIndexOfImageId)) {
                            final long _tmpKey_2 = _cursor.getLong(_cursorIndexOfImageId);
                            _tmpImageCollection_1 = _collectionImage.get(_tmpKey_2);
                        } else {
                            _tmpImageCollection_1 = null;
                        }
                        final ArrayList<Image> _tmpImage = _tmpImageCollection_1 == null ? new ArrayList<Image>() : _tmpImageCollection_1;
                        _value = new Video(_tmpId,_tmpReady,_tmpType,_tmpWidth,_tmpHeight,_tmpUrl,_tmpImageId);
                        _value.set_image(_tmpImage);
                        // Replaces the placeholder with the finished Video, image list already
                        // attached.
                        _map.put(_tmpKey_1, _value);
                    }
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * Matches upload jobs by task_id, not by their own id: each groupie_upload_jobs row whose
     * task_id is a key is appended to that task's list, so a task with three jobs gets a list of
     * three.
     */
    private void __fetchRelationshipgroupieUploadJobsAscomPrivevanUploadDataUploadJob(
            final LongSparseArray<ArrayList<UploadJob>> _map) {
        if (_map.isEmpty()) {
            return;
        }
        // Too many keys for one query: load them in batches of 999.
        if (_map.size() > 999) {
            // The batches share list objects with _map, so jobs land directly in the lists each
            // task already holds.
            LongSparseArray<ArrayList<UploadJob>> _tmpInnerMap = new LongSparseArray<ArrayList<UploadJob>>(999);
            int _tmpIndex = 0;
            int _mapIndex = 0;
            final int _limit = _map.size();
            while (_mapIndex < _limit) {
                _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
                _mapIndex++;
                _tmpIndex++;
                if (_tmpIndex == 999) {
                    __fetchRelationshipgroupieUploadJobsAscomPrivevanUploadDataUploadJob(_tmpInnerMap);
                    _tmpInnerMap = new LongSparseArray<ArrayList<UploadJob>>(999);
                    _tmpIndex = 0;
                }
            }
            if (_tmpIndex > 0) {
                __fetchRelationshipgroupieUploadJobsAscomPrivevanUploadDataUploadJob(_tmpInnerMap);
            }
            return;
        }
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // No ORDER BY is given, so the order of jobs within one task's list is whatever order
        // SQLite returns the rows in.
        _stringBuilder.append("SELECT `id`,`event_id`,`task_id`,`status`,`uri`,`start_timestamp`,`file_path`,`file_size_bytes`,`uploaded_bytes`,`worker_uuid` FROM `groupie_upload_jobs` WHERE `task_id` IN (");
        final int _inputSize = _map.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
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
            // task_id is the key column here. Without it the loader returns, and every task keeps
            // its empty list.
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "task_id");
            if (_itemKeyIndex == -1) {
                return;
            }
            final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
            final int _cursorIndexOfEventId = CursorUtil.getColumnIndex(_cursor, "event_id");
            final int _cursorIndexOfTaskId = CursorUtil.getColumnIndex(_cursor, "task_id");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndex(_cursor, "status");
            final int _cursorIndexOfUri = CursorUtil.getColumnIndex(_cursor, "uri");
            final int _cursorIndexOfStartTimestamp = CursorUtil.getColumnIndex(_cursor, "start_timestamp");
            final int _cursorIndexOfFilePath = CursorUtil.getColumnIndex(_cursor, "file_path");
            final int _cursorIndexOfFileSizeBytes = CursorUtil.getColumnIndex(_cursor, "file_size_bytes");
            final int _cursorIndexOfUploadedBytes = CursorUtil.getColumnIndex(_cursor, "uploaded_bytes");
            final int _cursorIndexOfWorkerUuid = CursorUtil.getColumnIndex(_cursor, "worker_uuid");
            while (_cursor.moveToNext()) {
                final long _tmpKey = _cursor.getLong(_itemKeyIndex);
                final ArrayList<UploadJob> _tmpRelation = _map.get(_tmpKey);
                // Jobs whose task_id is not a key of this batch are skipped.
                if (_tmpRelation != null) {
                    final UploadJob _item_1;
                    final int _tmpId;
                    if (_cursorIndexOfId == -1) {
                        _tmpId = 0;
                    } else {
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                    }
                    final int _tmpEventId;
                    if (_cursorIndexOfEventId == -1) {
                        _tmpEventId = 0;
                    } else {
                        _tmpEventId = _cursor.getInt(_cursorIndexOfEventId);
                    }
                    final int _tmpTaskId;
                    if (_cursorIndexOfTaskId == -1) {
                        _tmpTaskId = 0;
                    } else {
                        _tmpTaskId = _cursor.getInt(_cursorIndexOfTaskId);
                    }
                    final int _tmpStatus;
                    if (_cursorIndexOfStatus == -1) {
                        _tmpStatus = 0;
                    } else {
                        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                    }
                    final Uri _tmpUri;
                    if (_cursorIndexOfUri == -1) {
                        _tmpUri = null;
                    } else {
                        final String _tmp;
                        _tmp = _cursor.getString(_cursorIndexOfUri);
                        // The stored text is passed to the shared UriTypeConverter to get the Uri
                        // held by the UploadJob.
                        _tmpUri = __uriTypeConverter.fromString(_tmp);
                    }
                    final int _tmpStartTimestamp;
                    if (_cursorIndexOfStartTimestamp == -1) {
                        _tmpStartTimestamp = 0;
                    } else {
                        _tmpStartTimestamp = _cursor.getInt(_cursorIndexOfStartTimestamp);
                    }
                    final String _tmpFilePath;
                    if (_cursorIndexOfFilePath == -1) {
                        _tmpFilePath = null;
                    } else {
                        _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
                    }
                    final long _tmpFileSizeBytes;
                    if (_cursorIndexOfFileSizeBytes == -1) {
                        _tmpFileSizeBytes = 0;
                    } else {
                        // Both byte counts are read with getLong, so sizes beyond the int range
                        // keep their full value.
                        _tmpFileSizeBytes = _cursor.getLong(_cursorIndexOfFileSizeBytes);
                    }
                    final long _tmpUploadedBytes;
                    if (_cursorIndexOfUploadedBytes == -1) {
                        _tmpUploadedBytes = 0;
                    } else {
                        _tmpUploadedBytes = _cursor.getLong(_cursorIndexOfUploadedBytes);
                    }
                    final UUID _tmpWorkerUuid;
                    if (_cursorIndexOfWorkerUuid == -1) {
                        _tmpWorkerUuid = null;
                    } else {
                        final String _tmp_1;
                        _tmp_1 = _cursor.getString(_cursorIndexOfWorkerUuid);
                        // The worker id text goes through the shared UuidTypeConverter to become
                        // the UUID held by the job.
                        _tmpWorkerUuid = __uuidTypeConverter.fromString(_tmp_1);
                    }
                    // Arguments follow the UploadJob constructor's order: id, event id, task id,
                    // status, uri, start timestamp, file path, file size, uploaded bytes and
                    // worker UUID.
                    _item_1 = new UploadJob(_tmpId,_tmpEventId,_tmpTaskId,_tmpStatus,_tmpUri,_tmpStartTimestamp,_tmpFilePath,_tmpFileSizeBytes,_tmpUploadedBytes,_tmpWorkerUuid);
                    _tmpRelation.add(_item_1);
                }
            }
        } finally {
            _cursor.close();
        }
    }
}
