/*
 * Supplies NetworkStatus from NetworkModule.networkStatus, giving it a Lifecycle and a Context
 * from their providers. get() resolves both, Lifecycle first, and delegates to the static method.
 * That method rejects a null module result with NullPointerException. Nothing is cached here, so
 * each get() asks the module again.
 */
package com.privevan.common.network;

import android.content.Context;
import androidx.lifecycle.Lifecycle;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NetworkModule_NetworkStatusFactory implements Factory<NetworkStatus> {
  private final NetworkModule module;

  private final Provider<Lifecycle> lifecycleProvider;

  private final Provider<Context> contextProvider;

  public NetworkModule_NetworkStatusFactory(NetworkModule module, Provider<Lifecycle> lifecycleProvider, Provider<Context> contextProvider) {
    this.module = module;
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public NetworkStatus get() {
    // Both dependencies are fetched again from their providers on every call.
    return networkStatus(module, lifecycleProvider.get(), contextProvider.get());
  }

  public static NetworkModule_NetworkStatusFactory create(NetworkModule module, Provider<Lifecycle> lifecycleProvider, Provider<Context> contextProvider) {
    return new NetworkModule_NetworkStatusFactory(module, lifecycleProvider, contextProvider);
  }

  public static NetworkStatus networkStatus(NetworkModule instance, Lifecycle lifecycle, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.networkStatus(lifecycle, context));
  }
}
