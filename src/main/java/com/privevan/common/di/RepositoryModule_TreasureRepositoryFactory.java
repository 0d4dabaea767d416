/*
 * Builds a TreasureRepository from the application Lifecycle, a TreasureApiDataSource and the
 * WebSocketClient, each held as a Provider. get() resolves all three and passes them to
 * RepositoryModule.treasureRepository through the static method, which checks the result for null.
 */
package com.privevan.common.di;

import androidx.lifecycle.Lifecycle;
import com.privevan.data.tasks.treasure.TreasureApiDataSource;
import com.privevan.data.tasks.treasure.TreasureRepository;
import com.privevan.websocket.WebSocketClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_TreasureRepositoryFactory implements Factory<TreasureRepository> {
  private final RepositoryModule module;

  /**
   * Lifecycle provider, named as the application's lifecycle; resolved fresh on each get().
   */
  private final Provider<Lifecycle> appLifecycleProvider;

  private final Provider<TreasureApiDataSource> apiProvider;

  private final Provider<WebSocketClient> wsProvider;

  public RepositoryModule_TreasureRepositoryFactory(RepositoryModule module, Provider<Lifecycle> appLifecycleProvider, Provider<TreasureApiDataSource> apiProvider, Provider<WebSocketClient> wsProvider) {
    this.module = module;
    this.appLifecycleProvider = appLifecycleProvider;
    this.apiProvider = apiProvider;
    this.wsProvider = wsProvider;
  }

  @Override
  public TreasureRepository get() {
    // Arguments are evaluated left to right, so the providers run in the order lifecycle, API,
    // WebSocket.
    return treasureRepository(module, appLifecycleProvider.get(), apiProvider.get(), wsProvider.get());
  }

  public static RepositoryModule_TreasureRepositoryFactory create(RepositoryModule module, Provider<Lifecycle> appLifecycleProvider, Provider<TreasureApiDataSource> apiProvider, Provider<WebSocketClient> wsProvider) {
    return new RepositoryModule_TreasureRepositoryFactory(module, appLifecycleProvider, apiProvider, wsProvider);
  }

  public static TreasureRepository treasureRepository(RepositoryModule instance, Lifecycle appLifecycle, TreasureApiDataSource api, WebSocketClient ws) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.treasureRepository(appLifecycle, api, ws));
  }
}
