/*
 * Builds a MapDbDataSource from a MapDao: get() resolves the DAO and hands it to
 * RepositoryModule.mapDbDataSource(). Both steps repeat on every call, since this class keeps no
 * result.
 */
package com.privevan.common.di;

import com.privevan.map.data.database.MapDao;
import com.privevan.map.data.database.MapDbDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_MapDbDataSourceFactory implements Factory<MapDbDataSource> {
  private final RepositoryModule module;

  private final Provider<MapDao> daoProvider;

  public RepositoryModule_MapDbDataSourceFactory(RepositoryModule module, Provider<MapDao> daoProvider) {
    this.module = module;
    this.daoProvider = daoProvider;
  }

  @Override
  public MapDbDataSource get() {
    // The DAO is resolved before the module method runs.
    return mapDbDataSource(module, daoProvider.get());
  }

  public static RepositoryModule_MapDbDataSourceFactory create(RepositoryModule module, Provider<MapDao> daoProvider) {
    return new RepositoryModule_MapDbDataSourceFactory(module, daoProvider);
  }

  /**
   * Can be called directly with a resolved DAO; a null result raises NullPointerException.
   */
  public static MapDbDataSource mapDbDataSource(RepositoryModule instance, MapDao dao) {
    return Preconditions.checkNotNullFromProvides(instance.mapDbDataSource(dao));
  }
}
