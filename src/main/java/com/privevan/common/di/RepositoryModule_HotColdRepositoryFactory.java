/*
 * Binds GspotRepository for Dagger through the module method hotColdRepository(), so the factory
 * and module method names differ from the type they produce. get() resolves the application
 * Lifecycle, the GspotApiDataSource and the WebSocketClient, then passes them to that module
 * method.
 */
package com.privevan.common.di;

import androidx.lifecycle.Lifecycle;
import com.privevan.ui.tasks.gspot.GspotRepository;
import com.privevan.ui.tasks.gspot.data.GspotApiDataSource;
import com.privevan.websocket.WebSocketClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_HotColdRepositoryFactory implements Factory<GspotRepository> {
  private final RepositoryModule module;

  private final Provider<Lifecycle> appLifecycleProvider;

  private final Provider<GspotApiDataSource> apiProvider;

  private final Provider<WebSocketClient> wsProvider;

  public RepositoryModule_HotColdRepositoryFactory(RepositoryModule module, Provider<Lifecycle> appLifecycleProvider, Provider<GspotApiDataSource> apiProvider, Provider<WebSocketClient> wsProvider) {
    this.module = module;
    this.appLifecycleProvider = appLifecycleProvider;
    this.apiProvider = apiProvider;
    this.wsProvider = wsProvider;
  }

  @Override
  public GspotRepository get() {
    // Providers are resolved in argument order, lifecycle first and socket last, and the module is
    // called only after all three succeed.
    return hotColdRepository(module, appLifecycleProvider.get(), apiProvider.get(), wsProvider.get());
  }

  public static RepositoryModule_HotColdRepositoryFactory create(RepositoryModule module, Provider<Lifecycle> appLifecycleProvider, Provider<GspotApiDataSource> apiProvider, Provider<WebSocketClient> wsProvider) {
    return new RepositoryModule_HotColdRepositoryFactory(module, appLifecycleProvider, apiProvider, wsProvider);
  }

  /**
   * A null repository from the module raises NullPointerException.
   */
  public static GspotRepository hotColdRepository(RepositoryModule instance, Lifecycle appLifecycle, GspotApiDataSource api, WebSocketClient ws) {
    return Preconditions.checkNotNullFromProvides(instance.hotColdRepository(appLifecycle, api, ws));
  }
}
