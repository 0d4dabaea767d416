/*
 * Sets the view model field on a SendImageActivity: injectMembers takes a value from the stored
 * provider and passes it to the static injectVm, which the component can also call directly.
 */
package com.privevan.ui.chat.sendimage;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SendImageActivity_MembersInjector implements MembersInjector<SendImageActivity> {
  private final Provider<SendImageViewModel> vmProvider;

  public SendImageActivity_MembersInjector(Provider<SendImageViewModel> vmProvider) {
    this.vmProvider = vmProvider;
  }

  public static MembersInjector<SendImageActivity> create(
      Provider<SendImageViewModel> vmProvider) {
    return new SendImageActivity_MembersInjector(vmProvider);
  }

  @Override
  public void injectMembers(SendImageActivity instance) {
    injectVm(instance, vmProvider.get());
  }

  public static void injectVm(SendImageActivity instance, SendImageViewModel vm) {
    // Assigns the field directly, so vm must be visible from this package, and any earlier value
    // is overwritten.
    instance.vm = vm;
  }
}
