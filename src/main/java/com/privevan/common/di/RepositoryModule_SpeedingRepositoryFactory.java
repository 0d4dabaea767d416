/*
 * Builds a SpeedingRepository from RepositoryModule.speedingRepository, feeding it the data source
 * from apiProvider. get() resolves the dependency and delegates to the static method, which other
 * code can call directly with its own arguments.
 */
package com.privevan.common.di;

import com.privevan.ui.speeding.SpeedingRepository;
import com.privevan.ui.speeding.data.api.SpeedingDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_SpeedingRepositoryFactory implements Factory<SpeedingRepository> {
  private final RepositoryModule module;

  private final Provider<SpeedingDataSource> apiProvider;

  public RepositoryModule_SpeedingRepositoryFactory(RepositoryModule module, Provider<SpeedingDataSource> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public SpeedingRepository get() {
    // The data source is fetched from apiProvider on every get(), so that provider's scope decides
    // whether repositories share one source.
    return speedingRepository(module, apiProvider.get());
  }

  public static RepositoryModule_SpeedingRepositoryFactory create(RepositoryModule module, Provider<SpeedingDataSource> apiProvider) {
    return new RepositoryModule_SpeedingRepositoryFactory(module, apiProvider);
  }

  public static SpeedingRepository speedingRepository(RepositoryModule instance, SpeedingDataSource api) {
    return Preconditions.checkNotNullFromProvides(instance.speedingRepository(api));
  }
}
