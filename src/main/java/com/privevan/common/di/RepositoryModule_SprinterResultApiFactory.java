/*
 * Supplies the SprinterResultApiDataSource built by RepositoryModule.sprinterResultApi(), which
 * takes no arguments. get() and the static method share that one module call, and each call asks
 * the module anew.
 */
package com.privevan.common.di;

import com.privevan.ui.results.sprinter.repository.SprinterResultApiDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RepositoryModule_SprinterResultApiFactory implements Factory<SprinterResultApiDataSource> {
  private final RepositoryModule module;

  public RepositoryModule_SprinterResultApiFactory(RepositoryModule module) {
    this.module = module;
  }

  @Override
  public SprinterResultApiDataSource get() {
    return sprinterResultApi(module);
  }

  public static RepositoryModule_SprinterResultApiFactory create(RepositoryModule module) {
    return new RepositoryModule_SprinterResultApiFactory(module);
  }

  public static SprinterResultApiDataSource sprinterResultApi(RepositoryModule instance) {
    // A null result fails here with NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.sprinterResultApi());
  }
}
