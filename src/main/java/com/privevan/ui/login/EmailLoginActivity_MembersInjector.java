/*
 * Sets an EmailLoginActivity's LoginViewModel field, either from a held provider in injectMembers
 * or directly via the static injectVm.
 */
package com.privevan.ui.login;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EmailLoginActivity_MembersInjector implements MembersInjector<EmailLoginActivity> {
  private final Provider<LoginViewModel> vmProvider;

  public EmailLoginActivity_MembersInjector(Provider<LoginViewModel> vmProvider) {
    this.vmProvider = vmProvider;
  }

  public static MembersInjector<EmailLoginActivity> create(Provider<LoginViewModel> vmProvider) {
    return new EmailLoginActivity_MembersInjector(vmProvider);
  }

  @Override
  public void injectMembers(EmailLoginActivity instance) {
    injectVm(instance, vmProvider.get());
  }

  /**
   * No null check here; a view model from the login component was already checked when the module
   * produced it.
   */
  public static void injectVm(EmailLoginActivity instance, LoginViewModel vm) {
    instance.vm = vm;
  }
}
