/*
 * Builds a LocationUploader by passing a LocationDao and a PersistenceDbDataSource to
 * TrackingModule.locationUploader. get resolves both providers at call time, the DAO first, and
 * then calls the static locationUploader method. The factory keeps no instance, so every get
 * yields whatever the module returns next. DaggerTrackingComponent wraps it in DoubleCheck so that
 * one uploader is shared per component.
 */
package com.privevan.location.tracking.di;

import com.privevan.location.data.db.LocationDao;
import com.privevan.location.tracking.LocationUploader;
import com.privevan.map.data.database.PersistenceDbDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TrackingModule_LocationUploaderFactory implements Factory<LocationUploader> {
  private final TrackingModule module;

  private final Provider<LocationDao> locationDaoProvider;

  private final Provider<PersistenceDbDataSource> persistenceDbDataSourceProvider;

  public TrackingModule_LocationUploaderFactory(TrackingModule module,
      Provider<LocationDao> locationDaoProvider,
      Provider<PersistenceDbDataSource> persistenceDbDataSourceProvider) {
    this.module = module;
    this.locationDaoProvider = locationDaoProvider;
    this.persistenceDbDataSourceProvider = persistenceDbDataSourceProvider;
  }

  @Override
  public LocationUploader get() {
    // The providers are read on every call, so a non-caching upstream provider may hand each new
    // uploader a different DAO.
    return locationUploader(module, locationDaoProvider.get(), persistenceDbDataSourceProvider.get());
  }

  public static TrackingModule_LocationUploaderFactory create(TrackingModule module,
      Provider<LocationDao> locationDaoProvider,
      Provider<PersistenceDbDataSource> persistenceDbDataSourceProvider) {
    return new TrackingModule_LocationUploaderFactory(module, locationDaoProvider, persistenceDbDataSourceProvider);
  }

  /**
   * Static, so a caller with ready values can skip the providers; a null from the module is
   * rejected with a NullPointerException.
   */
  public static LocationUploader locationUploader(TrackingModule instance,
      LocationDao locationDao, PersistenceDbDataSource persistenceDbDataSource) {
    return Preconditions.checkNotNullFromProvides(instance.locationUploader(locationDao, persistenceDbDataSource));
  }
}
