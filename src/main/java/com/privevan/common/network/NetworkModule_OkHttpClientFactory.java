/*
 * Supplies the OkHttpClient built by NetworkModule.okHttpClient, passing it the application
 * Context from applicationContextProvider. get() resolves the Context and delegates to the static
 * method, which performs the module call and its null check.
 */
package com.privevan.common.network;

import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NetworkModule_OkHttpClientFactory implements Factory<OkHttpClient> {
  private final NetworkModule module;

  private final Provider<Context> applicationContextProvider;

  public NetworkModule_OkHttpClientFactory(NetworkModule module, Provider<Context> applicationContextProvider) {
    this.module = module;
    this.applicationContextProvider = applicationContextProvider;
  }

  @Override
  public OkHttpClient get() {
    // The Context is requested from its provider on each call.
    return okHttpClient(module, applicationContextProvider.get());
  }

  public static NetworkModule_OkHttpClientFactory create(NetworkModule module, Provider<Context> applicationContextProvider) {
    return new NetworkModule_OkHttpClientFactory(module, applicationContextProvider);
  }

  public static OkHttpClient okHttpClient(NetworkModule instance, Context applicationContext) {
    return Preconditions.checkNotNullFromProvides(instance.okHttpClient(applicationContext));
  }
}
