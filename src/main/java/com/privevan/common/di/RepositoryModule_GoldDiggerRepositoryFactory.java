/*
 * Builds a GoldDiggerRepository from the application Lifecycle, the GoldDigger API data source and
 * the WebSocketClient. get() resolves the three providers and hands the values to
 * RepositoryModule.goldDiggerRepository(). The static helper lets the same construction run
 * without a factory instance.
 */
package com.privevan.common.di;

import androidx.lifecycle.Lifecycle;
import com.privevan.ui.tasks.golddigger.data.GoldDiggerApiDataSource;
import com.privevan.ui.tasks.golddigger.data.GoldDiggerRepository;
import com.privevan.websocket.WebSocketClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_GoldDiggerRepositoryFactory implements Factory<GoldDiggerRepository> {
  private final RepositoryModule module;

  private final Provider<Lifecycle> appLifecycleProvider;

  private final Provider<GoldDiggerApiDataSource> apiProvider;

  private final Provider<WebSocketClient> wsProvider;

  public RepositoryModule_GoldDiggerRepositoryFactory(RepositoryModule module, Provider<Lifecycle> appLifecycleProvider, Provider<GoldDiggerApiDataSource> apiProvider, Provider<WebSocketClient> wsProvider) {
    this.module = module;
    this.appLifecycleProvider = appLifecycleProvider;
    this.apiProvider = apiProvider;
    this.wsProvider = wsProvider;
  }

  @Override
  public GoldDiggerRepository get() {
    // Each call resolves lifecycle, API and socket in that order and builds through the module
    // again; any sharing of the returned repository depends on how this factory is wrapped, not on
    // this class.
    return goldDiggerRepository(module, appLifecycleProvider.get(), apiProvider.get(), wsProvider.get());
  }

  public static RepositoryModule_GoldDiggerRepositoryFactory create(RepositoryModule module, Provider<Lifecycle> appLifecycleProvider, Provider<GoldDiggerApiDataSource> apiProvider, Provider<WebSocketClient> wsProvider) {
    return new RepositoryModule_GoldDiggerRepositoryFactory(module, appLifecycleProvider, apiProvider, wsProvider);
  }

  public static GoldDiggerRepository goldDiggerRepository(RepositoryModule instance, Lifecycle appLifecycle, GoldDiggerApiDataSource api, WebSocketClient ws) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.goldDiggerRepository(appLifecycle, api, ws));
  }
}
