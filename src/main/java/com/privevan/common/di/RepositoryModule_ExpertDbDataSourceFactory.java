/*
 * Supplies an ExpertDbDataSource by resolving an ExpertDao from its provider and wrapping it
 * through RepositoryModule.expertDbDataSource.
 */
package com.privevan.common.di;

import com.privevan.ui.tasks.expert.data.ExpertDao;
import com.privevan.ui.tasks.expert.data.ExpertDbDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ExpertDbDataSourceFactory implements Factory<ExpertDbDataSource> {
  private final RepositoryModule module;

  private final Provider<ExpertDao> daoProvider;

  public RepositoryModule_ExpertDbDataSourceFactory(RepositoryModule module, Provider<ExpertDao> daoProvider) {
    this.module = module;
    this.daoProvider = daoProvider;
  }

  /**
   * The DAO is fetched anew on each call, so the data source wraps whatever instance that provider
   * returns at that moment.
   */
  @Override
  public ExpertDbDataSource get() {
    return expertDbDataSource(module, daoProvider.get());
  }

  public static RepositoryModule_ExpertDbDataSourceFactory create(RepositoryModule module, Provider<ExpertDao> daoProvider) {
    return new RepositoryModule_ExpertDbDataSourceFactory(module, daoProvider);
  }

  /**
   * A null from the module becomes a NullPointerException via checkNotNullFromProvides.
   */
  public static ExpertDbDataSource expertDbDataSource(RepositoryModule instance, ExpertDao dao) {
    return Preconditions.checkNotNullFromProvides(instance.expertDbDataSource(dao));
  }
}
