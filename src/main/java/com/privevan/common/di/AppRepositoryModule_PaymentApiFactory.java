/*
 * Dagger factory that returns the PaymentApiDataSource made by the held AppRepositoryModule,
 * calling the module again on each get().
 */
package com.privevan.common.di;

import com.privevan.user.data.api.PaymentApiDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppRepositoryModule_PaymentApiFactory implements Factory<PaymentApiDataSource> {
  private final AppRepositoryModule module;

  public AppRepositoryModule_PaymentApiFactory(AppRepositoryModule module) {
    this.module = module;
  }

  @Override
  public PaymentApiDataSource get() {
    return paymentApi(module);
  }

  public static AppRepositoryModule_PaymentApiFactory create(AppRepositoryModule module) {
    return new AppRepositoryModule_PaymentApiFactory(module);
  }

  // Needs no other dependency; checkNotNullFromProvides turns a null from paymentApi() into an
  // exception.
  public static PaymentApiDataSource paymentApi(AppRepositoryModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.paymentApi());
  }
}
