/*
 * Sets the vm field of a notifications fragment, either through injectMembers, which asks the held
 * provider for a view model, or directly through the static injectVm with a view model the caller
 * already has.
 */
package com.privevan.ui.notifications;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NotificationsFragment_MembersInjector implements MembersInjector<NotificationsFragment> {
  private final Provider<NotificationsViewModel> vmProvider;

  public NotificationsFragment_MembersInjector(Provider<NotificationsViewModel> vmProvider) {
    this.vmProvider = vmProvider;
  }

  public static MembersInjector<NotificationsFragment> create(
      Provider<NotificationsViewModel> vmProvider) {
    return new NotificationsFragment_MembersInjector(vmProvider);
  }

  @Override
  public void injectMembers(NotificationsFragment instance) {
    // A fresh call to the provider happens for every injected fragment.
    injectVm(instance, vmProvider.get());
  }

  public static void injectVm(NotificationsFragment instance, NotificationsViewModel vm) {
    instance.vm = vm;
  }
}
