/*
 * Dagger module that builds the two helpers the tracking service needs, a CheckInManager and a
 * LocationUploader, from DAOs and data sources the component receives through GameComponent.
 * Neither provider carries a scope, so Dagger calls the method again for each injection.
 */
package com.privevan.location.tracking.di

import com.privevan.location.data.db.LocationDao
import com.privevan.location.data.device.LocationDeviceDataSource
import com.privevan.location.tracking.CheckInManager
import com.privevan.location.tracking.LocationUploader
import com.privevan.map.data.database.MapDao
import com.privevan.map.data.database.PersistenceDbDataSource
import dagger.Module
import dagger.Provides

@Module
class TrackingModule {

    @Provides
    fun locationPoster(locationDao: LocationDao, mapDao: MapDao, device: LocationDeviceDataSource) =
        CheckInManager(locationDao, mapDao, device)

    @Provides
    fun locationUploader(locationDao: LocationDao, persistenceDbDataSource: PersistenceDbDataSource) =
        LocationUploader(locationDao, persistenceDbDataSource)
}
