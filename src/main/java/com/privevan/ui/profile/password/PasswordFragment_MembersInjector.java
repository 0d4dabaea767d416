/*
 * Sets the vm field of a PasswordFragment from a Provider of PasswordViewModel when Dagger injects
 * the fragment's members.
 */
package com.privevan.ui.profile.password;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PasswordFragment_MembersInjector implements MembersInjector<PasswordFragment> {
  private final Provider<PasswordViewModel> vmProvider;

  public PasswordFragment_MembersInjector(Provider<PasswordViewModel> vmProvider) {
    this.vmProvider = vmProvider;
  }

  public static MembersInjector<PasswordFragment> create(Provider<PasswordViewModel> vmProvider) {
    return new PasswordFragment_MembersInjector(vmProvider);
  }

  @Override
  public void injectMembers(PasswordFragment instance) {
    // The provider is asked once per injection, so two fragments get the same view model only if
    // that provider returns the same instance.
    injectVm(instance, vmProvider.get());
  }

  public static void injectVm(PasswordFragment instance, PasswordViewModel vm) {
    instance.vm = vm;
  }
}
