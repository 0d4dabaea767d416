/*
 * Dagger factory for PaymentDbDataSource: each get() takes a Database from its provider and has
 * the module wrap it, rejecting a null result.
 */
package com.privevan.common.di;

import com.privevan.common.data.Database;
import com.privevan.user.data.api.PaymentDbDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppRepositoryModule_PaymentDbDataSourceFactory implements Factory<PaymentDbDataSource> {
  private final AppRepositoryModule module;

  // Asked on every get(), so which Database instance is used is decided by that provider, not by
  // this class.
  private final Provider<Database> dbProvider;

  public AppRepositoryModule_PaymentDbDataSourceFactory(AppRepositoryModule module,
      Provider<Database> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public PaymentDbDataSource get() {
    return paymentDbDataSource(module, dbProvider.get());
  }

  public static AppRepositoryModule_PaymentDbDataSourceFactory create(AppRepositoryModule module,
      Provider<Database> dbProvider) {
    return new AppRepositoryModule_PaymentDbDataSourceFactory(module, dbProvider);
  }

  // Static form for callers that already hold a Database.
  public static PaymentDbDataSource paymentDbDataSource(AppRepositoryModule instance,
      Database db) {
    return Preconditions.checkNotNullFromProvides(instance.paymentDbDataSource(db));
  }
}
