/*
 * Supplies the upload base URL string from UploadModule.apiBaseUrl(). That method reads
 * Preferences.serverName each time it runs, so every get() here rebuilds the URL from the current
 * setting.
 */
package com.privevan.common.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class UploadModule_ApiBaseUrlFactory implements Factory<String> {
  private final UploadModule module;

  public UploadModule_ApiBaseUrlFactory(UploadModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return apiBaseUrl(module);
  }

  public static UploadModule_ApiBaseUrlFactory create(UploadModule module) {
    return new UploadModule_ApiBaseUrlFactory(module);
  }

  public static String apiBaseUrl(UploadModule instance) {
    // Throws NullPointerException if null.
    return Preconditions.checkNotNullFromProvides(instance.apiBaseUrl());
  }
}
