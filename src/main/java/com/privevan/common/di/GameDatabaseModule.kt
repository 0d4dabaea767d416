/*
 * Reads six game-session DAOs from the same Database binding the app-wide DAOs use. None of these
 * providers carries a scope, so each request calls the matching accessor on the Database again.
 */
package com.privevan.common.di

import com.privevan.common.data.Database
import com.privevan.data.db.SprinterDao
import com.privevan.location.data.db.LocationDao
import com.privevan.map.data.database.MapDao
import com.privevan.ui.tasks.expert.data.ExpertDao
import com.privevan.ui.tasks.groupie.data.db.GroupieDao
import com.privevan.upload.data.db.UploadJobDao
import dagger.Module
import dagger.Provides

/** The DAOs of a game session, from the application's database. */
@Module
class GameDatabaseModule {
    @Provides
    fun expertDao(database: Database): ExpertDao = database.expertDao()

    @Provides
    fun groupieDao(database: Database): GroupieDao = database.groupieDao()

    @Provides
    fun locationDao(database: Database): LocationDao = database.locationDao()

    @Provides
    fun mapDao(database: Database): MapDao = database.mapDao()

    /**
     * Dagger binds this by its return type, SprinterDao, so the method name plays no part in
     * injection.
     */
    @Provides
    fun pacmanDao(database: Database): SprinterDao = database.sprinterDao()

    @Provides
    fun uploadJobDao(database: Database): UploadJobDao = database.uploadJobDao()
}
