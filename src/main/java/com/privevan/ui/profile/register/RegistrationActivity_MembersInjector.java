/*
 * Sets the vm field of a RegistrationActivity from a Provider of RegistrationViewModel when Dagger
 * injects the activity's members.
 */
package com.privevan.ui.profile.register;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegistrationActivity_MembersInjector implements MembersInjector<RegistrationActivity> {
  private final Provider<RegistrationViewModel> vmProvider;

  public RegistrationActivity_MembersInjector(Provider<RegistrationViewModel> vmProvider) {
    this.vmProvider = vmProvider;
  }

  public static MembersInjector<RegistrationActivity> create(
      Provider<RegistrationViewModel> vmProvider) {
    return new RegistrationActivity_MembersInjector(vmProvider);
  }

  @Override
  public void injectMembers(RegistrationActivity instance) {
    injectVm(instance, vmProvider.get());
  }

  public static void injectVm(RegistrationActivity instance, RegistrationViewModel vm) {
    // DaggerRegistrationComponent calls this static method directly and passes its own memoized
    // view model, so it skips this class's vmProvider.
    instance.vm = vm;
  }
}
