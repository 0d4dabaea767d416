/*
 * Supplies a DetectiveRepository by resolving the application Lifecycle, a DetectiveApiDataSource
 * and the WebSocketClient, then handing them to RepositoryModule.detectiveRepository.
 */
package com.privevan.common.di;

import androidx.lifecycle.Lifecycle;
import com.privevan.data.tasks.detective.DetectiveApiDataSource;
import com.privevan.data.tasks.detective.DetectiveRepository;
import com.privevan.websocket.WebSocketClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_DetectiveRepositoryFactory implements Factory<DetectiveRepository> {
  private final RepositoryModule module;

  private final Provider<Lifecycle> appLifecycleProvider;

  private final Provider<DetectiveApiDataSource> apiProvider;

  private final Provider<WebSocketClient> wsProvider;

  /**
   * Stores providers rather than instances, so none of the three dependencies is created when the
   * factory is.
   */
  public RepositoryModule_DetectiveRepositoryFactory(RepositoryModule module, Provider<Lifecycle> appLifecycleProvider, Provider<DetectiveApiDataSource> apiProvider, Provider<WebSocketClient> wsProvider) {
    this.module = module;
    this.appLifecycleProvider = appLifecycleProvider;
    this.apiProvider = apiProvider;
    this.wsProvider = wsProvider;
  }

  /**
   * Resolves the Lifecycle, the API source and the WebSocketClient in that order on each call; an
   * exception from one provider skips those after it.
   */
  @Override
  public DetectiveRepository get() {
    return detectiveRepository(module, appLifecycleProvider.get(), apiProvider.get(), wsProvider.get());
  }

  public static RepositoryModule_DetectiveRepositoryFactory create(RepositoryModule module, Provider<Lifecycle> appLifecycleProvider, Provider<DetectiveApiDataSource> apiProvider, Provider<WebSocketClient> wsProvider) {
    return new RepositoryModule_DetectiveRepositoryFactory(module, appLifecycleProvider, apiProvider, wsProvider);
  }

  /**
   * Forwards to the module unchanged; checkNotNullFromProvides converts a null result into a
   * NullPointerException.
   */
  public static DetectiveRepository detectiveRepository(RepositoryModule instance, Lifecycle appLifecycle, DetectiveApiDataSource api, WebSocketClient ws) {
    return Preconditions.checkNotNullFromProvides(instance.detectiveRepository(appLifecycle, api, ws));
  }
}
