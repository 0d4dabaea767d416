/*
 * Sets the vm field of an EmailFragment from a Provider of EmailViewModel when Dagger injects the
 * fragment's members.
 */
package com.privevan.ui.profile.email;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EmailFragment_MembersInjector implements MembersInjector<EmailFragment> {
  private final Provider<EmailViewModel> vmProvider;

  public EmailFragment_MembersInjector(Provider<EmailViewModel> vmProvider) {
    this.vmProvider = vmProvider;
  }

  public static MembersInjector<EmailFragment> create(Provider<EmailViewModel> vmProvider) {
    return new EmailFragment_MembersInjector(vmProvider);
  }

  @Override
  public void injectMembers(EmailFragment instance) {
    // Asks the provider on every call, so whether repeated injections share one view model depends
    // on the provider given to the constructor.
    injectVm(instance, vmProvider.get());
  }

  public static void injectVm(EmailFragment instance, EmailViewModel vm) {
    instance.vm = vm;
  }
}
