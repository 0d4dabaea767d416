/*
 * Builds a GspotResultRepository by resolving a GspotResultDataSource from apiProvider and passing
 * it to RepositoryModule.hotColdResultRepository(). The data source type it needs is the one
 * RepositoryModule_HotColdResultApiFactory produces.
 */
package com.privevan.common.di;

import com.privevan.ui.results.gspot.repository.GspotResultDataSource;
import com.privevan.ui.results.gspot.repository.GspotResultRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_HotColdResultRepositoryFactory implements Factory<GspotResultRepository> {
  private final RepositoryModule module;

  private final Provider<GspotResultDataSource> apiProvider;

  public RepositoryModule_HotColdResultRepositoryFactory(RepositoryModule module, Provider<GspotResultDataSource> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public GspotResultRepository get() {
    // Each call resolves the data source again before calling the module.
    return hotColdResultRepository(module, apiProvider.get());
  }

  public static RepositoryModule_HotColdResultRepositoryFactory create(RepositoryModule module, Provider<GspotResultDataSource> apiProvider) {
    return new RepositoryModule_HotColdResultRepositoryFactory(module, apiProvider);
  }

  /**
   * A null from the module becomes NullPointerException.
   */
  public static GspotResultRepository hotColdResultRepository(RepositoryModule instance, GspotResultDataSource api) {
    return Preconditions.checkNotNullFromProvides(instance.hotColdResultRepository(api));
  }
}
