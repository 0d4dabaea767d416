/*
 * Builds a NotificationRepository from the application Lifecycle, a NotificationApiDataSource, a
 * NotificationsDbDataSource and the WebSocketClient. The constructor stores the four providers
 * without resolving them; get() resolves them in that order and passes the values to
 * RepositoryModule.notificationRepository(). This class caches nothing, so every get() call runs
 * the module method again.
 */
package com.privevan.common.di;

import androidx.lifecycle.Lifecycle;
import com.privevan.ui.notifications.data.NotificationRepository;
import com.privevan.ui.notifications.data.api.NotificationApiDataSource;
import com.privevan.ui.notifications.data.db.NotificationsDbDataSource;
import com.privevan.websocket.WebSocketClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_NotificationRepositoryFactory implements Factory<NotificationRepository> {
  private final RepositoryModule module;

  private final Provider<Lifecycle> appLifecycleProvider;

  private final Provider<NotificationApiDataSource> apiProvider;

  private final Provider<NotificationsDbDataSource> dbProvider;

  private final Provider<WebSocketClient> wsProvider;

  public RepositoryModule_NotificationRepositoryFactory(RepositoryModule module, Provider<Lifecycle> appLifecycleProvider, Provider<NotificationApiDataSource> apiProvider, Provider<NotificationsDbDataSource> dbProvider, Provider<WebSocketClient> wsProvider) {
    this.module = module;
    this.appLifecycleProvider = appLifecycleProvider;
    this.apiProvider = apiProvider;
    this.dbProvider = dbProvider;
    this.wsProvider = wsProvider;
  }

  @Override
  public NotificationRepository get() {
    // The argument order matches the module method: lifecycle, api, db, ws. An exception from a
    // provider ends the call before the module is reached.
    return notificationRepository(module, appLifecycleProvider.get(), apiProvider.get(), dbProvider.get(), wsProvider.get());
  }

  public static RepositoryModule_NotificationRepositoryFactory create(RepositoryModule module, Provider<Lifecycle> appLifecycleProvider, Provider<NotificationApiDataSource> apiProvider, Provider<NotificationsDbDataSource> dbProvider, Provider<WebSocketClient> wsProvider) {
    return new RepositoryModule_NotificationRepositoryFactory(module, appLifecycleProvider, apiProvider, dbProvider, wsProvider);
  }

  public static NotificationRepository notificationRepository(RepositoryModule instance, Lifecycle appLifecycle, NotificationApiDataSource api, NotificationsDbDataSource db, WebSocketClient ws) {
    // Throws NullPointerException if the module returns null, so callers never see a null
    // repository.
    return Preconditions.checkNotNullFromProvides(instance.notificationRepository(appLifecycle, api, db, ws));
  }
}
