/*
 * Supplies the PrivevanApi built by NetworkModule.privevanApiSdk, from the application Context and
 * the OkHttpClient. get() resolves the Context first and then the client, and passes both to the
 * static method. That method calls the module and throws NullPointerException if it returns null.
 */
package com.privevan.common.network;

import android.content.Context;
import com.privevan.api.PrivevanApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NetworkModule_PrivevanApiSdkFactory implements Factory<PrivevanApi> {
  private final NetworkModule module;

  private final Provider<Context> applicationContextProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public NetworkModule_PrivevanApiSdkFactory(NetworkModule module, Provider<Context> applicationContextProvider, Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.applicationContextProvider = applicationContextProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public PrivevanApi get() {
    // The client comes from okHttpClientProvider, so its scope decides whether the SDK shares a
    // client with the other network code.
    return privevanApiSdk(module, applicationContextProvider.get(), okHttpClientProvider.get());
  }

  public static NetworkModule_PrivevanApiSdkFactory create(NetworkModule module, Provider<Context> applicationContextProvider, Provider<OkHttpClient> okHttpClientProvider) {
    return new NetworkModule_PrivevanApiSdkFactory(module, applicationContextProvider, okHttpClientProvider);
  }

  public static PrivevanApi privevanApiSdk(NetworkModule instance, Context applicationContext, OkHttpClient okHttpClient) {
    return Preconditions.checkNotNullFromProvides(instance.privevanApiSdk(applicationContext, okHttpClient));
  }
}
