/*
 * Sets the vm field of a UsernameFragment from a Provider of UsernameViewModel when Dagger injects
 * the fragment's members.
 */
package com.privevan.ui.profile.username;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UsernameFragment_MembersInjector implements MembersInjector<UsernameFragment> {
  private final Provider<UsernameViewModel> vmProvider;

  public UsernameFragment_MembersInjector(Provider<UsernameViewModel> vmProvider) {
    this.vmProvider = vmProvider;
  }

  public static MembersInjector<UsernameFragment> create(Provider<UsernameViewModel> vmProvider) {
    return new UsernameFragment_MembersInjector(vmProvider);
  }

  @Override
  public void injectMembers(UsernameFragment instance) {
    // Each injection calls get on the provider, so a shared view model comes only from a provider
    // that returns the same instance.
    injectVm(instance, vmProvider.get());
  }

  public static void injectVm(UsernameFragment instance, UsernameViewModel vm) {
    instance.vm = vm;
  }
}
