/*
 * Builds an UpdatesRepository by pulling an UpdatesApiDataSource from apiProvider and handing it
 * to AppRepositoryModule.updatesRepository.
 */
package com.privevan.common.di;

import com.privevan.updates.UpdatesApiDataSource;
import com.privevan.updates.UpdatesRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppRepositoryModule_UpdatesRepositoryFactory implements Factory<UpdatesRepository> {
  private final AppRepositoryModule module;

  private final Provider<UpdatesApiDataSource> apiProvider;

  public AppRepositoryModule_UpdatesRepositoryFactory(AppRepositoryModule module, Provider<UpdatesApiDataSource> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public UpdatesRepository get() {
    // The provider is read before the module method runs, so a failure while creating the API
    // source surfaces from this get() without any repository being built.
    return updatesRepository(module, apiProvider.get());
  }

  public static AppRepositoryModule_UpdatesRepositoryFactory create(AppRepositoryModule module, Provider<UpdatesApiDataSource> apiProvider) {
    return new AppRepositoryModule_UpdatesRepositoryFactory(module, apiProvider);
  }

  public static UpdatesRepository updatesRepository(AppRepositoryModule instance, UpdatesApiDataSource api) {
    // Rejects a null result from the module with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.updatesRepository(api));
  }
}
