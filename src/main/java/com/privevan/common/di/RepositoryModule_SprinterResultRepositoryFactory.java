/*
 * Builds a SprinterResultRepository from RepositoryModule.sprinterResultRepository, giving it the
 * SprinterResultApiDataSource from apiProvider. get() resolves that source and delegates to the
 * static method, so direct callers can supply their own source.
 */
package com.privevan.common.di;

import com.privevan.ui.results.sprinter.repository.SprinterResultApiDataSource;
import com.privevan.ui.results.sprinter.repository.SprinterResultRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_SprinterResultRepositoryFactory implements Factory<SprinterResultRepository> {
  private final RepositoryModule module;

  private final Provider<SprinterResultApiDataSource> apiProvider;

  public RepositoryModule_SprinterResultRepositoryFactory(RepositoryModule module, Provider<SprinterResultApiDataSource> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public SprinterResultRepository get() {
    // The API source is taken from apiProvider on every call; whether it is shared depends on that
    // provider.
    return sprinterResultRepository(module, apiProvider.get());
  }

  public static RepositoryModule_SprinterResultRepositoryFactory create(RepositoryModule module, Provider<SprinterResultApiDataSource> apiProvider) {
    return new RepositoryModule_SprinterResultRepositoryFactory(module, apiProvider);
  }

  public static SprinterResultRepository sprinterResultRepository(RepositoryModule instance, SprinterResultApiDataSource api) {
    // Throws NullPointerException when the module method returns null.
    return Preconditions.checkNotNullFromProvides(instance.sprinterResultRepository(api));
  }
}
