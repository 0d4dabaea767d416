/*
 * Adapts PaymentModule.viewModel to a provider: get resolves the activity and the view model
 * factory, then asks the module for the PaymentViewModel.
 */
package com.privevan.ui.events.payment.di;

import androidx.fragment.app.FragmentActivity;

import com.privevan.ui.events.payment.PaymentViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PaymentModule_ViewModelFactory implements Factory<PaymentViewModel> {
  private final PaymentModule module;

  private final Provider<FragmentActivity> activityProvider;

  private final Provider<PaymentViewModel.Factory> factoryProvider;

  public PaymentModule_ViewModelFactory(PaymentModule module,
      Provider<FragmentActivity> activityProvider,
      Provider<PaymentViewModel.Factory> factoryProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
    this.factoryProvider = factoryProvider;
  }

  /**
   * Builds a new view model on each call; DaggerPaymentComponent wraps this in DoubleCheck, so
   * there it runs once per component.
   */
  @Override
  public PaymentViewModel get() {
    return viewModel(module, activityProvider.get(), factoryProvider.get());
  }

  public static PaymentModule_ViewModelFactory create(PaymentModule module,
      Provider<FragmentActivity> activityProvider,
      Provider<PaymentViewModel.Factory> factoryProvider) {
    return new PaymentModule_ViewModelFactory(module, activityProvider, factoryProvider);
  }

  public static PaymentViewModel viewModel(PaymentModule instance, FragmentActivity activity,
      PaymentViewModel.Factory factory) {
    // Throws if the module method returns null, so callers never receive a null view model.
    return Preconditions.checkNotNullFromProvides(instance.viewModel(activity, factory));
  }
}
