/*
 * Builds the SQLite side of Database. createOpenHelper wires a RoomOpenHelper delegate that
 * creates the twenty tables on a new file, drops them on a destructive migration and prepares
 * change tracking on every open. createInvalidationTracker lists the same tables for observed
 * queries. The table list appears in createAllTables, dropAllTables, createInvalidationTracker and
 * clearAllTables, so a table added to one of these needs adding to the other three. Each DAO
 * accessor builds its implementation with this database and caches it in a volatile field, and the
 * converter and migration methods report nothing to supply or run.
 */
package com.privevan.common.data;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.privevan.data.db.SprinterDao;
import com.privevan.data.db.SprinterDao_Impl;
import com.privevan.location.data.db.LocationDao;
import com.privevan.location.data.db.LocationDao_Impl;
import com.privevan.map.data.database.ImageMatchDao;
import com.privevan.map.data.database.ImageMatchDao_Impl;
import com.privevan.map.data.database.MapDao;
import com.privevan.map.data.database.MapDao_Impl;
import com.privevan.map.data.database.PersistenceDao;
import com.privevan.map.data.database.PersistenceDao_Impl;
import com.privevan.map.data.database.QuestionDao;
import com.privevan.map.data.database.QuestionDao_Impl;
import com.privevan.ui.chat.data.db.ChatDao;
import com.privevan.ui.chat.data.db.ChatDao_Impl;
import com.privevan.ui.events.pay.PaymentDao;
import com.privevan.ui.events.pay.PaymentDao_Impl;
import com.privevan.ui.notifications.data.db.NotificationDao;
import com.privevan.ui.notifications.data.db.NotificationDao_Impl;
import com.privevan.ui.tasks.expert.data.ExpertDao;
import com.privevan.ui.tasks.expert.data.ExpertDao_Impl;
import com.privevan.ui.tasks.groupie.data.db.GroupieDao;
import com.privevan.ui.tasks.groupie.data.db.GroupieDao_Impl;
import com.privevan.ui.teams.TeamDao;
import com.privevan.ui.teams.TeamDao_Impl;
import com.privevan.upload.data.db.UploadJobDao;
import com.privevan.upload.data.db.UploadJobDao_Impl;
import com.privevan.user.data.db.UserDao;
import com.privevan.user.data.db.UserDao_Impl;

import java.lang.Class;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Written by hand in the style of Room 2.6's output (no annotation processing runs). The tables
 * follow the columns that the DAO implementations write and read. Each DAO is made on first use
 * and kept.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class Database_Impl extends Database {
  // One cache field per DAO, null until its accessor first runs. volatile lets a thread that reads
  // the field without the lock see the DAO that another thread built and stored inside the lock.
  private volatile UserDao _userDao;

  private volatile NotificationDao _notificationDao;

  private volatile PersistenceDao _persistenceDao;

  private volatile ExpertDao _expertDao;

  private volatile GroupieDao _groupieDao;

  private volatile LocationDao _locationDao;

  private volatile MapDao _mapDao;

  private volatile SprinterDao _sprinterDao;

  private volatile UploadJobDao _uploadJobDao;

  private volatile TeamDao _teamDao;

  private volatile PaymentDao _paymentDao;

  private volatile ImageMatchDao _imageMatchDao;

  private volatile QuestionDao _questionDao;

  private volatile ChatDao _chatDao;

  // Runs once while Room builds the database. The helper it returns opens the file, and so calls
  // the delegate below, only when a database is first requested from it.
  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // The open helper passes the delegate's version 1 to SQLite, so the file's stored version is
    // compared with this number, not with Database's annotation. The two strings after the
    // delegate are the identity hash and the legacy hash that are checked against
    // room_master_table.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // This table and images, answers, payments, persisted_request and locations use
        // AUTOINCREMENT. SQLite therefore tracks their ids in sqlite_sequence and does not hand
        // out an id again after its row is deleted.
        db.execSQL("CREATE TABLE IF NOT EXISTS `groupie_upload_jobs` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `event_id` INTEGER NOT NULL, `task_id` INTEGER NOT NULL, `status` INTEGER NOT NULL, `uri` TEXT NOT NULL, `start_timestamp` INTEGER NOT NULL, `file_path` TEXT NOT NULL, `file_size_bytes` INTEGER NOT NULL, `uploaded_bytes` INTEGER NOT NULL, `worker_uuid` TEXT)");
        // The columns order and new are quoted because ORDER is an SQL keyword. Any query written
        // against this table or tasks_expert must quote order the same way.
        db.execSQL("CREATE TABLE IF NOT EXISTS `crazy_wolves_tasks` (`id` INTEGER NOT NULL, `type` INTEGER NOT NULL, `status` INTEGER NOT NULL, `completed` INTEGER NOT NULL, `points` INTEGER NOT NULL, `text` TEXT, `image_id` INTEGER, `video_id` INTEGER, `explanation_image_id` INTEGER, `explanation_video_id` INTEGER, `new` INTEGER NOT NULL, `order` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `images` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `width` INTEGER NOT NULL, `height` INTEGER NOT NULL, `small` TEXT, `medium` TEXT, `large` TEXT, `original` TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `videos` (`id` INTEGER NOT NULL, `ready` INTEGER NOT NULL, `type` INTEGER NOT NULL, `width` INTEGER, `height` INTEGER, `url` TEXT, `image_id` INTEGER, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `answers` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `question_id` INTEGER, `brainteaser_id` INTEGER, `number` INTEGER NOT NULL, `text` TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `tasks_expert` (`id` INTEGER NOT NULL, `answered` INTEGER NOT NULL, `new` INTEGER NOT NULL, `points` INTEGER NOT NULL, `question` TEXT, `answer_number` INTEGER NOT NULL, `explanation` TEXT, `order` INTEGER NOT NULL, `is_hint_used` INTEGER, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `notifications` (`id` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `type` INTEGER NOT NULL, `type_id` INTEGER NOT NULL, `section` TEXT, `is_new` INTEGER NOT NULL, `prefix` TEXT NOT NULL, `text` TEXT NOT NULL, `suffix` TEXT NOT NULL, `url` TEXT, `icon` TEXT, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `payments` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `paymentId` INTEGER NOT NULL, `price` INTEGER NOT NULL, `eventId` INTEGER, `type` INTEGER NOT NULL, `status` INTEGER NOT NULL, `nonce` TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `tasks_sprinter` (`id` INTEGER NOT NULL, `finished` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `points` INTEGER NOT NULL, `points_per_dot` INTEGER NOT NULL, `start_time` INTEGER, `radius` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `tasks_sprinter_dots` (`id` INTEGER NOT NULL, `game_id` INTEGER NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `visited` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Pins are keyed by id and type together. A pin with id 5 and type 1 and one with id 5 and
        // type 2 are two rows, so a lookup by id alone can match more than one.
        db.execSQL("CREATE TABLE IF NOT EXISTS `pins` (`id` INTEGER NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `points` INTEGER NOT NULL, `radius` INTEGER NOT NULL, `type` INTEGER NOT NULL, `difficulty` INTEGER NOT NULL, `firstcomer_points` INTEGER, `found_by_your_team` INTEGER, `is_completed` INTEGER NOT NULL, `is_correct` INTEGER, `is_checked_in` INTEGER NOT NULL, `is_disabled` INTEGER NOT NULL, `is_deleted` INTEGER NOT NULL, `is_missing` INTEGER NOT NULL, `checked_in_username` TEXT, PRIMARY KEY(`id`, `type`))");
        // Links pins to images. The pair is the key, so each pin-image link can be stored only
        // once.
        db.execSQL("CREATE TABLE IF NOT EXISTS `pin_to_image` (`pin_id` INTEGER NOT NULL, `image_id` INTEGER NOT NULL, PRIMARY KEY(`pin_id`, `image_id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `task_images` (`id` INTEGER NOT NULL, `width` INTEGER NOT NULL, `height` INTEGER NOT NULL, `small` TEXT, `medium` TEXT, `large` TEXT, `original` TEXT, `is_used` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `tasks_image_match` (`id` INTEGER NOT NULL, `points` INTEGER NOT NULL, `selected_answer` INTEGER, `link` TEXT NOT NULL, `correct_answer` INTEGER, `is_hint_used` INTEGER, `is_given_up` INTEGER NOT NULL, `image_ids` TEXT NOT NULL, `street_view_panorama` TEXT, `proposed_image_url` TEXT, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `tasks_question` (`id` INTEGER NOT NULL, `points` INTEGER NOT NULL, `selected_answer` INTEGER, `link` TEXT NOT NULL, `correct_answer` INTEGER, `question` TEXT, `is_hint_used` INTEGER, `is_given_up` INTEGER NOT NULL, `street_view_panorama` TEXT, `proposed_image_url` TEXT, PRIMARY KEY(`id`))");
        // status and priority are plain INTEGER columns. RequestEnumsConverter stores those enums
        // by position, so reordering the enum constants changes what rows already saved mean.
        db.execSQL("CREATE TABLE IF NOT EXISTS `persisted_request` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `api_method_id` INTEGER NOT NULL, `request_body` TEXT, `status` INTEGER NOT NULL, `priority` INTEGER NOT NULL, `event_id` INTEGER)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `teams` (`id` INTEGER NOT NULL, `event_id` INTEGER NOT NULL, `title` TEXT, `image_id` INTEGER NOT NULL, `user_ids` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // Users uses camelCase columns where most tables use snake_case, and payments mixes both,
        // so hand-written queries must spell each column as declared here.
        db.execSQL("CREATE TABLE IF NOT EXISTS `Users` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `surname` TEXT, `email` TEXT, `isEmailValidated` INTEGER NOT NULL, `isTester` INTEGER NOT NULL, `numHints` INTEGER NOT NULL, `imageId` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `locations` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `accuracy` REAL NOT NULL, `altitude` REAL, `bearing` REAL, `time` INTEGER NOT NULL)");
        // messages is keyed by id alone and roomId is an ordinary column. One id therefore cannot
        // appear in two rooms, and inserting it again for another room meets the existing row.
        db.execSQL("CREATE TABLE IF NOT EXISTS `messages` (`roomId` TEXT NOT NULL, `id` INTEGER NOT NULL, `type` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `sequence` INTEGER NOT NULL, `text` TEXT NOT NULL, `senderName` TEXT, `teamName` TEXT, `userId` INTEGER, `imageId` INTEGER, `parentId` INTEGER, PRIMARY KEY(`id`))");
        // room_master_table is Room's own bookkeeping table. It is not dropped, tracked or cleared
        // along with the twenty data tables.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Stores the identity hash. On each open, RoomOpenHelper reads it back and throws if it
        // equals neither string passed with the delegate. INSERT OR REPLACE lets this statement
        // rerun after a destructive migration without a duplicate-key failure.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b3c0d2f1e4a5967880716253443b2a19')");
      }

      // Runs during a destructive migration, before createAllTables rebuilds the schema.
      // room_master_table stays, and createAllTables then overwrites its row.
      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `groupie_upload_jobs`");
        db.execSQL("DROP TABLE IF EXISTS `crazy_wolves_tasks`");
        db.execSQL("DROP TABLE IF EXISTS `images`");
        db.execSQL("DROP TABLE IF EXISTS `videos`");
        db.execSQL("DROP TABLE IF EXISTS `answers`");
        db.execSQL("DROP TABLE IF EXISTS `tasks_expert`");
        db.execSQL("DROP TABLE IF EXISTS `notifications`");
        db.execSQL("DROP TABLE IF EXISTS `payments`");
        db.execSQL("DROP TABLE IF EXISTS `tasks_sprinter`");
        db.execSQL("DROP TABLE IF EXISTS `tasks_sprinter_dots`");
        db.execSQL("DROP TABLE IF EXISTS `pins`");
        db.execSQL("DROP TABLE IF EXISTS `pin_to_image`");
        db.execSQL("DROP TABLE IF EXISTS `task_images`");
        db.execSQL("DROP TABLE IF EXISTS `tasks_image_match`");
        db.execSQL("DROP TABLE IF EXISTS `tasks_question`");
        db.execSQL("DROP TABLE IF EXISTS `persisted_request`");
        db.execSQL("DROP TABLE IF EXISTS `teams`");
        db.execSQL("DROP TABLE IF EXISTS `Users`");
        db.execSQL("DROP TABLE IF EXISTS `locations`");
        db.execSQL("DROP TABLE IF EXISTS `messages`");
        // Callbacks hear of the destructive migration only after every data table is gone.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      // Called once for a new file, after createAllTables. The tables exist, but onOpen has not
      // run yet, so mDatabase is not set here.
      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // Stored first, so the tracker set up next and any callback below already reach this open
        // connection through the database.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      // Removes Room's full-text sync triggers before a migration runs. createAllTables declares
      // no FTS table, so on this schema it finds none.
      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      // Nothing to rebuild after a migration, since the schema has no FTS tables or views whose
      // triggers would need recreating.
      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
        // Version 1 is the only schema: there is no migration whose result needs checking.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "b3c0d2f1e4a5967880716253443b2a19", "b3c0d2f1e4a5967880716253443b2a19");
    // config.name is the file name from the builder and is null for an in-memory database. The
    // RoomOpenHelper is the callback, so SQLite's create, upgrade and open events reach the
    // delegate above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    // The factory comes from the builder, so another SQLite implementation can be plugged in
    // without changing this class.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Both maps are empty because the schema has no FTS shadow tables and no views. The listed
  // tables are the only ones an observed query can watch, and Room rejects an observer that names
  // any other table, so a new table must be added here too.
  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "groupie_upload_jobs","crazy_wolves_tasks","images","videos","answers","tasks_expert","notifications","payments","tasks_sprinter","tasks_sprinter_dots","pins","pin_to_image","task_images","tasks_image_match","tasks_question","persisted_request","teams","Users","locations","messages");
  }

  // Empties every data table but keeps the schema. assertNotMainThread throws when called on the
  // main thread, unless the builder allowed main-thread queries.
  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All deletes share one transaction. If any delete fails, setTransactionSuccessful is
      // skipped and endTransaction rolls back, leaving every table as it was.
      super.beginTransaction();
      // DELETE leaves sqlite_sequence alone, so AUTOINCREMENT ids keep counting: if this table's
      // highest id was 7 before the clear, the next inserted job gets 8, not 1.
      _db.execSQL("DELETE FROM `groupie_upload_jobs`");
      _db.execSQL("DELETE FROM `crazy_wolves_tasks`");
      _db.execSQL("DELETE FROM `images`");
      _db.execSQL("DELETE FROM `videos`");
      _db.execSQL("DELETE FROM `answers`");
      _db.execSQL("DELETE FROM `tasks_expert`");
      _db.execSQL("DELETE FROM `notifications`");
      _db.execSQL("DELETE FROM `payments`");
      _db.execSQL("DELETE FROM `tasks_sprinter`");
      _db.execSQL("DELETE FROM `tasks_sprinter_dots`");
      _db.execSQL("DELETE FROM `pins`");
      _db.execSQL("DELETE FROM `pin_to_image`");
      _db.execSQL("DELETE FROM `task_images`");
      _db.execSQL("DELETE FROM `tasks_image_match`");
      _db.execSQL("DELETE FROM `tasks_question`");
      _db.execSQL("DELETE FROM `persisted_request`");
      _db.execSQL("DELETE FROM `teams`");
      _db.execSQL("DELETE FROM `Users`");
      _db.execSQL("DELETE FROM `locations`");
      _db.execSQL("DELETE FROM `messages`");
      super.setTransactionSuccessful();
    } finally {
      // The finally block also runs after a failed delete, so the rollback, the checkpoint and the
      // vacuum still happen.
      super.endTransaction();
      // A full checkpoint copies the write-ahead log pages into the main file before VACUUM
      // rebuilds it to give back the freed space.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped while a caller's outer
      // transaction is still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Room compares this map with the converters given to the builder through addTypeConverter.
  // Every list is empty, so any converter added there is reported as unexpected when the database
  // is built.
  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // The DAO implementations make their own converter instances, so none is handed in.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(UserDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(NotificationDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(PersistenceDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(ExpertDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(GroupieDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(LocationDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(MapDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(SprinterDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(UploadJobDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(TeamDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(PaymentDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(ImageMatchDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(QuestionDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(ChatDao.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }

  // No auto-migration specs exist, so Room has none to instantiate or match.
  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  // Returns a new empty list. Only version 1 exists, so any migration must come from the builder's
  // addMigrations.
  @Override
  @NonNull
  public List<Migration> getAutoMigrations(@NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  // Double-checked lazy creation. The unlocked read returns the cached DAO on every call after the
  // first. The second null check inside the lock stops two threads that both saw null from
  // building two instances. The DAO is built with this database and is kept for as long as the
  // database is.
  @Override
  public UserDao userDao() {
    if (_userDao != null) {
      return _userDao;
    } else {
      synchronized(this) {
        if(_userDao == null) {
          _userDao = new UserDao_Impl(this);
        }
        return _userDao;
      }
    }
  }

  // Same lazy, single-instance creation as userDao, for notifications.
  @Override
  public NotificationDao notificationDao() {
    if (_notificationDao != null) {
      return _notificationDao;
    } else {
      synchronized(this) {
        if(_notificationDao == null) {
          _notificationDao = new NotificationDao_Impl(this);
        }
        return _notificationDao;
      }
    }
  }

  // Same lazy, single-instance creation as userDao.
  @Override
  public PersistenceDao persistenceDao() {
    if (_persistenceDao != null) {
      return _persistenceDao;
    } else {
      synchronized(this) {
        if(_persistenceDao == null) {
          _persistenceDao = new PersistenceDao_Impl(this);
        }
        return _persistenceDao;
      }
    }
  }

  // Same lazy, single-instance creation as userDao.
  @Override
  public ExpertDao expertDao() {
    if (_expertDao != null) {
      return _expertDao;
    } else {
      synchronized(this) {
        if(_expertDao == null) {
          _expertDao = new ExpertDao_Impl(this);
        }
        return _expertDao;
      }
    }
  }

  // Same lazy, single-instance creation as userDao.
  @Override
  public GroupieDao groupieDao() {
    if (_groupieDao != null) {
      return _groupieDao;
    } else {
      synchronized(this) {
        if(_groupieDao == null) {
          _groupieDao = new GroupieDao_Impl(this);
        }
        return _groupieDao;
      }
    }
  }

  // Same lazy, single-instance creation as userDao.
  @Override
  public LocationDao locationDao() {
    if (_locationDao != null) {
      return _locationDao;
    } else {
      synchronized(this) {
        if(_locationDao == null) {
          _locationDao = new LocationDao_Impl(this);
        }
        return _locationDao;
      }
    }
  }

  // Same lazy, single-instance creation as userDao.
  @Override
  public MapDao mapDao() {
    if (_mapDao != null) {
      return _mapDao;
    } else {
      synchronized(this) {
        if(_mapDao == null) {
          _mapDao = new MapDao_Impl(this);
        }
        return _mapDao;
      }
    }
  }

  // Same lazy, single-instance creation as userDao.
  @Override
  public SprinterDao sprinterDao() {
    if (_sprinterDao != null) {
      return _sprinterDao;
    } else {
      synchronized(this) {
        if(_sprinterDao == null) {
          _sprinterDao = new SprinterDao_Impl(this);
        }
        return _sprinterDao;
      }
    }
  }

  // Same lazy, single-instance creation as userDao.
  @Override
  public UploadJobDao uploadJobDao() {
    if (_uploadJobDao != null) {
      return _uploadJobDao;
    } else {
      synchronized(this) {
        if(_uploadJobDao == null) {
          _uploadJobDao = new UploadJobDao_Impl(this);
        }
        return _uploadJobDao;
      }
    }
  }

  // Same lazy, single-instance creation as userDao.
  @Override
  public TeamDao teamDao() {
    if (_teamDao != null) {
      return _teamDao;
    } else {
      synchronized(this) {
        if(_teamDao == null) {
          _teamDao = new TeamDao_Impl(this);
        }
        return _teamDao;
      }
    }
  }

  // Same lazy, single-instance creation as userDao.
  @Override
  public PaymentDao paymentDao() {
    if (_paymentDao != null) {
      return _paymentDao;
    } else {
      synchronized(this) {
        if(_paymentDao == null) {
          _paymentDao = new PaymentDao_Impl(this);
        }
        return _paymentDao;
      }
    }
  }

  // Same lazy, single-instance creation as userDao.
  @Override
  public ImageMatchDao imageMatchDao() {
    if (_imageMatchDao != null) {
      return _imageMatchDao;
    } else {
      synchronized(this) {
        if(_imageMatchDao == null) {
          _imageMatchDao = new ImageMatchDao_Impl(this);
        }
        return _imageMatchDao;
      }
    }
  }

  // Same lazy, single-instance creation as userDao.
  @Override
  public QuestionDao questionDao() {
    if (_questionDao != null) {
      return _questionDao;
    } else {
      synchronized(this) {
        if(_questionDao == null) {
          _questionDao = new QuestionDao_Impl(this);
        }
        return _questionDao;
      }
    }
  }

  // Same lazy, single-instance creation as userDao, the last of the fourteen accessors.
  @Override
  public ChatDao chatDao() {
    if (_chatDao != null) {
      return _chatDao;
    } else {
      synchronized(this) {
        if(_chatDao == null) {
          _chatDao = new ChatDao_Impl(this);
        }
        return _chatDao;
      }
    }
  }
}
