/*
 * Supplies a PaymentViewModel.Factory by handing four resolved dependencies (network status and
 * the event, payment and user repositories) to PaymentModule.viewModelFactory. The providers stay
 * unresolved until get is called, so nothing is fetched when this object is created.
 */
package com.privevan.ui.events.payment.di;

import com.privevan.common.network.NetworkStatus;
import com.privevan.ui.events.EventRepository;
import com.privevan.ui.events.pay.PaymentRepository;
import com.privevan.ui.events.payment.PaymentViewModel;
import com.privevan.user.UserRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PaymentModule_ViewModelFactoryFactory implements Factory<PaymentViewModel.Factory> {
  private final PaymentModule module;

  private final Provider<NetworkStatus> networkStatusProvider;

  private final Provider<EventRepository> eventRepositoryProvider;

  private final Provider<PaymentRepository> paymentRepoProvider;

  /**
   * The module's factory method needs UserRepository here, although PaymentViewModel_Factory's
   * constructor path takes only three dependencies.
   */
  private final Provider<UserRepository> userRepositoryProvider;

  public PaymentModule_ViewModelFactoryFactory(PaymentModule module,
      Provider<NetworkStatus> networkStatusProvider,
      Provider<EventRepository> eventRepositoryProvider,
      Provider<PaymentRepository> paymentRepoProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.module = module;
    this.networkStatusProvider = networkStatusProvider;
    this.eventRepositoryProvider = eventRepositoryProvider;
    this.paymentRepoProvider = paymentRepoProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  /**
   * Each call resolves all four providers and asks the module again; DaggerPaymentComponent wraps
   * this in DoubleCheck, so one factory is kept per component.
   */
  @Override
  public PaymentViewModel.Factory get() {
    return viewModelFactory(module, networkStatusProvider.get(), eventRepositoryProvider.get(), paymentRepoProvider.get(), userRepositoryProvider.get());
  }

  public static PaymentModule_ViewModelFactoryFactory create(PaymentModule module,
      Provider<NetworkStatus> networkStatusProvider,
      Provider<EventRepository> eventRepositoryProvider,
      Provider<PaymentRepository> paymentRepoProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new PaymentModule_ViewModelFactoryFactory(module, networkStatusProvider, eventRepositoryProvider, paymentRepoProvider, userRepositoryProvider);
  }

  /**
   * This static form takes resolved values and throws if the module returns null, rather than
   * passing a null factory on to the view model provider.
   */
  public static PaymentViewModel.Factory viewModelFactory(PaymentModule instance,
      NetworkStatus networkStatus, EventRepository eventRepository, PaymentRepository paymentRepo,
      UserRepository userRepository) {
    return Preconditions.checkNotNullFromProvides(instance.viewModelFactory(networkStatus, eventRepository, paymentRepo, userRepository));
  }
}
