/*
 * Creates a WebSocketClient through GameModule.webSocketClient(), feeding it a NetworkStatus and
 * an OkHttpClient taken from their providers. The providers are stored at construction and read
 * only inside get(). The dependencies are therefore resolved when a client is requested, not when
 * the factory is built.
 */
package com.privevan.ui;

import com.privevan.common.network.NetworkStatus;
import com.privevan.websocket.WebSocketClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class GameModule_WebSocketClientFactory implements Factory<WebSocketClient> {
  private final GameModule module;

  private final Provider<NetworkStatus> networkStatusProvider;

  private final Provider<OkHttpClient> clientProvider;

  public GameModule_WebSocketClientFactory(GameModule module,
      Provider<NetworkStatus> networkStatusProvider, Provider<OkHttpClient> clientProvider) {
    this.module = module;
    this.networkStatusProvider = networkStatusProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public WebSocketClient get() {
    // Java evaluates arguments left to right, so the network status is fetched before the HTTP
    // client. Each get() fetches both anew.
    return webSocketClient(module, networkStatusProvider.get(), clientProvider.get());
  }

  public static GameModule_WebSocketClientFactory create(GameModule module,
      Provider<NetworkStatus> networkStatusProvider, Provider<OkHttpClient> clientProvider) {
    return new GameModule_WebSocketClientFactory(module, networkStatusProvider, clientProvider);
  }

  public static WebSocketClient webSocketClient(GameModule instance, NetworkStatus networkStatus,
      OkHttpClient client) {
    return Preconditions.checkNotNullFromProvides(instance.webSocketClient(networkStatus, client));
  }
}
