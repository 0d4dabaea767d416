/*
 * Stores and reads image-match tasks, their images and the pin_to_image links that join them, on
 * top of a Room database. Writes go through three INSERT OR REPLACE adapters and a set of reusable
 * UPDATE and DELETE statements, and each write runs inside its own transaction. Three composite
 * operations hand off to ImageMatchDao.DefaultImpls inside one outer transaction, so the calls
 * they make back into this DAO commit or roll back together. Reads first query tasks_image_match
 * and collect the keys each row needs. Private relation fetchers then load the matching
 * task_images, pins and linked images in batched IN queries, and each task row is paired with what
 * was found. The game-data read is an Observable that re-runs when any of its four tables change,
 * while result and image reads are Singles that fail on an empty result.
 */
package com.privevan.map.data.database;

import android.database.Cursor;

import androidx.collection.LongSparseArray;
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

import com.privevan.common.data.ListConverter;
import com.privevan.map.MMGameData;
import com.privevan.map.MMResultsData;
import com.privevan.map.data.ImageMatchTask;
import com.privevan.map.data.TaskPin;
import com.privevan.ui.tasks.pindetails.data.TaskImage;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ImageMatchDao_Impl implements ImageMatchDao {
  // Database that every adapter, shared statement and query in this class runs against; all write
  // transactions and all relation reads are opened on it.
  private final RoomDatabase __db;

  // Writes one whole ImageMatchTask row into ten bound columns; upsertTask and upsertTasks both
  // use it.
  private final EntityInsertionAdapter<ImageMatchTask> __insertionAdapterOfImageMatchTask;

  // Writes TaskImage rows in eight bound columns; used by upsertImages.
  private final EntityInsertionAdapter<TaskImage> __insertionAdapterOfTaskImage;

  // Writes pin_id and image_id link rows; used by insertPinToImageList.
  private final EntityInsertionAdapter<PinToImage> __insertionAdapterOfPinToImage;

  // Each shared statement below holds one compiled UPDATE or DELETE. Its method acquires it, binds
  // it, runs it and releases it; a caller that arrives while the cached instance is in use gets a
  // freshly compiled one instead.
  private final SharedSQLiteStatement __preparedStmtOfSetImageUsed;

  private final SharedSQLiteStatement __preparedStmtOfSetAnswer;

  private final SharedSQLiteStatement __preparedStmtOfUseHint;

  private final SharedSQLiteStatement __preparedStmtOfSetGivenUp;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllTasks;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllTaskImages;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllPinImageLinks;

  private final SharedSQLiteStatement __preparedStmtOfDeleteImagesForTask;

  private final SharedSQLiteStatement __preparedStmtOfUpdateUploadedImage;

  // Turns a task's image id list into the text stored in image_ids and back again; this one
  // instance serves the task adapter and every task read.
  private final ListConverter __listConverter = new ListConverter();

  // Only builds the adapters and statements. Their SQL is compiled lazily on the first insert or
  // acquire, so creating the DAO touches no tables.
  public ImageMatchDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfImageMatchTask = new EntityInsertionAdapter<ImageMatchTask>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means that inserting a task that conflicts with an existing row deletes that
        // row and writes this one instead of failing, which is why the callers are named upsert.
        // The column order here fixes bind indexes 1 to 10 below.
        return "INSERT OR REPLACE INTO `tasks_image_match` (`id`,`points`,`selected_answer`,`link`,`correct_answer`,`is_hint_used`,`is_given_up`,`image_ids`,`street_view_panorama`,`proposed_image_url`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ImageMatchTask value) {
        // Indexes are 1-based and follow the column list. A nullable Integer is bound as NULL
        // rather than unboxed, so a task with no selected answer keeps selected_answer NULL.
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
        // is_hint_used has three states: null binds NULL, true binds 1 and false binds 0. Reads
        // map NULL back to null and any non-zero value to true.
        final Integer _tmp;
        if (value.isHintUsed() == null) {
          _tmp = null;
        } else {
          _tmp = value.isHintUsed() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp);
        }
        // isGivenUp is a primitive flag, so column 7 always gets 0 or 1 and never NULL.
        final int _tmp_1 = value.isGivenUp() ? 1 : 0;
        stmt.bindLong(7, _tmp_1);
        // The converter's string form goes into image_ids, and a null string from it is stored as
        // NULL. Reads pass the stored text back through toMappedItem to rebuild the list.
        final String _tmp_2 = __listConverter.convertMapArr(value.getImageIds());
        if (_tmp_2 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_2);
        }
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
    this.__insertionAdapterOfTaskImage = new EntityInsertionAdapter<TaskImage>(__db) {
      @Override
      public String createQuery() {
        // Same replace rule as the task adapter. A reinserted image takes whatever is_used the
        // incoming object holds, so an image that setImageUsed marked 1 goes back to 0 if it is
        // reinserted with isUsed false.
        return "INSERT OR REPLACE INTO `task_images` (`id`,`width`,`height`,`small`,`medium`,`large`,`original`,`is_used`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TaskImage value) {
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
        // The primitive isUsed becomes 0 or 1; reads treat any non-zero value as true.
        final int _tmp = value.isUsed() ? 1 : 0;
        stmt.bindLong(8, _tmp);
      }
    };
    this.__insertionAdapterOfPinToImage = new EntityInsertionAdapter<PinToImage>(__db) {
      @Override
      public String createQuery() {
        // A link that conflicts with an existing row replaces it instead of failing, so
        // reinserting an overlapping list does not abort the transaction.
        return "INSERT OR REPLACE INTO `pin_to_image` (`pin_id`,`image_id`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PinToImage value) {
        stmt.bindLong(1, value.getPinId());
        stmt.bindLong(2, value.getImageId());
      }
    };
    this.__preparedStmtOfSetImageUsed = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Marks one image used. An id with no row updates nothing and raises no error.
        final String _query = "UPDATE task_images SET is_used = 1 WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfSetAnswer = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The answer is bound first and the task id second, matching the placeholder order in the
        // SQL; that is the reverse of the parameter order in setAnswer(taskId, answerId).
        final String _query = "UPDATE tasks_image_match SET selected_answer = ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUseHint = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Sets the flag to 1 whatever it held before, NULL or 0, so a repeated call has no further
        // effect.
        final String _query = "UPDATE tasks_image_match SET is_hint_used = 1 WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfSetGivenUp = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Records the correct answer and the given-up flag in one statement, so a reader never
        // sees one without the other.
        final String _query = "UPDATE tasks_image_match SET correct_answer = ?, is_given_up = 1 WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllTasks = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every task row is removed; task_images and pin_to_image are left as
        // they are.
        final String _query = "DELETE FROM tasks_image_match";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllTaskImages = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Empties task_images entirely; link rows that point at the removed images stay in
        // pin_to_image.
        final String _query = "DELETE FROM task_images";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllPinImageLinks = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Empties the link table only; tasks and images are not touched.
        final String _query = "DELETE FROM pin_to_image";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteImagesForTask = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // pin_id is matched against a task id here. The game-data read uses the same key to gather
        // a task's images through pin_to_image, so this drops every image link of one task without
        // deleting the images themselves.
        final String _query = "DELETE FROM pin_to_image WHERE pin_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateUploadedImage = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The URL is bound first and the task id second; a null URL clears the column.
        final String _query = "UPDATE tasks_image_match SET proposed_image_url = ? WHERE id = ?";
        return _query;
      }
    };
  }

  // Room's check that this blocking call is not made inside a suspending transaction runs first.
  // The insert then runs in a transaction that commits only if setTransactionSuccessful is
  // reached, so an exception while binding rolls it back.
  @Override
  public void upsertTask(final ImageMatchTask task) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfImageMatchTask.insert(task);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // The whole list is written in one transaction: either every task is stored or, if any bind or
  // insert throws, none is. An empty list commits nothing.
  @Override
  public void upsertTasks(final List<ImageMatchTask> tasks) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfImageMatchTask.insert(tasks);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // All images are inserted together or not at all; an image with an existing key is replaced,
  // including its is_used flag.
  @Override
  public void upsertImages(final List<TaskImage> images) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfTaskImage.insert(images);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Inserts every link row in one transaction. If called from inside insertImages or
  // updateImagesForTask, it joins that outer transaction.
  @Override
  public void insertPinToImageList(final List<PinToImage> pinToImageList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPinToImage.insert(pinToImageList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Passes this DAO to the interface's default body so its calls reach the methods here. The outer
  // transaction wraps all of them, and an inner failure that skips setTransactionSuccessful makes
  // the whole group roll back when the outer one ends. Unlike the single-step methods, it makes no
  // suspending-transaction check before it starts.
  @Override
  public void insertImages(final List<ImageMatchTask> tasks, final List<TaskImage> images) {
    __db.beginTransaction();
    try {
      ImageMatchDao.DefaultImpls.insertImages(this, tasks, images);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Same pattern as insertImages: the default body runs inside one transaction, so its deletes and
  // inserts for the task land together.
  @Override
  public void updateImagesForTask(final ImageMatchTask task) {
    __db.beginTransaction();
    try {
      ImageMatchDao.DefaultImpls.updateImagesForTask(this, task);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Runs the default body's deletes in one transaction, so another reader sees either all the
  // tables before the deletes or after them.
  @Override
  public void deleteEverything() {
    __db.beginTransaction();
    try {
      ImageMatchDao.DefaultImpls.deleteEverything(this);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // The statement is bound before the transaction starts and released only after it ends, in
  // finally, so the compiled statement goes back for reuse even when the update throws.
  @Override
  public void setImageUsed(final int imageId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetImageUsed.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, imageId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfSetImageUsed.release(_stmt);
    }
  }

  @Override
  public void setAnswer(final int taskId, final int answerId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetAnswer.acquire();
    int _argIndex = 1;
    // Index 1 takes answerId and index 2 takes taskId. For example, setAnswer(5, 42) writes
    // selected_answer = 42 on the task with id 5.
    _stmt.bindLong(_argIndex, answerId);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, taskId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfSetAnswer.release(_stmt);
    }
  }

  @Override
  public void useHint(final int taskId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUseHint.acquire();
    int _argIndex = 1;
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

  // Binds like setAnswer: setGivenUp(5, 42) sets correct_answer = 42 and is_given_up = 1 on task 5
  // and leaves selected_answer alone.
  @Override
  public void setGivenUp(final int taskId, final int answerId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetGivenUp.acquire();
    int _argIndex = 1;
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

  // Takes no arguments, so the acquired statement is run as it is.
  @Override
  public void deleteAllTasks() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllTasks.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllTasks.release(_stmt);
    }
  }

  @Override
  public void deleteAllTaskImages() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllTaskImages.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllTaskImages.release(_stmt);
    }
  }

  @Override
  public void deleteAllPinImageLinks() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllPinImageLinks.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllPinImageLinks.release(_stmt);
    }
  }

  // Removes only link rows whose pin_id equals taskId; the images and the task row stay.
  @Override
  public void deleteImagesForTask(final int taskId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteImagesForTask.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, taskId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteImagesForTask.release(_stmt);
    }
  }

  @Override
  public void updateUploadedImage(final int taskId, final String imageUrl) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateUploadedImage.acquire();
    int _argIndex = 1;
    // A null URL binds NULL, which clears any earlier proposed image for the task.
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

  // Builds MMGameData for one task id: the task itself, the images linked to it, the pin with the
  // same id, and the selected and correct images.
  @Override
  public Observable<MMGameData> getTaskGameData(final int id) {
    final String _sql = "SELECT * FROM tasks_image_match WHERE id = ?";
    // The query is acquired once, outside the callable, and every emission reuses it. That is why
    // it is released in finalize and not after the first run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // The true argument runs the callable in a transaction. Listing these four tables makes the
    // observable query again whenever any of them changes, including pins and task_images, which
    // only the relation fetches read.
    return RxRoom.createObservable(__db, true, new String[]{"pin_to_image","task_images","pins","tasks_image_match"}, new Callable<MMGameData>() {
      @Override
      public MMGameData call() throws Exception {
        // The main query and its relation fetches share one transaction, so the task row and the
        // rows fetched for it reflect one consistent state.
        __db.beginTransaction();
        try {
          // Passing true lets DBUtil copy the rows into memory, which matters here because the
          // cursor is walked twice.
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            // getColumnIndexOrThrow fails fast if the result lacks a column this mapping needs.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "points");
            final int _cursorIndexOfSelectedAnswer = CursorUtil.getColumnIndexOrThrow(_cursor, "selected_answer");
            final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
            final int _cursorIndexOfCorrectAnswer = CursorUtil.getColumnIndexOrThrow(_cursor, "correct_answer");
            final int _cursorIndexOfIsHintUsed = CursorUtil.getColumnIndexOrThrow(_cursor, "is_hint_used");
            final int _cursorIndexOfIsGivenUp = CursorUtil.getColumnIndexOrThrow(_cursor, "is_given_up");
            final int _cursorIndexOfImageIds = CursorUtil.getColumnIndexOrThrow(_cursor, "image_ids");
            final int _cursorIndexOfStreetViewPanorama = CursorUtil.getColumnIndexOrThrow(_cursor, "street_view_panorama");
            final int _cursorIndexOfProposedImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "proposed_image_url");
            // A first pass over the rows fills four key maps. The image lists and the pin are
            // keyed by the task id, and the selected and correct images by the answer ids. Values
            // start as empty lists or null and are filled by the fetchers.
            final LongSparseArray<ArrayList<TaskImage>> _collectionImages = new LongSparseArray<ArrayList<TaskImage>>();
            final LongSparseArray<TaskPin> _collectionChosenPin = new LongSparseArray<TaskPin>();
            final LongSparseArray<TaskImage> _collectionSelectedImage = new LongSparseArray<TaskImage>();
            final LongSparseArray<TaskImage> _collectionCorrectImage = new LongSparseArray<TaskImage>();
            while (_cursor.moveToNext()) {
              final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
              ArrayList<TaskImage> _tmpImagesCollection = _collectionImages.get(_tmpKey);
              if (_tmpImagesCollection == null) {
                _tmpImagesCollection = new ArrayList<TaskImage>();
                _collectionImages.put(_tmpKey, _tmpImagesCollection);
              }
              // The pin map is keyed by the task's own id, so the pin returned later is the pins
              // row whose id equals this task's id.
              _collectionChosenPin.put(_cursor.getLong(_cursorIndexOfId), null);
              if (!_cursor.isNull(_cursorIndexOfSelectedAnswer)) {
                // A NULL answer adds no key, so an unanswered task triggers no image lookup for
                // it.
                _collectionSelectedImage.put(_cursor.getLong(_cursorIndexOfSelectedAnswer), null);
              }
              if (!_cursor.isNull(_cursorIndexOfCorrectAnswer)) {
                _collectionCorrectImage.put(_cursor.getLong(_cursorIndexOfCorrectAnswer), null);
              }
            }
            // Rewinds, because the first pass left the cursor past the last row and the second
            // pass starts at moveToFirst.
            _cursor.moveToPosition(-1);
            // Each fetch sends one IN query per batch of keys and fills its map in place. The
            // selected and correct maps share one fetcher because both answers are task_images
            // ids.
            __fetchRelationshipTaskImageAscomPrivevanMapDataTaskImage(_collectionImages);
            __fetchRelationshipTaskPinAscomPrivevanMapDataTaskPin(_collectionChosenPin);
            __fetchRelationshipTaskImageAscomPrivevanMapDataTaskImage_1(_collectionSelectedImage);
            __fetchRelationshipTaskImageAscomPrivevanMapDataTaskImage_1(_collectionCorrectImage);
            final MMGameData _result;
            // Only the first row becomes the result. With WHERE id = ? there is at most one row,
            // and no row yields null.
            if(_cursor.moveToFirst()) {
              final ImageMatchTask _tmpTask;
              // A task object is built unless every column is NULL. Primitive columns are read
              // with getInt, so a NULL id or points would come back as 0.
              if (!(_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfPoints) && _cursor.isNull(_cursorIndexOfSelectedAnswer) && _cursor.isNull(_cursorIndexOfLink) && _cursor.isNull(_cursorIndexOfCorrectAnswer) && _cursor.isNull(_cursorIndexOfIsHintUsed) && _cursor.isNull(_cursorIndexOfIsGivenUp) && _cursor.isNull(_cursorIndexOfImageIds) && _cursor.isNull(_cursorIndexOfStreetViewPanorama) && _cursor.isNull(_cursorIndexOfProposedImageUrl))) {
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                final int _tmpPoints;
                _tmpPoints = _cursor.getInt(_cursorIndexOfPoints);
                final Integer _tmpSelectedAnswer;
                if (_cursor.isNull(_cursorIndexOfSelectedAnswer)) {
                  _tmpSelectedAnswer = null;
                } else {
                  _tmpSelectedAnswer = _cursor.getInt(_cursorIndexOfSelectedAnswer);
                }
                final String _tmpLink;
                _tmpLink = _cursor.getString(_cursorIndexOfLink);
                final Integer _tmpCorrectAnswer;
                if (_cursor.isNull(_cursorIndexOfCorrectAnswer)) {
                  _tmpCorrectAnswer = null;
                } else {
                  _tmpCorrectAnswer = _cursor.getInt(_cursorIndexOfCorrectAnswer);
                }
                final Boolean _tmpIsHintUsed;
                final Integer _tmp;
                if (_cursor.isNull(_cursorIndexOfIsHintUsed)) {
                  _tmp = null;
                } else {
                  _tmp = _cursor.getInt(_cursorIndexOfIsHintUsed);
                }
                // Stored 1 gives true, 0 gives false and NULL gives null.
                _tmpIsHintUsed = _tmp == null ? null : _tmp != 0;
                final boolean _tmpIsGivenUp;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsGivenUp);
                _tmpIsGivenUp = _tmp_1 != 0;
                final List<Integer> _tmpImageIds;
                final String _tmp_2;
                _tmp_2 = _cursor.getString(_cursorIndexOfImageIds);
                // The text from image_ids is turned back into the list that convertMapArr produced
                // on insert.
                _tmpImageIds = __listConverter.toMappedItem(_tmp_2);
                final String _tmpStreetViewPanorama;
                _tmpStreetViewPanorama = _cursor.getString(_cursorIndexOfStreetViewPanorama);
                final String _tmpProposedImageUrl;
                _tmpProposedImageUrl = _cursor.getString(_cursorIndexOfProposedImageUrl);
                _tmpTask = new ImageMatchTask(_tmpId,_tmpPoints,_tmpSelectedAnswer,_tmpLink,_tmpCorrectAnswer,_tmpIsHintUsed,_tmpIsGivenUp,_tmpImageIds,_tmpStreetViewPanorama,_tmpProposedImageUrl);
              }  else  {
                _tmpTask = null;
              }
              // A task with no linked images gets an empty list instead of null.
              ArrayList<TaskImage> _tmpImagesCollection_1 = _collectionImages.get(_cursor.getLong(_cursorIndexOfId));
              if (_tmpImagesCollection_1 == null) {
                _tmpImagesCollection_1 = new ArrayList<TaskImage>();
              }
              final TaskPin _tmpChosenPin;
              // This is null when the pins table has no row with this id.
              _tmpChosenPin = _collectionChosenPin.get(_cursor.getLong(_cursorIndexOfId));
              final TaskImage _tmpSelected;
              if (!_cursor.isNull(_cursorIndexOfSelectedAnswer)) {
                _tmpSelected = _collectionSelectedImage.get(_cursor.getLong(_cursorIndexOfSelectedAnswer));
              }  else  {
                _tmpSelected = null;
              }
              final TaskImage _tmpCorrect;
              if (!_cursor.isNull(_cursorIndexOfCorrectAnswer)) {
                _tmpCorrect = _collectionCorrectImage.get(_cursor.getLong(_cursorIndexOfCorrectAnswer));
              }  else  {
                _tmpCorrect = null;
              }
              // Selected and correct stay null both when the answer column is NULL and when no
              // task_images row has that id.
              _result = new MMGameData(_tmpTask,_tmpImagesCollection_1,_tmpChosenPin,_tmpSelected,_tmpCorrect);
            }  else  {
              _result = null;
            }
            // The transaction is marked successful only after the result is built. Any throw
            // before this point makes endTransaction roll back, which for a read simply ends it.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      // Returns the query to the shared pool once the callable is garbage collected; until then
      // every re-run binds nothing new and reuses it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // The same task read as getTaskGameData, but with no image list and no watching of table
  // changes: it runs once for each subscription.
  @Override
  public Single<MMResultsData> getResultData(final int id) {
    final String _sql = "SELECT * FROM tasks_image_match WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // Unlike createObservable, createSingle runs the callable once per subscriber, and the
    // callable opens its own transaction.
    return RxRoom.createSingle(new Callable<MMResultsData>() {
      @Override
      public MMResultsData call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "points");
            final int _cursorIndexOfSelectedAnswer = CursorUtil.getColumnIndexOrThrow(_cursor, "selected_answer");
            final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
            final int _cursorIndexOfCorrectAnswer = CursorUtil.getColumnIndexOrThrow(_cursor, "correct_answer");
            final int _cursorIndexOfIsHintUsed = CursorUtil.getColumnIndexOrThrow(_cursor, "is_hint_used");
            final int _cursorIndexOfIsGivenUp = CursorUtil.getColumnIndexOrThrow(_cursor, "is_given_up");
            final int _cursorIndexOfImageIds = CursorUtil.getColumnIndexOrThrow(_cursor, "image_ids");
            final int _cursorIndexOfStreetViewPanorama = CursorUtil.getColumnIndexOrThrow(_cursor, "street_view_panorama");
            final int _cursorIndexOfProposedImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "proposed_image_url");
            // Only three key maps are needed, since MMResultsData carries no image list.
            final LongSparseArray<TaskPin> _collectionChosenPin = new LongSparseArray<TaskPin>();
            final LongSparseArray<TaskImage> _collectionSelectedImage = new LongSparseArray<TaskImage>();
            final LongSparseArray<TaskImage> _collectionCorrectImage = new LongSparseArray<TaskImage>();
            while (_cursor.moveToNext()) {
              _collectionChosenPin.put(_cursor.getLong(_cursorIndexOfId), null);
              if (!_cursor.isNull(_cursorIndexOfSelectedAnswer)) {
                _collectionSelectedImage.put(_cursor.getLong(_cursorIndexOfSelectedAnswer), null);
              }
              if (!_cursor.isNull(_cursorIndexOfCorrectAnswer)) {
                _collectionCorrectImage.put(_cursor.getLong(_cursorIndexOfCorrectAnswer), null);
              }
            }
            _cursor.moveToPosition(-1);
            __fetchRelationshipTaskPinAscomPrivevanMapDataTaskPin(_collectionChosenPin);
            __fetchRelationshipTaskImageAscomPrivevanMapDataTaskImage_1(_collectionSelectedImage);
            __fetchRelationshipTaskImageAscomPrivevanMapDataTaskImage_1(_collectionCorrectImage);
            final MMResultsData _result;
            if(_cursor.moveToFirst()) {
              final ImageMatchTask _tmpTask;
              if (!(_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfPoints) && _cursor.isNull(_cursorIndexOfSelectedAnswer) && _cursor.isNull(_cursorIndexOfLink) && _cursor.isNull(_cursorIndexOfCorrectAnswer) && _cursor.isNull(_cursorIndexOfIsHintUsed) && _cursor.isNull(_cursorIndexOfIsGivenUp) && _cursor.isNull(_cursorIndexOfImageIds) && _cursor.isNull(_cursorIndexOfStreetViewPanorama) && _cursor.isNull(_cursorIndexOfProposedImageUrl))) {
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                final int _tmpPoints;
                _tmpPoints = _cursor.getInt(_cursorIndexOfPoints);
                final Integer _tmpSelectedAnswer;
                if (_cursor.isNull(_cursorIndexOfSelectedAnswer)) {
                  _tmpSelectedAnswer = null;
                } else {
                  _tmpSelectedAnswer = _cursor.getInt(_cursorIndexOfSelectedAnswer);
                }
                final String _tmpLink;
                _tmpLink = _cursor.getString(_cursorIndexOfLink);
                final Integer _tmpCorrectAnswer;
                if (_cursor.isNull(_cursorIndexOfCorrectAnswer)) {
                  _tmpCorrectAnswer = null;
                } else {
                  _tmpCorrectAnswer = _cursor.getInt(_cursorIndexOfCorrectAnswer);
                }
                final Boolean _tmpIsHintUsed;
                final Integer _tmp;
                if (_cursor.isNull(_cursorIndexOfIsHintUsed)) {
                  _tmp = null;
                } else {
                  _tmp = _cursor.getInt(_cursorIndexOfIsHintUsed);
                }
                _tmpIsHintUsed = _tmp == null ? null : _tmp != 0;
                final boolean _tmpIsGivenUp;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsGivenUp);
                _tmpIsGivenUp = _tmp_1 != 0;
                final List<Integer> _tmpImageIds;
                final String _tmp_2;
                _tmp_2 = _cursor.getString(_cursorIndexOfImageIds);
                _tmpImageIds = __listConverter.toMappedItem(_tmp_2);
                final String _tmpStreetViewPanorama;
                _tmpStreetViewPanorama = _cursor.getString(_cursorIndexOfStreetViewPanorama);
                final String _tmpProposedImageUrl;
                _tmpProposedImageUrl = _cursor.getString(_cursorIndexOfProposedImageUrl);
                _tmpTask = new ImageMatchTask(_tmpId,_tmpPoints,_tmpSelectedAnswer,_tmpLink,_tmpCorrectAnswer,_tmpIsHintUsed,_tmpIsGivenUp,_tmpImageIds,_tmpStreetViewPanorama,_tmpProposedImageUrl);
              }  else  {
                _tmpTask = null;
              }
              final TaskPin _tmpChosenPin;
              _tmpChosenPin = _collectionChosenPin.get(_cursor.getLong(_cursorIndexOfId));
              final TaskImage _tmpSelected;
              if (!_cursor.isNull(_cursorIndexOfSelectedAnswer)) {
                _tmpSelected = _collectionSelectedImage.get(_cursor.getLong(_cursorIndexOfSelectedAnswer));
              }  else  {
                _tmpSelected = null;
              }
              final TaskImage _tmpCorrect;
              if (!_cursor.isNull(_cursorIndexOfCorrectAnswer)) {
                _tmpCorrect = _collectionCorrectImage.get(_cursor.getLong(_cursorIndexOfCorrectAnswer));
              }  else  {
                _tmpCorrect = null;
              }
              _result = new MMResultsData(_tmpTask,_tmpChosenPin,_tmpSelected,_tmpCorrect);
            }  else  {
              _result = null;
            }
            // A missing task makes the Single fail with EmptyResultSetException carrying the SQL,
            // because a Single cannot emit null.
            if (_result == null) {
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

  // Lists MMResultsData for every task that has a correct answer, with pins and images gathered in
  // batches for all rows at once.
  @Override
  public Single<List<MMResultsData>> getAllResultsRx() {
    // Only tasks with a recorded correct answer are read, so every row adds a key to the
    // correct-image map.
    final String _sql = "SELECT * FROM tasks_image_match WHERE correct_answer IS NOT NULL";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<List<MMResultsData>>() {
      @Override
      public List<MMResultsData> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "points");
            final int _cursorIndexOfSelectedAnswer = CursorUtil.getColumnIndexOrThrow(_cursor, "selected_answer");
            final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
            final int _cursorIndexOfCorrectAnswer = CursorUtil.getColumnIndexOrThrow(_cursor, "correct_answer");
            final int _cursorIndexOfIsHintUsed = CursorUtil.getColumnIndexOrThrow(_cursor, "is_hint_used");
            final int _cursorIndexOfIsGivenUp = CursorUtil.getColumnIndexOrThrow(_cursor, "is_given_up");
            final int _cursorIndexOfImageIds = CursorUtil.getColumnIndexOrThrow(_cursor, "image_ids");
            final int _cursorIndexOfStreetViewPanorama = CursorUtil.getColumnIndexOrThrow(_cursor, "street_view_panorama");
            final int _cursorIndexOfProposedImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "proposed_image_url");
            final LongSparseArray<TaskPin> _collectionChosenPin = new LongSparseArray<TaskPin>();
            final LongSparseArray<TaskImage> _collectionSelectedImage = new LongSparseArray<TaskImage>();
            final LongSparseArray<TaskImage> _collectionCorrectImage = new LongSparseArray<TaskImage>();
            while (_cursor.moveToNext()) {
              _collectionChosenPin.put(_cursor.getLong(_cursorIndexOfId), null);
              if (!_cursor.isNull(_cursorIndexOfSelectedAnswer)) {
                _collectionSelectedImage.put(_cursor.getLong(_cursorIndexOfSelectedAnswer), null);
              }
              if (!_cursor.isNull(_cursorIndexOfCorrectAnswer)) {
                _collectionCorrectImage.put(_cursor.getLong(_cursorIndexOfCorrectAnswer), null);
              }
            }
            _cursor.moveToPosition(-1);
            __fetchRelationshipTaskPinAscomPrivevanMapDataTaskPin(_collectionChosenPin);
            __fetchRelationshipTaskImageAscomPrivevanMapDataTaskImage_1(_collectionSelectedImage);
            __fetchRelationshipTaskImageAscomPrivevanMapDataTaskImage_1(_collectionCorrectImage);
            // The list is presized to the row count. Because the cursor was rewound to -1, this
            // loop sees every row again and makes one MMResultsData per task in query order; an
            // empty table gives an empty list rather than an error.
            final List<MMResultsData> _result = new ArrayList<MMResultsData>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final MMResultsData _item;
              final ImageMatchTask _tmpTask;
              if (!(_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfPoints) && _cursor.isNull(_cursorIndexOfSelectedAnswer) && _cursor.isNull(_cursorIndexOfLink) && _cursor.isNull(_cursorIndexOfCorrectAnswer) && _cursor.isNull(_cursorIndexOfIsHintUsed) && _cursor.isNull(_cursorIndexOfIsGivenUp) && _cursor.isNull(_cursorIndexOfImageIds) && _cursor.isNull(_cursorIndexOfStreetViewPanorama) && _cursor.isNull(_cursorIndexOfProposedImageUrl))) {
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                final int _tmpPoints;
                _tmpPoints = _cursor.getInt(_cursorIndexOfPoints);
                final Integer _tmpSelectedAnswer;
                if (_cursor.isNull(_cursorIndexOfSelectedAnswer)) {
                  _tmpSelectedAnswer = null;
                } else {
                  _tmpSelectedAnswer = _cursor.getInt(_cursorIndexOfSelectedAnswer);
                }
                final String _tmpLink;
                _tmpLink = _cursor.getString(_cursorIndexOfLink);
                final Integer _tmpCorrectAnswer;
                if (_cursor.isNull(_cursorIndexOfCorrectAnswer)) {
                  _tmpCorrectAnswer = null;
                } else {
                  _tmpCorrectAnswer = _cursor.getInt(_cursorIndexOfCorrectAnswer);
                }
                final Boolean _tmpIsHintUsed;
                final Integer _tmp;
                if (_cursor.isNull(_cursorIndexOfIsHintUsed)) {
                  _tmp = null;
                } else {
                  _tmp = _cursor.getInt(_cursorIndexOfIsHintUsed);
                }
                _tmpIsHintUsed = _tmp == null ? null : _tmp != 0;
                final boolean _tmpIsGivenUp;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsGivenUp);
                _tmpIsGivenUp = _tmp_1 != 0;
                final List<Integer> _tmpImageIds;
                final String _tmp_2;
                _tmp_2 = _cursor.getString(_cursorIndexOfImageIds);
                _tmpImageIds = __listConverter.toMappedItem(_tmp_2);
                final String _tmpStreetViewPanorama;
                _tmpStreetViewPanorama = _cursor.getString(_cursorIndexOfStreetViewPanorama);
                final String _tmpProposedImageUrl;
                _tmpProposedImageUrl = _cursor.getString(_cursorIndexOfProposedImageUrl);
                _tmpTask = new ImageMatchTask(_tmpId,_tmpPoints,_tmpSelectedAnswer,_tmpLink,_tmpCorrectAnswer,_tmpIsHintUsed,_tmpIsGivenUp,_tmpImageIds,_tmpStreetViewPanorama,_tmpProposedImageUrl);
              }  else  {
                _tmpTask = null;
              }
              final TaskPin _tmpChosenPin;
              _tmpChosenPin = _collectionChosenPin.get(_cursor.getLong(_cursorIndexOfId));
              final TaskImage _tmpSelected;
              if (!_cursor.isNull(_cursorIndexOfSelectedAnswer)) {
                _tmpSelected = _collectionSelectedImage.get(_cursor.getLong(_cursorIndexOfSelectedAnswer));
              }  else  {
                _tmpSelected = null;
              }
              final TaskImage _tmpCorrect;
              if (!_cursor.isNull(_cursorIndexOfCorrectAnswer)) {
                _tmpCorrect = _collectionCorrectImage.get(_cursor.getLong(_cursorIndexOfCorrectAnswer));
              }  else  {
                _tmpCorrect = null;
              }
              _item = new MMResultsData(_tmpTask,_tmpChosenPin,_tmpSelected,_tmpCorrect);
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

  // Reads one task_images row as a Single that fails when the id is absent.
  @Override
  public Single<TaskImage> getImageById(final int id) {
    final String _sql = "SELECT * FROM task_images WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    return RxRoom.createSingle(new Callable<TaskImage>() {
      @Override
      public TaskImage call() throws Exception {
        // A single-table read needs no transaction and no in-memory copy of the rows.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
          final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
          final int _cursorIndexOfSmall = CursorUtil.getColumnIndexOrThrow(_cursor, "small");
          final int _cursorIndexOfMedium = CursorUtil.getColumnIndexOrThrow(_cursor, "medium");
          final int _cursorIndexOfLarge = CursorUtil.getColumnIndexOrThrow(_cursor, "large");
          final int _cursorIndexOfOriginal = CursorUtil.getColumnIndexOrThrow(_cursor, "original");
          final int _cursorIndexOfIsUsed = CursorUtil.getColumnIndexOrThrow(_cursor, "is_used");
          final TaskImage _result;
          // Only the first row is used; id selects at most one.
          if (_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpWidth;
            _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
            final int _tmpHeight;
            _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
            final String _tmpSmall;
            _tmpSmall = _cursor.getString(_cursorIndexOfSmall);
            final String _tmpMedium;
            _tmpMedium = _cursor.getString(_cursorIndexOfMedium);
            final String _tmpLarge;
            _tmpLarge = _cursor.getString(_cursorIndexOfLarge);
            final String _tmpOriginal;
            _tmpOriginal = _cursor.getString(_cursorIndexOfOriginal);
            final boolean _tmpIsUsed;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsUsed);
            _tmpIsUsed = _tmp != 0;
            _result = new TaskImage(_tmpId,_tmpWidth,_tmpHeight,_tmpSmall,_tmpMedium,_tmpLarge,_tmpOriginal,_tmpIsUsed);
          } else {
            _result = null;
          }
          // No matching image makes the Single fail with the SQL in the message.
          if (_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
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

  // Blocking count of link rows. COUNT(*) always returns one row, even for an empty table, so the
  // 0 branch is only a fallback.
  @Override
  public long countRelations() {
    final String _sql = "SELECT COUNT(*) FROM pin_to_image";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The check runs after the query is acquired, and the query is released in finally on every
    // path, including this check throwing inside the try.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final long _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Same as countRelations, but the count is read with getInt into an int.
  @Override
  public int countTaskImages() {
    final String _sql = "SELECT COUNT(*) FROM task_images";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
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

  // Fills each key's list with the task_images rows linked to it through pin_to_image. The keys
  // are pin_id values, and the game-data read fills them with task ids.
  private void __fetchRelationshipTaskImageAscomPrivevanMapDataTaskImage(
      final LongSparseArray<ArrayList<TaskImage>> _map) {
    // No keys means no query at all, so the lists stay as the caller left them.
    if (_map.isEmpty()) {
      return;
    }
    // Too many keys for one statement are split into batches of at most MAX_BIND_PARAMETER_CNT.
    // With that limit at 999, 2000 keys run as batches of 999, 999 and 2.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      LongSparseArray<ArrayList<TaskImage>> _tmpInnerMap = new LongSparseArray<ArrayList<TaskImage>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        // The batch holds the caller's own list objects, so filling the batch fills _map directly
        // and nothing has to be copied back, unlike in the two other fetchers.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        // A full batch is fetched through the recursive call, which then takes the single-query
        // path, and a new empty batch starts.
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipTaskImageAscomPrivevanMapDataTaskImage(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<TaskImage>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // Fetches the last, partly filled batch; an exact multiple of the limit leaves it empty and
      // skips this.
      if (_tmpIndex > 0) {
        __fetchRelationshipTaskImageAscomPrivevanMapDataTaskImage(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The join adds _junction.pin_id as the ninth column, so each image row carries the key of the
    // list it belongs to. An image linked to several keys appears once per link and is added to
    // each of those lists.
    _stringBuilder.append("SELECT `task_images`.`id` AS `id`,`task_images`.`width` AS `width`,`task_images`.`height` AS `height`,`task_images`.`small` AS `small`,`task_images`.`medium` AS `medium`,`task_images`.`large` AS `large`,`task_images`.`original` AS `original`,`task_images`.`is_used` AS `is_used`,_junction.`pin_id` FROM `pin_to_image` AS _junction INNER JOIN `task_images` ON (_junction.`image_id` = `task_images`.`id`) WHERE _junction.`pin_id` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // One placeholder per key: 3 keys give IN (?,?,?), with binds 1 to 3 taken in the map's
    // ascending key order.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // _itemKeyIndex is the junction's pin_id column
      int _itemKeyIndex = 8;
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
      final int _cursorIndexOfWidth = CursorUtil.getColumnIndex(_cursor, "width");
      final int _cursorIndexOfHeight = CursorUtil.getColumnIndex(_cursor, "height");
      final int _cursorIndexOfSmall = CursorUtil.getColumnIndex(_cursor, "small");
      final int _cursorIndexOfMedium = CursorUtil.getColumnIndex(_cursor, "medium");
      final int _cursorIndexOfLarge = CursorUtil.getColumnIndex(_cursor, "large");
      final int _cursorIndexOfOriginal = CursorUtil.getColumnIndex(_cursor, "original");
      final int _cursorIndexOfIsUsed = CursorUtil.getColumnIndex(_cursor, "is_used");
      while (_cursor.moveToNext()) {
        final long _tmpKey;
        _tmpKey = _cursor.getLong(_itemKeyIndex);
        // Rows whose key is not in this batch are skipped.
        final ArrayList<TaskImage> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final TaskImage _item_1;
          final int _tmpId;
          // A column the cursor lacks falls back to 0, null or false; the explicit column list
          // means each one is present.
          if (_cursorIndexOfId == -1) {
            _tmpId = 0;
          } else  {
            _tmpId = _cursor.getInt(_cursorIndexOfId);
          }
          final int _tmpWidth;
          if (_cursorIndexOfWidth == -1) {
            _tmpWidth = 0;
          } else  {
            _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
          }
          final int _tmpHeight;
          if (_cursorIndexOfHeight == -1) {
            _tmpHeight = 0;
          } else  {
            _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
          }
          final String _tmpSmall;
          if (_cursorIndexOfSmall == -1) {
            _tmpSmall = null;
          } else  {
            _tmpSmall = _cursor.getString(_cursorIndexOfSmall);
          }
          final String _tmpMedium;
          if (_cursorIndexOfMedium == -1) {
            _tmpMedium = null;
          } else  {
            _tmpMedium = _cursor.getString(_cursorIndexOfMedium);
          }
          final String _tmpLarge;
          if (_cursorIndexOfLarge == -1) {
            _tmpLarge = null;
          } else  {
            _tmpLarge = _cursor.getString(_cursorIndexOfLarge);
          }
          final String _tmpOriginal;
          if (_cursorIndexOfOriginal == -1) {
            _tmpOriginal = null;
          } else  {
            _tmpOriginal = _cursor.getString(_cursorIndexOfOriginal);
          }
          final boolean _tmpIsUsed;
          if (_cursorIndexOfIsUsed == -1) {
            _tmpIsUsed = false;
          } else  {
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsUsed);
            _tmpIsUsed = _tmp != 0;
          }
          _item_1 = new TaskImage(_tmpId,_tmpWidth,_tmpHeight,_tmpSmall,_tmpMedium,_tmpLarge,_tmpOriginal,_tmpIsUsed);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Replaces each null placeholder in _map with the pins row whose id equals the key; keys with no
  // such row are left null.
  private void __fetchRelationshipTaskPinAscomPrivevanMapDataTaskPin(
      final LongSparseArray<TaskPin> _map) {
    if (_map.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      LongSparseArray<TaskPin> _tmpInnerMap = new LongSparseArray<TaskPin>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        // Batches hold only the keys with null placeholders. After each batch is fetched, putAll
        // writes the pins it found back into _map.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipTaskPinAscomPrivevanMapDataTaskPin(_tmpInnerMap);
          _map.putAll(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<TaskPin>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        __fetchRelationshipTaskPinAscomPrivevanMapDataTaskPin(_tmpInnerMap);
        _map.putAll(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Selects the sixteen pin columns by name, so the index lookups below find each of them.
    _stringBuilder.append("SELECT `id`,`latitude`,`longitude`,`points`,`radius`,`type`,`difficulty`,`firstcomer_points`,`found_by_your_team`,`is_completed`,`is_correct`,`is_checked_in`,`is_disabled`,`is_deleted`,`is_missing`,`checked_in_username` FROM `pins` WHERE `id` IN (");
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
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // _itemKeyIndex corresponds to the KEY itself
      int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "id");
      // Without an id column, no row can be matched to a key, so the map is left as it is, with
      // all values null.
      if (_itemKeyIndex == -1) {
        return;
      }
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
        final long _tmpKey;
        _tmpKey = _cursor.getLong(_itemKeyIndex);
        // containsKey guards against rows outside the requested key set; since the query filters
        // by the same keys, it normally holds.
        if (_map.containsKey(_tmpKey)) {
          final TaskPin _item_1;
          final int _tmpId;
          if (_cursorIndexOfId == -1) {
            _tmpId = 0;
          } else  {
            _tmpId = _cursor.getInt(_cursorIndexOfId);
          }
          final float _tmpLatitude;
          if (_cursorIndexOfLatitude == -1) {
            _tmpLatitude = 0f;
          } else  {
            _tmpLatitude = _cursor.getFloat(_cursorIndexOfLatitude);
          }
          final float _tmpLongitude;
          if (_cursorIndexOfLongitude == -1) {
            _tmpLongitude = 0f;
          } else  {
            _tmpLongitude = _cursor.getFloat(_cursorIndexOfLongitude);
          }
          final int _tmpPoints;
          if (_cursorIndexOfPoints == -1) {
            _tmpPoints = 0;
          } else  {
            _tmpPoints = _cursor.getInt(_cursorIndexOfPoints);
          }
          final int _tmpRadius;
          if (_cursorIndexOfRadius == -1) {
            _tmpRadius = 0;
          } else  {
            _tmpRadius = _cursor.getInt(_cursorIndexOfRadius);
          }
          final int _tmpType;
          if (_cursorIndexOfType == -1) {
            _tmpType = 0;
          } else  {
            _tmpType = _cursor.getInt(_cursorIndexOfType);
          }
          final int _tmpDifficulty;
          if (_cursorIndexOfDifficulty == -1) {
            _tmpDifficulty = 0;
          } else  {
            _tmpDifficulty = _cursor.getInt(_cursorIndexOfDifficulty);
          }
          final Integer _tmpFirstcomerPoints;
          // firstcomer_points keeps NULL as null, while the primitive int columns have no null
          // check and read NULL as 0.
          if (_cursorIndexOfFirstcomerPoints == -1 || _cursor.isNull(_cursorIndexOfFirstcomerPoints)) {
            _tmpFirstcomerPoints = null;
          } else {
            _tmpFirstcomerPoints = _cursor.getInt(_cursorIndexOfFirstcomerPoints);
          }
          final Boolean _tmpFoundByYourTeam;
          if (_cursorIndexOfFoundByYourTeam == -1) {
            _tmpFoundByYourTeam = null;
          } else  {
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfFoundByYourTeam)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfFoundByYourTeam);
            }
            // found_by_your_team, like is_correct below, has three states: NULL gives null, 0
            // gives false and any other value gives true.
            _tmpFoundByYourTeam = _tmp == null ? null : _tmp != 0;
          }
          final boolean _tmpIsCompleted;
          if (_cursorIndexOfIsCompleted == -1) {
            _tmpIsCompleted = false;
          } else  {
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsCompleted);
            _tmpIsCompleted = _tmp_1 != 0;
          }
          final Boolean _tmpIsCorrect;
          if (_cursorIndexOfIsCorrect == -1) {
            _tmpIsCorrect = null;
          } else  {
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfIsCorrect)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfIsCorrect);
            }
            _tmpIsCorrect = _tmp_2 == null ? null : _tmp_2 != 0;
          }
          final boolean _tmpIsCheckedIn;
          if (_cursorIndexOfIsCheckedIn == -1) {
            _tmpIsCheckedIn = false;
          } else  {
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsCheckedIn);
            _tmpIsCheckedIn = _tmp_3 != 0;
          }
          final boolean _tmpIsDisabled;
          if (_cursorIndexOfIsDisabled == -1) {
            _tmpIsDisabled = false;
          } else  {
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsDisabled);
            _tmpIsDisabled = _tmp_4 != 0;
          }
          final boolean _tmpIsDeleted;
          if (_cursorIndexOfIsDeleted == -1) {
            _tmpIsDeleted = false;
          } else  {
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsDeleted);
            _tmpIsDeleted = _tmp_5 != 0;
          }
          final boolean _tmpIsMissing;
          if (_cursorIndexOfIsMissing == -1) {
            _tmpIsMissing = false;
          } else  {
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfIsMissing);
            _tmpIsMissing = _tmp_6 != 0;
          }
          final String _tmpCheckedInUsername;
          if (_cursorIndexOfCheckedInUsername == -1) {
            _tmpCheckedInUsername = null;
          } else  {
            _tmpCheckedInUsername = _cursor.getString(_cursorIndexOfCheckedInUsername);
          }
          _item_1 = new TaskPin(_tmpId,_tmpLatitude,_tmpLongitude,_tmpPoints,_tmpRadius,_tmpType,_tmpDifficulty,_tmpFirstcomerPoints,_tmpFoundByYourTeam,_tmpIsCompleted,_tmpIsCorrect,_tmpIsCheckedIn,_tmpIsDisabled,_tmpIsDeleted,_tmpIsMissing,_tmpCheckedInUsername);
          // Replaces the null placeholder. Keys with no pins row stay null, and the caller passes
          // that on as a null pin.
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Replaces each null placeholder with the task_images row whose id equals the key. Both the
  // selected-image and correct-image maps go through here.
  private void __fetchRelationshipTaskImageAscomPrivevanMapDataTaskImage_1(
      final LongSparseArray<TaskImage> _map) {
    if (_map.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      LongSparseArray<TaskImage> _tmpInnerMap = new LongSparseArray<TaskImage>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        // As in the pin fetcher, the batch carries only keys, and each fetched batch is copied
        // back into _map with putAll.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipTaskImageAscomPrivevanMapDataTaskImage_1(_tmpInnerMap);
          _map.putAll(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<TaskImage>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        __fetchRelationshipTaskImageAscomPrivevanMapDataTaskImage_1(_tmpInnerMap);
        _map.putAll(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // A plain id lookup with no join; the answer ids in the keys are used directly as image ids.
    _stringBuilder.append("SELECT `id`,`width`,`height`,`small`,`medium`,`large`,`original`,`is_used` FROM `task_images` WHERE `id` IN (");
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
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // _itemKeyIndex corresponds to the KEY itself
      int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "id");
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
      final int _cursorIndexOfIsUsed = CursorUtil.getColumnIndex(_cursor, "is_used");
      while (_cursor.moveToNext()) {
        // Rows with a NULL id are skipped before the key is read.
        if (!_cursor.isNull(_itemKeyIndex)) {
          final long _tmpKey;
          _tmpKey = _cursor.getLong(_itemKeyIndex);
          if (_map.containsKey(_tmpKey)) {
            final TaskImage _item_1;
            final int _tmpId;
            if (_cursorIndexOfId == -1) {
              _tmpId = 0;
            } else  {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            final int _tmpWidth;
            if (_cursorIndexOfWidth == -1) {
              _tmpWidth = 0;
            } else  {
              _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
            }
            final int _tmpHeight;
            if (_cursorIndexOfHeight == -1) {
              _tmpHeight = 0;
            } else  {
              _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
            }
            final String _tmpSmall;
            if (_cursorIndexOfSmall == -1) {
              _tmpSmall = null;
            } else  {
              _tmpSmall = _cursor.getString(_cursorIndexOfSmall);
            }
            final String _tmpMedium;
            if (_cursorIndexOfMedium == -1) {
              _tmpMedium = null;
            } else  {
              _tmpMedium = _cursor.getString(_cursorIndexOfMedium);
            }
            final String _tmpLarge;
            if (_cursorIndexOfLarge == -1) {
              _tmpLarge = null;
            } else  {
              _tmpLarge = _cursor.getString(_cursorIndexOfLarge);
            }
            final String _tmpOriginal;
            if (_cursorIndexOfOriginal == -1) {
              _tmpOriginal = null;
            } else  {
              _tmpOriginal = _cursor.getString(_cursorIndexOfOriginal);
            }
            final boolean _tmpIsUsed;
            if (_cursorIndexOfIsUsed == -1) {
              _tmpIsUsed = false;
            } else  {
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfIsUsed);
              _tmpIsUsed = _tmp != 0;
            }
            _item_1 = new TaskImage(_tmpId,_tmpWidth,_tmpHeight,_tmpSmall,_tmpMedium,_tmpLarge,_tmpOriginal,_tmpIsUsed);
            // Keys with no matching image stay null, so the caller's selected or correct image is
            // null for them.
            _map.put(_tmpKey, _item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }
}
