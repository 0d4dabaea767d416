/*
 * Builds an ExpertResultRepository for Dagger: get() first resolves the data source from
 * apiProvider, then passes it to RepositoryModule.expertResultRepository(). Nothing is cached in
 * this class, so each get() call asks the provider and the module again.
 */
package com.privevan.common.di;

import com.privevan.ui.results.expert.repository.ExpertResultDataSource;
import com.privevan.ui.results.expert.repository.ExpertResultRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ExpertResultRepositoryFactory implements Factory<ExpertResultRepository> {
  private final RepositoryModule module;

  private final Provider<ExpertResultDataSource> apiProvider;

  public RepositoryModule_ExpertResultRepositoryFactory(RepositoryModule module, Provider<ExpertResultDataSource> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public ExpertResultRepository get() {
    // The data source is fetched before the module method runs; if apiProvider.get() throws, the
    // module is never called.
    return expertResultRepository(module, apiProvider.get());
  }

  public static RepositoryModule_ExpertResultRepositoryFactory create(RepositoryModule module, Provider<ExpertResultDataSource> apiProvider) {
    return new RepositoryModule_ExpertResultRepositoryFactory(module, apiProvider);
  }

  /**
   * Rejects a null result from the module with NullPointerException.
   */
  public static ExpertResultRepository expertResultRepository(RepositoryModule instance, ExpertResultDataSource api) {
    return Preconditions.checkNotNullFromProvides(instance.expertResultRepository(api));
  }
}
