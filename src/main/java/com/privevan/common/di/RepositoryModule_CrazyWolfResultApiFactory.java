/*
 * Supplies a GroupieResultApiDataSource by calling RepositoryModule.crazyWolfResultApi, which
 * takes no arguments, so only the module is stored.
 */
package com.privevan.common.di;

import com.privevan.ui.results.groupie.repository.GroupieResultApiDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RepositoryModule_CrazyWolfResultApiFactory implements Factory<GroupieResultApiDataSource> {
  private final RepositoryModule module;

  public RepositoryModule_CrazyWolfResultApiFactory(RepositoryModule module) {
    this.module = module;
  }

  @Override
  public GroupieResultApiDataSource get() {
    return crazyWolfResultApi(module);
  }

  public static RepositoryModule_CrazyWolfResultApiFactory create(RepositoryModule module) {
    return new RepositoryModule_CrazyWolfResultApiFactory(module);
  }

  /**
   * Returns a fresh object on every call, since nothing here caches; a null return raises a
   * NullPointerException.
   */
  public static GroupieResultApiDataSource crazyWolfResultApi(RepositoryModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.crazyWolfResultApi());
  }
}
