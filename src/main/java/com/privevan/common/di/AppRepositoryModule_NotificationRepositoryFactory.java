/*
 * Dagger factory for GlobalNotificationRepository. On each get() it asks the API provider and then
 * the database provider for a data source and passes both to the module's notificationRepository
 * method. A null result fails in checkNotNullFromProvides, and nothing is cached, so every get()
 * repeats all three calls.
 */
package com.privevan.common.di;

import com.privevan.ui.notifications.data.GlobalNotificationRepository;
import com.privevan.ui.notifications.data.api.NotificationApiDataSource;
import com.privevan.ui.notifications.data.db.NotificationsDbDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppRepositoryModule_NotificationRepositoryFactory implements Factory<GlobalNotificationRepository> {
  private final AppRepositoryModule module;

  // Within get() the API source is resolved before the database source, following the argument
  // order of the module method.
  private final Provider<NotificationApiDataSource> apiProvider;

  private final Provider<NotificationsDbDataSource> dbProvider;

  public AppRepositoryModule_NotificationRepositoryFactory(AppRepositoryModule module,
      Provider<NotificationApiDataSource> apiProvider, Provider<NotificationsDbDataSource> dbProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.dbProvider = dbProvider;
  }

  @Override
  public GlobalNotificationRepository get() {
    return notificationRepository(module, apiProvider.get(), dbProvider.get());
  }

  public static AppRepositoryModule_NotificationRepositoryFactory create(
      AppRepositoryModule module, Provider<NotificationApiDataSource> apiProvider,
      Provider<NotificationsDbDataSource> dbProvider) {
    return new AppRepositoryModule_NotificationRepositoryFactory(module, apiProvider, dbProvider);
  }

  // Static form taking ready-made API and database sources.
  public static GlobalNotificationRepository notificationRepository(AppRepositoryModule instance,
      NotificationApiDataSource api, NotificationsDbDataSource db) {
    return Preconditions.checkNotNullFromProvides(instance.notificationRepository(api, db));
  }
}
