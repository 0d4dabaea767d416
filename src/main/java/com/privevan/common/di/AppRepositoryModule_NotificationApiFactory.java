/*
 * Dagger factory that returns the NotificationApiDataSource made by the held AppRepositoryModule,
 * calling the module again on each get().
 */
package com.privevan.common.di;

import com.privevan.ui.notifications.data.api.NotificationApiDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppRepositoryModule_NotificationApiFactory implements Factory<NotificationApiDataSource> {
  private final AppRepositoryModule module;

  public AppRepositoryModule_NotificationApiFactory(AppRepositoryModule module) {
    this.module = module;
  }

  @Override
  public NotificationApiDataSource get() {
    return notificationApi(module);
  }

  public static AppRepositoryModule_NotificationApiFactory create(AppRepositoryModule module) {
    return new AppRepositoryModule_NotificationApiFactory(module);
  }

  // Needs no other dependency; checkNotNullFromProvides turns a null from notificationApi() into
  // an exception.
  public static NotificationApiDataSource notificationApi(AppRepositoryModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.notificationApi());
  }
}
