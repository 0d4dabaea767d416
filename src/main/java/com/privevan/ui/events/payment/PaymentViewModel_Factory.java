/*
 * Builds PaymentViewModel instances from three providers: get pulls a NetworkStatus, an
 * EventRepository and a PaymentRepository and passes them to the constructor through newInstance.
 */
package com.privevan.ui.events.payment;

import com.privevan.common.network.NetworkStatus;
import com.privevan.ui.events.EventRepository;
import com.privevan.ui.events.pay.PaymentRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PaymentViewModel_Factory implements Factory<PaymentViewModel> {
  private final Provider<NetworkStatus> networkStatusProvider;

  private final Provider<EventRepository> eventRepositoryProvider;

  private final Provider<PaymentRepository> paymentRepoProvider;

  public PaymentViewModel_Factory(Provider<NetworkStatus> networkStatusProvider,
      Provider<EventRepository> eventRepositoryProvider,
      Provider<PaymentRepository> paymentRepoProvider) {
    this.networkStatusProvider = networkStatusProvider;
    this.eventRepositoryProvider = eventRepositoryProvider;
    this.paymentRepoProvider = paymentRepoProvider;
  }

  /**
   * Nothing is cached here: every call asks each provider again and returns a new view model, so
   * any single-instance behaviour must come from whoever wraps this factory.
   */
  @Override
  public PaymentViewModel get() {
    return newInstance(networkStatusProvider.get(), eventRepositoryProvider.get(), paymentRepoProvider.get());
  }

  public static PaymentViewModel_Factory create(Provider<NetworkStatus> networkStatusProvider,
      Provider<EventRepository> eventRepositoryProvider,
      Provider<PaymentRepository> paymentRepoProvider) {
    return new PaymentViewModel_Factory(networkStatusProvider, eventRepositoryProvider, paymentRepoProvider);
  }

  /**
   * This static entry takes dependencies that are already resolved, so callers can construct the
   * view model without any providers.
   */
  public static PaymentViewModel newInstance(NetworkStatus networkStatus,
      EventRepository eventRepository, PaymentRepository paymentRepo) {
    return new PaymentViewModel(networkStatus, eventRepository, paymentRepo);
  }
}
