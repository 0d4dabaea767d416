/*
 * Sets the vm field of a password recovery activity, either through injectMembers with a held
 * provider or directly through the static injectVm, which the component calls with a view model it
 * has already resolved.
 */
package com.privevan.ui.login.passwordrecovery;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PasswordRecoveryActivity_MembersInjector implements MembersInjector<PasswordRecoveryActivity> {
  private final Provider<PasswordRecoveryViewModel> vmProvider;

  public PasswordRecoveryActivity_MembersInjector(Provider<PasswordRecoveryViewModel> vmProvider) {
    this.vmProvider = vmProvider;
  }

  public static MembersInjector<PasswordRecoveryActivity> create(
      Provider<PasswordRecoveryViewModel> vmProvider) {
    return new PasswordRecoveryActivity_MembersInjector(vmProvider);
  }

  @Override
  public void injectMembers(PasswordRecoveryActivity instance) {
    // Each call asks the provider again; whether the same view model returns depends on that
    // provider.
    injectVm(instance, vmProvider.get());
  }

  public static void injectVm(PasswordRecoveryActivity instance, PasswordRecoveryViewModel vm) {
    instance.vm = vm;
  }
}
