/*
 * Supplies the SprinterApiDataSource built by RepositoryModule.sprinterApiDataSource(), with no
 * dependencies of its own. get() and the static method both call the module afresh each time;
 * nothing is cached here.
 */
package com.privevan.common.di;

import com.privevan.data.api.SprinterApiDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RepositoryModule_SprinterApiDataSourceFactory implements Factory<SprinterApiDataSource> {
  private final RepositoryModule module;

  public RepositoryModule_SprinterApiDataSourceFactory(RepositoryModule module) {
    this.module = module;
  }

  @Override
  public SprinterApiDataSource get() {
    return sprinterApiDataSource(module);
  }

  public static RepositoryModule_SprinterApiDataSourceFactory create(RepositoryModule module) {
    return new RepositoryModule_SprinterApiDataSourceFactory(module);
  }

  public static SprinterApiDataSource sprinterApiDataSource(RepositoryModule instance) {
    // A null from the module raises NullPointerException instead of being injected.
    return Preconditions.checkNotNullFromProvides(instance.sprinterApiDataSource());
  }
}
