/*
 * Supplies a DetectiveResultRepository from a DetectiveResultApiDataSource and the WebSocketClient
 * via RepositoryModule.detectiveResultRepository. Unlike the task factories, it carries no
 * Lifecycle provider.
 */
package com.privevan.common.di;

import com.privevan.ui.results.detective.repository.DetectiveResultApiDataSource;
import com.privevan.ui.results.detective.repository.DetectiveResultRepository;
import com.privevan.websocket.WebSocketClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_DetectiveResultRepositoryFactory implements Factory<DetectiveResultRepository> {
  private final RepositoryModule module;

  private final Provider<DetectiveResultApiDataSource> apiProvider;

  private final Provider<WebSocketClient> wsProvider;

  /**
   * Argument order here and in create follows the module method: the API source, then the
   * WebSocketClient.
   */
  public RepositoryModule_DetectiveResultRepositoryFactory(RepositoryModule module, Provider<DetectiveResultApiDataSource> apiProvider, Provider<WebSocketClient> wsProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.wsProvider = wsProvider;
  }

  /**
   * Both providers are asked on every call, the API source first, and the module builds a new
   * repository each time.
   */
  @Override
  public DetectiveResultRepository get() {
    return detectiveResultRepository(module, apiProvider.get(), wsProvider.get());
  }

  public static RepositoryModule_DetectiveResultRepositoryFactory create(RepositoryModule module, Provider<DetectiveResultApiDataSource> apiProvider, Provider<WebSocketClient> wsProvider) {
    return new RepositoryModule_DetectiveResultRepositoryFactory(module, apiProvider, wsProvider);
  }

  /**
   * Static form used by get(); a null from the module fails with a NullPointerException.
   */
  public static DetectiveResultRepository detectiveResultRepository(RepositoryModule instance, DetectiveResultApiDataSource api, WebSocketClient ws) {
    return Preconditions.checkNotNullFromProvides(instance.detectiveResultRepository(api, ws));
  }
}
