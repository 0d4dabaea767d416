/*
 * Supplies a CoderRepository by resolving the application Lifecycle, a CoderApiDataSource and the
 * WebSocketClient from their providers and passing them to RepositoryModule.coderRepository.
 */
package com.privevan.common.di;

import androidx.lifecycle.Lifecycle;
import com.privevan.ui.tasks.coder.CoderRepository;
import com.privevan.ui.tasks.coder.data.CoderApiDataSource;
import com.privevan.websocket.WebSocketClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_CoderRepositoryFactory implements Factory<CoderRepository> {
  private final RepositoryModule module;

  private final Provider<Lifecycle> appLifecycleProvider;

  private final Provider<CoderApiDataSource> apiProvider;

  private final Provider<WebSocketClient> wsProvider;

  /**
   * Only references are stored, so constructing the factory asks nothing of the providers.
   */
  public RepositoryModule_CoderRepositoryFactory(RepositoryModule module, Provider<Lifecycle> appLifecycleProvider, Provider<CoderApiDataSource> apiProvider, Provider<WebSocketClient> wsProvider) {
    this.module = module;
    this.appLifecycleProvider = appLifecycleProvider;
    this.apiProvider = apiProvider;
    this.wsProvider = wsProvider;
  }

  /**
   * No instance is kept here; every call re-resolves the three providers left to right and builds
   * a new repository through the module.
   */
  @Override
  public CoderRepository get() {
    return coderRepository(module, appLifecycleProvider.get(), apiProvider.get(), wsProvider.get());
  }

  public static RepositoryModule_CoderRepositoryFactory create(RepositoryModule module, Provider<Lifecycle> appLifecycleProvider, Provider<CoderApiDataSource> apiProvider, Provider<WebSocketClient> wsProvider) {
    return new RepositoryModule_CoderRepositoryFactory(module, appLifecycleProvider, apiProvider, wsProvider);
  }

  /**
   * Static path for callers already holding the three values; a null from the module surfaces as a
   * NullPointerException.
   */
  public static CoderRepository coderRepository(RepositoryModule instance, Lifecycle appLifecycle, CoderApiDataSource api, WebSocketClient ws) {
    return Preconditions.checkNotNullFromProvides(instance.coderRepository(appLifecycle, api, ws));
  }
}
