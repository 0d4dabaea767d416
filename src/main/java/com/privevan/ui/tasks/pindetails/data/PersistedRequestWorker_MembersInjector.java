/*
 * Sets the two dependencies of a PersistedRequestWorker by writing its persistenceDao and okHttp
 * fields directly. injectMembers pulls one value from each provider, the database source first and
 * then the HTTP client.
 */
package com.privevan.ui.tasks.pindetails.data;

import com.privevan.map.data.database.PersistenceDbDataSource;

import dagger.MembersInjector;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class PersistedRequestWorker_MembersInjector implements MembersInjector<PersistedRequestWorker> {
  private final Provider<PersistenceDbDataSource> persistenceDaoProvider;

  private final Provider<OkHttpClient> okHttpProvider;

  public PersistedRequestWorker_MembersInjector(
      Provider<PersistenceDbDataSource> persistenceDaoProvider,
      Provider<OkHttpClient> okHttpProvider) {
    this.persistenceDaoProvider = persistenceDaoProvider;
    this.okHttpProvider = okHttpProvider;
  }

  public static MembersInjector<PersistedRequestWorker> create(
      Provider<PersistenceDbDataSource> persistenceDaoProvider,
      Provider<OkHttpClient> okHttpProvider) {
    return new PersistedRequestWorker_MembersInjector(persistenceDaoProvider, okHttpProvider);
  }

  @Override
  public void injectMembers(PersistedRequestWorker instance) {
    // Each call asks both providers again, so whether two workers share a client or data source
    // depends on how the supplied providers are scoped.
    injectPersistenceDao(instance, persistenceDaoProvider.get());
    injectOkHttp(instance, okHttpProvider.get());
  }

  /**
   * Static, so a caller that already holds a resolved value can assign it without an injector
   * instance.
   */
  public static void injectPersistenceDao(PersistedRequestWorker instance,
      PersistenceDbDataSource persistenceDao) {
    instance.persistenceDao = persistenceDao;
  }

  public static void injectOkHttp(PersistedRequestWorker instance, OkHttpClient okHttp) {
    instance.okHttp = okHttp;
  }
}
