/*
 * Writes a RulesViewModel into the vm field of a RulesActivity, taking the value from a Provider
 * each time injection runs.
 */
package com.privevan.ui.rules;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RulesActivity_MembersInjector implements MembersInjector<RulesActivity> {
  private final Provider<RulesViewModel> vmProvider;

  public RulesActivity_MembersInjector(Provider<RulesViewModel> vmProvider) {
    this.vmProvider = vmProvider;
  }

  public static MembersInjector<RulesActivity> create(Provider<RulesViewModel> vmProvider) {
    return new RulesActivity_MembersInjector(vmProvider);
  }

  @Override
  public void injectMembers(RulesActivity instance) {
    // Calls get() on every injection, so whether activities share one view model depends on the
    // provider passed in.
    injectVm(instance, vmProvider.get());
  }

  public static void injectVm(RulesActivity instance, RulesViewModel vm) {
    instance.vm = vm;
  }
}
