/*
 * Builds the UploadRetrofit service from UploadModule.retrofit, using an OkHttpClient and the base
 * URL string from their providers. get() resolves both and delegates to the static method, which
 * throws NullPointerException if the module returns null.
 */
package com.privevan.common.di;

import com.privevan.upload.data.api.UploadRetrofit;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class UploadModule_RetrofitFactory implements Factory<UploadRetrofit> {
  private final UploadModule module;

  private final Provider<OkHttpClient> clientProvider;

  private final Provider<String> baseUrlProvider;

  public UploadModule_RetrofitFactory(UploadModule module, Provider<OkHttpClient> clientProvider, Provider<String> baseUrlProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
    this.baseUrlProvider = baseUrlProvider;
  }

  @Override
  public UploadRetrofit get() {
    // The client is resolved before the base URL; both are asked for again on each call.
    return retrofit(module, clientProvider.get(), baseUrlProvider.get());
  }

  public static UploadModule_RetrofitFactory create(UploadModule module, Provider<OkHttpClient> clientProvider, Provider<String> baseUrlProvider) {
    return new UploadModule_RetrofitFactory(module, clientProvider, baseUrlProvider);
  }

  public static UploadRetrofit retrofit(UploadModule instance, OkHttpClient client, String baseUrl) {
    return Preconditions.checkNotNullFromProvides(instance.retrofit(client, baseUrl));
  }
}
