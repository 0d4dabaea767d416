/*
 * Supplies a LocationApiDataSource from LocationModule, whose method needs no dependencies, so the
 * factory holds only the module.
 */
package com.privevan.common.di;

import com.privevan.location.data.api.LocationApiDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LocationModule_LocationApiDataSourceFactory implements Factory<LocationApiDataSource> {
  private final LocationModule module;

  public LocationModule_LocationApiDataSourceFactory(LocationModule module) {
    this.module = module;
  }

  @Override
  public LocationApiDataSource get() {
    return locationApiDataSource(module);
  }

  public static LocationModule_LocationApiDataSourceFactory create(LocationModule module) {
    return new LocationModule_LocationApiDataSourceFactory(module);
  }

  /**
   * Each call constructs a new LocationApiDataSource through the module, since neither this method
   * nor get() caches; a null result raises NullPointerException.
   */
  public static LocationApiDataSource locationApiDataSource(LocationModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.locationApiDataSource());
  }
}
