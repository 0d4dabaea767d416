/*
 * Builds a CheckInManager by passing a LocationDao, a MapDao and a LocationDeviceDataSource to
 * TrackingModule.locationPoster. get resolves the three providers in that order at call time, not
 * at construction, so the upstream sources are only consulted when a value is needed. The factory
 * caches nothing: each get calls the module again. Single-instance behaviour comes from the
 * DoubleCheck wrapper that DaggerTrackingComponent puts around this factory.
 */
package com.privevan.location.tracking.di;

import com.privevan.location.data.db.LocationDao;
import com.privevan.location.data.device.LocationDeviceDataSource;
import com.privevan.location.tracking.CheckInManager;
import com.privevan.map.data.database.MapDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TrackingModule_LocationPosterFactory implements Factory<CheckInManager> {
  private final TrackingModule module;

  private final Provider<LocationDao> locationDaoProvider;

  private final Provider<MapDao> mapDaoProvider;

  private final Provider<LocationDeviceDataSource> deviceProvider;

  public TrackingModule_LocationPosterFactory(TrackingModule module,
      Provider<LocationDao> locationDaoProvider, Provider<MapDao> mapDaoProvider,
      Provider<LocationDeviceDataSource> deviceProvider) {
    this.module = module;
    this.locationDaoProvider = locationDaoProvider;
    this.mapDaoProvider = mapDaoProvider;
    this.deviceProvider = deviceProvider;
  }

  @Override
  public CheckInManager get() {
    // If any provider throws, the module method is never called and no CheckInManager is created.
    return locationPoster(module, locationDaoProvider.get(), mapDaoProvider.get(), deviceProvider.get());
  }

  public static TrackingModule_LocationPosterFactory create(TrackingModule module,
      Provider<LocationDao> locationDaoProvider, Provider<MapDao> mapDaoProvider,
      Provider<LocationDeviceDataSource> deviceProvider) {
    return new TrackingModule_LocationPosterFactory(module, locationDaoProvider, mapDaoProvider, deviceProvider);
  }

  /**
   * Lets callers that already hold the three dependencies skip the providers.
   * checkNotNullFromProvides turns a null return from the module into a NullPointerException.
   */
  public static CheckInManager locationPoster(TrackingModule instance,
      LocationDao locationDao, MapDao mapDao, LocationDeviceDataSource device) {
    return Preconditions.checkNotNullFromProvides(instance.locationPoster(locationDao, mapDao, device));
  }
}
