/*
 * Declares the Room database. Its twenty entity classes map to the twenty tables that
 * Database_Impl creates, the schema version is 1, and no schema file is exported. Database_Impl
 * implements each of the fourteen abstract DAO accessors: the first call builds the DAO, and later
 * calls return that same instance.
 */
package com.privevan.common.data

import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.privevan.data.db.DbSprinterTask
import com.privevan.data.db.SprinterDao
import com.privevan.data.db.SprinterDot
import com.privevan.location.data.db.LocationDao
import com.privevan.location.data.db.PostLocation
import com.privevan.map.data.ImageMatchTask
import com.privevan.map.data.QuestionTask
import com.privevan.map.data.TaskPin
import com.privevan.map.data.database.ImageMatchDao
import com.privevan.map.data.database.MapDao
import com.privevan.map.data.database.PersistenceDao
import com.privevan.map.data.database.PinToImage
import com.privevan.map.data.database.QuestionDao
import com.privevan.ui.chat.data.db.ChatDao
import com.privevan.ui.chat.data.db.DbMessage
import com.privevan.ui.events.pay.Payment
import com.privevan.ui.events.pay.PaymentDao
import com.privevan.ui.notifications.data.Notification
import com.privevan.ui.notifications.data.db.NotificationDao
import com.privevan.ui.tasks.expert.data.DbExpert
import com.privevan.ui.tasks.expert.data.ExpertDao
import com.privevan.ui.tasks.groupie.data.Image
import com.privevan.ui.tasks.groupie.data.db.GroupieDao
import com.privevan.ui.tasks.groupie.data.db.entities.DbGroupie
import com.privevan.ui.tasks.groupie.data.db.entities.DbVideo
import com.privevan.ui.tasks.pindetails.data.Answer
import com.privevan.ui.tasks.pindetails.data.PersistedRequest
import com.privevan.ui.tasks.pindetails.data.TaskImage
import com.privevan.ui.teams.TeamDao
import com.privevan.upload.data.UploadJob
import com.privevan.upload.data.db.UploadJobDao
import com.privevan.user.data.db.DbTeam
import com.privevan.user.data.db.DbUser
import com.privevan.user.data.db.UserDao

/**
 * The app's local database. No annotation processing runs: Database_Impl (same package) is
 * written by hand, and Room.databaseBuilder finds it by its name.
 */
@androidx.room.Database(
    entities = [
        UploadJob::class, DbGroupie::class, Image::class, DbVideo::class, Answer::class,
        DbExpert::class, Notification::class, Payment::class, DbSprinterTask::class,
        SprinterDot::class, TaskPin::class, PinToImage::class, TaskImage::class,
        ImageMatchTask::class, QuestionTask::class, PersistedRequest::class, DbTeam::class,
        DbUser::class, PostLocation::class, DbMessage::class
    ],
    version = 1,
    exportSchema = false
)
/**
 * Names the four converter classes for Room. No annotation processing runs, and Database_Impl
 * reports no required converter for any DAO. Converters therefore reach the DAOs only as instances
 * that the DAO implementations make themselves.
 */
@TypeConverters(UriTypeConverter::class, UuidTypeConverter::class, ListConverter::class, RequestEnumsConverter::class)
abstract class Database : RoomDatabase() {
    /**
     * Each accessor is abstract here and implemented in Database_Impl, which builds the DAO on
     * first call and returns the cached instance afterwards, so callers can fetch a DAO every time
     * instead of keeping it. Adding a DAO here also needs a matching accessor, a cache field and a
     * converter-map entry there.
     */
    abstract fun userDao(): UserDao
    abstract fun notificationDao(): NotificationDao
    abstract fun persistenceDao(): PersistenceDao
    abstract fun expertDao(): ExpertDao
    abstract fun groupieDao(): GroupieDao
    abstract fun locationDao(): LocationDao
    abstract fun mapDao(): MapDao
    abstract fun sprinterDao(): SprinterDao
    abstract fun uploadJobDao(): UploadJobDao
    abstract fun teamDao(): TeamDao
    abstract fun paymentDao(): PaymentDao
    abstract fun imageMatchDao(): ImageMatchDao
    abstract fun questionDao(): QuestionDao
    abstract fun chatDao(): ChatDao
}
