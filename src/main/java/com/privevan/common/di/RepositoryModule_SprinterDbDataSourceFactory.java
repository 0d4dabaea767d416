/*
 * Builds a SprinterDbDataSource from RepositoryModule.sprinterDbDataSource, passing it the
 * SprinterDao taken from daoProvider. get() resolves the DAO and then delegates to the static
 * method, which does the module call and its null check.
 */
package com.privevan.common.di;

import com.privevan.data.db.SprinterDao;
import com.privevan.data.db.SprinterDbDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_SprinterDbDataSourceFactory implements Factory<SprinterDbDataSource> {
  private final RepositoryModule module;

  private final Provider<SprinterDao> daoProvider;

  public RepositoryModule_SprinterDbDataSourceFactory(RepositoryModule module, Provider<SprinterDao> daoProvider) {
    this.module = module;
    this.daoProvider = daoProvider;
  }

  @Override
  public SprinterDbDataSource get() {
    // The DAO is requested from daoProvider on each get(), before the module method runs.
    return sprinterDbDataSource(module, daoProvider.get());
  }

  public static RepositoryModule_SprinterDbDataSourceFactory create(RepositoryModule module, Provider<SprinterDao> daoProvider) {
    return new RepositoryModule_SprinterDbDataSourceFactory(module, daoProvider);
  }

  public static SprinterDbDataSource sprinterDbDataSource(RepositoryModule instance, SprinterDao dao) {
    return Preconditions.checkNotNullFromProvides(instance.sprinterDbDataSource(dao));
  }
}
