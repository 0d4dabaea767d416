/*
 * Builds UploadApi from UploadModule.api, giving it the UploadRetrofit service and a
 * ContentResolver from their providers. get() resolves both and delegates to the static method,
 * which makes the module call and rejects a null result with NullPointerException.
 */
package com.privevan.common.di;

import android.content.ContentResolver;
import com.privevan.upload.data.api.UploadApi;
import com.privevan.upload.data.api.UploadRetrofit;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class UploadModule_ApiFactory implements Factory<UploadApi> {
  private final UploadModule module;

  private final Provider<UploadRetrofit> retrofitProvider;

  private final Provider<ContentResolver> resolverProvider;

  public UploadModule_ApiFactory(UploadModule module, Provider<UploadRetrofit> retrofitProvider, Provider<ContentResolver> resolverProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
    this.resolverProvider = resolverProvider;
  }

  @Override
  public UploadApi get() {
    // The Retrofit service is requested before the resolver, since Java evaluates arguments left
    // to right.
    return api(module, retrofitProvider.get(), resolverProvider.get());
  }

  public static UploadModule_ApiFactory create(UploadModule module, Provider<UploadRetrofit> retrofitProvider, Provider<ContentResolver> resolverProvider) {
    return new UploadModule_ApiFactory(module, retrofitProvider, resolverProvider);
  }

  public static UploadApi api(UploadModule instance, UploadRetrofit retrofit, ContentResolver resolver) {
    return Preconditions.checkNotNullFromProvides(instance.api(retrofit, resolver));
  }
}
