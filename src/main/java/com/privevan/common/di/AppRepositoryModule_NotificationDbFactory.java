/*
 * Dagger factory for NotificationsDbDataSource: each get() obtains a NotificationDao from its
 * provider and lets the module build the data source from it, rejecting a null result.
 */
package com.privevan.common.di;

import com.privevan.ui.notifications.data.db.NotificationDao;
import com.privevan.ui.notifications.data.db.NotificationsDbDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppRepositoryModule_NotificationDbFactory implements Factory<NotificationsDbDataSource> {
  private final AppRepositoryModule module;

  // Queried on every get(), so whether the dao is new or shared depends on how that provider is
  // set up, not on this class.
  private final Provider<NotificationDao> daoProvider;

  public AppRepositoryModule_NotificationDbFactory(AppRepositoryModule module,
      Provider<NotificationDao> daoProvider) {
    this.module = module;
    this.daoProvider = daoProvider;
  }

  @Override
  public NotificationsDbDataSource get() {
    return notificationDb(module, daoProvider.get());
  }

  public static AppRepositoryModule_NotificationDbFactory create(AppRepositoryModule module,
      Provider<NotificationDao> daoProvider) {
    return new AppRepositoryModule_NotificationDbFactory(module, daoProvider);
  }

  // Static form for callers that already have a dao.
  public static NotificationsDbDataSource notificationDb(AppRepositoryModule instance,
      NotificationDao dao) {
    return Preconditions.checkNotNullFromProvides(instance.notificationDb(dao));
  }
}
