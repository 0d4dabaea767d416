/*
 * Supplies an UpdatesApiDataSource by calling AppRepositoryModule.updatesApi, which takes no
 * arguments, so the only state held is the module instance.
 */
package com.privevan.common.di;

import com.privevan.updates.UpdatesApiDataSource;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppRepositoryModule_UpdatesApiFactory implements Factory<UpdatesApiDataSource> {
  private final AppRepositoryModule module;

  public AppRepositoryModule_UpdatesApiFactory(AppRepositoryModule module) {
    this.module = module;
  }

  @Override
  public UpdatesApiDataSource get() {
    return updatesApi(module);
  }

  public static AppRepositoryModule_UpdatesApiFactory create(AppRepositoryModule module) {
    return new AppRepositoryModule_UpdatesApiFactory(module);
  }

  public static UpdatesApiDataSource updatesApi(AppRepositoryModule instance) {
    // A null return from updatesApi is turned into a NullPointerException here before it can reach
    // an injection point.
    return Preconditions.checkNotNullFromProvides(instance.updatesApi());
  }
}
