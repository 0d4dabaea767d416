/*
 * Dagger member injector that gives an UploadWorker its Database and UploadApi by writing them
 * straight into the worker's db and api fields. injectMembers pulls one value from each Provider
 * and passes it to the matching static setter. A caller can also use either setter on its own to
 * set just that field.
 */
package com.privevan.upload;

import com.privevan.common.data.Database;
import com.privevan.upload.data.api.UploadApi;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class UploadWorker_MembersInjector implements MembersInjector<UploadWorker> {
  private final Provider<Database> dbProvider;

  private final Provider<UploadApi> apiProvider;

  public UploadWorker_MembersInjector(Provider<Database> dbProvider,
      Provider<UploadApi> apiProvider) {
    this.dbProvider = dbProvider;
    this.apiProvider = apiProvider;
  }

  public static MembersInjector<UploadWorker> create(Provider<Database> dbProvider,
      Provider<UploadApi> apiProvider) {
    return new UploadWorker_MembersInjector(dbProvider, apiProvider);
  }

  @Override
  public void injectMembers(UploadWorker instance) {
    // Both providers are asked on each injection, so an unscoped provider hands each worker its
    // own instance.
    injectDb(instance, dbProvider.get());
    injectApi(instance, apiProvider.get());
  }

  public static void injectDb(UploadWorker instance, Database db) {
    instance.db = db;
  }

  public static void injectApi(UploadWorker instance, UploadApi api) {
    instance.api = api;
  }
}
