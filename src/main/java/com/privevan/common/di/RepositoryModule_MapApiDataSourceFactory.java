/*
 * Supplies a MapApiDataSource to Dagger by calling RepositoryModule.mapApiDataSource() on the
 * module stored at construction; it needs no other dependencies.
 */
package com.privevan.common.di;

import com.privevan.map.data.MapApiDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RepositoryModule_MapApiDataSourceFactory implements Factory<MapApiDataSource> {
  private final RepositoryModule module;

  public RepositoryModule_MapApiDataSourceFactory(RepositoryModule module) {
    this.module = module;
  }

  @Override
  public MapApiDataSource get() {
    return mapApiDataSource(module);
  }

  public static RepositoryModule_MapApiDataSourceFactory create(RepositoryModule module) {
    return new RepositoryModule_MapApiDataSourceFactory(module);
  }

  /**
   * A null return is turned into NullPointerException, so get() never yields null.
   */
  public static MapApiDataSource mapApiDataSource(RepositoryModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.mapApiDataSource());
  }
}
