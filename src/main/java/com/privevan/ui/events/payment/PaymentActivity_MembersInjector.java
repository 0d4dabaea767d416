/*
 * Sets the vm field of a PaymentActivity from a provider of PaymentViewModel.
 */
package com.privevan.ui.events.payment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PaymentActivity_MembersInjector implements MembersInjector<PaymentActivity> {
  private final Provider<PaymentViewModel> vmProvider;

  public PaymentActivity_MembersInjector(Provider<PaymentViewModel> vmProvider) {
    this.vmProvider = vmProvider;
  }

  public static MembersInjector<PaymentActivity> create(Provider<PaymentViewModel> vmProvider) {
    return new PaymentActivity_MembersInjector(vmProvider);
  }

  @Override
  public void injectMembers(PaymentActivity instance) {
    injectVm(instance, vmProvider.get());
  }

  /**
   * This is static so a component can assign a view model it already holds without building this
   * injector; each injectMembers call asks the provider once.
   */
  public static void injectVm(PaymentActivity instance, PaymentViewModel vm) {
    instance.vm = vm;
  }
}
