/*
 * Opens the Room database file named DATABASE_NAME and hands out three of its DAOs. No provider
 * here carries a scope, so each call to database builds another Room instance.
 */
package com.privevan.common.di

import android.content.Context
import androidx.room.Room
import com.privevan.common.data.Database
import com.privevan.map.data.database.PersistenceDao
import com.privevan.ui.notifications.data.db.NotificationDao
import com.privevan.user.data.db.UserDao
import dagger.Module
import dagger.Provides

/** The app's one database (the application component keeps it) and the DAOs used app-wide. */
@Module
class DatabaseModule {
    /**
     * With fallbackToDestructiveMigration, a schema version change that no migration covers makes
     * Room drop and recreate the tables, losing the stored rows.
     */
    @Provides
    fun database(context: Context): Database =
        Room.databaseBuilder(context, Database::class.java, DATABASE_NAME)
            .fallbackToDestructiveMigration()
            .build()

    @Provides
    fun userDao(database: Database): UserDao = database.userDao()

    @Provides
    fun notificationDao(database: Database): NotificationDao = database.notificationDao()

    @Provides
    fun persistenceDao(database: Database): PersistenceDao = database.persistenceDao()

    companion object {
        const val DATABASE_NAME = "privevan.db"
    }
}
