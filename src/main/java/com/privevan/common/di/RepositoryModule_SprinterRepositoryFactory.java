/*
 * Builds a SprinterRepository from four dependencies: the application Lifecycle, the API data
 * source, the database data source and the WebSocketClient. Each comes from its own Provider, is
 * resolved in get(), and is handed to RepositoryModule.sprinterRepository through the static
 * method. No repository is kept between calls.
 */
package com.privevan.common.di;

import androidx.lifecycle.Lifecycle;
import com.privevan.data.api.SprinterApiDataSource;
import com.privevan.data.db.SprinterDbDataSource;
import com.privevan.ui.tasks.sprinter.SprinterRepository;
import com.privevan.websocket.WebSocketClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_SprinterRepositoryFactory implements Factory<SprinterRepository> {
  private final RepositoryModule module;

  /**
   * Provider of the Lifecycle handed to the repository; the parameter name ties it to the
   * application lifecycle.
   */
  private final Provider<Lifecycle> appLifecycleProvider;

  private final Provider<SprinterApiDataSource> apiProvider;

  private final Provider<SprinterDbDataSource> dbProvider;

  private final Provider<WebSocketClient> wsProvider;

  public RepositoryModule_SprinterRepositoryFactory(RepositoryModule module, Provider<Lifecycle> appLifecycleProvider, Provider<SprinterApiDataSource> apiProvider, Provider<SprinterDbDataSource> dbProvider, Provider<WebSocketClient> wsProvider) {
    this.module = module;
    this.appLifecycleProvider = appLifecycleProvider;
    this.apiProvider = apiProvider;
    this.dbProvider = dbProvider;
    this.wsProvider = wsProvider;
  }

  @Override
  public SprinterRepository get() {
    // Java evaluates arguments left to right, so the providers are asked in this order: lifecycle,
    // API, database, WebSocket.
    return sprinterRepository(module, appLifecycleProvider.get(), apiProvider.get(), dbProvider.get(), wsProvider.get());
  }

  public static RepositoryModule_SprinterRepositoryFactory create(RepositoryModule module, Provider<Lifecycle> appLifecycleProvider, Provider<SprinterApiDataSource> apiProvider, Provider<SprinterDbDataSource> dbProvider, Provider<WebSocketClient> wsProvider) {
    return new RepositoryModule_SprinterRepositoryFactory(module, appLifecycleProvider, apiProvider, dbProvider, wsProvider);
  }

  public static SprinterRepository sprinterRepository(RepositoryModule instance, Lifecycle appLifecycle, SprinterApiDataSource api, SprinterDbDataSource db, WebSocketClient ws) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.sprinterRepository(appLifecycle, api, db, ws));
  }
}
