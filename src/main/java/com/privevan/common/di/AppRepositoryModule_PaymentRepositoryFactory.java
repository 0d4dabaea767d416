/*
 * Dagger factory for PaymentRepository. Each get() asks its providers, in order, for the payment
 * API source, the payment database source and Statistics, and passes all three to the module's
 * paymentRepository method. A null result fails in checkNotNullFromProvides. The factory stores
 * only the module and providers, so each get() repeats every lookup.
 */
package com.privevan.common.di;

import com.privevan.Statistics;
import com.privevan.ui.events.pay.PaymentRepository;
import com.privevan.user.data.api.PaymentApiDataSource;
import com.privevan.user.data.api.PaymentDbDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppRepositoryModule_PaymentRepositoryFactory implements Factory<PaymentRepository> {
  private final AppRepositoryModule module;

  private final Provider<PaymentApiDataSource> apiProvider;

  private final Provider<PaymentDbDataSource> dbProvider;

  // The Statistics dependency is resolved last, after both data sources, matching the module
  // method's argument order.
  private final Provider<Statistics> statisticsProvider;

  public AppRepositoryModule_PaymentRepositoryFactory(AppRepositoryModule module,
      Provider<PaymentApiDataSource> apiProvider, Provider<PaymentDbDataSource> dbProvider,
      Provider<Statistics> statisticsProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.dbProvider = dbProvider;
    this.statisticsProvider = statisticsProvider;
  }

  @Override
  public PaymentRepository get() {
    return paymentRepository(module, apiProvider.get(), dbProvider.get(), statisticsProvider.get());
  }

  public static AppRepositoryModule_PaymentRepositoryFactory create(AppRepositoryModule module,
      Provider<PaymentApiDataSource> apiProvider, Provider<PaymentDbDataSource> dbProvider,
      Provider<Statistics> statisticsProvider) {
    return new AppRepositoryModule_PaymentRepositoryFactory(module, apiProvider, dbProvider, statisticsProvider);
  }

  // Static route to the module method for callers that already hold all three dependencies.
  public static PaymentRepository paymentRepository(AppRepositoryModule instance,
      PaymentApiDataSource api, PaymentDbDataSource db, Statistics statistics) {
    return Preconditions.checkNotNullFromProvides(instance.paymentRepository(api, db, statistics));
  }
}
