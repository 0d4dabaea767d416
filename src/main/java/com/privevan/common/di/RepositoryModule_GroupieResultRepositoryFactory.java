/*
 * Builds a GroupieResultRepository by fetching a GroupieResultApiDataSource from apiProvider and
 * handing it to RepositoryModule.groupieResultRepository(). The module is fixed at construction,
 * and each get() call resolves the data source and calls the module anew.
 */
package com.privevan.common.di;

import com.privevan.ui.results.groupie.repository.GroupieResultApiDataSource;
import com.privevan.ui.results.groupie.repository.GroupieResultRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_GroupieResultRepositoryFactory implements Factory<GroupieResultRepository> {
  private final RepositoryModule module;

  private final Provider<GroupieResultApiDataSource> apiProvider;

  public RepositoryModule_GroupieResultRepositoryFactory(RepositoryModule module, Provider<GroupieResultApiDataSource> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public GroupieResultRepository get() {
    return groupieResultRepository(module, apiProvider.get());
  }

  public static RepositoryModule_GroupieResultRepositoryFactory create(RepositoryModule module, Provider<GroupieResultApiDataSource> apiProvider) {
    return new RepositoryModule_GroupieResultRepositoryFactory(module, apiProvider);
  }

  /**
   * Static so the construction can run with an already resolved data source; a null result from
   * the module is turned into NullPointerException.
   */
  public static GroupieResultRepository groupieResultRepository(RepositoryModule instance, GroupieResultApiDataSource api) {
    return Preconditions.checkNotNullFromProvides(instance.groupieResultRepository(api));
  }
}
