/*
 * Sets the vm field of a SprinterResultActivity. injectMembers takes a value from vmProvider on
 * every call, while the component skips it and calls injectVm with its own cached view model.
 */
package com.privevan.ui.results.sprinter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SprinterResultActivity_MembersInjector implements MembersInjector<SprinterResultActivity> {
  private final Provider<SprinterResultViewModel> vmProvider;

  public SprinterResultActivity_MembersInjector(Provider<SprinterResultViewModel> vmProvider) {
    this.vmProvider = vmProvider;
  }

  public static MembersInjector<SprinterResultActivity> create(
      Provider<SprinterResultViewModel> vmProvider) {
    return new SprinterResultActivity_MembersInjector(vmProvider);
  }

  @Override
  public void injectMembers(SprinterResultActivity instance) {
    injectVm(instance, vmProvider.get());
  }

  public static void injectVm(SprinterResultActivity instance, SprinterResultViewModel vm) {
    // The field is assigned directly, so vm must be visible within this package.
    instance.vm = vm;
  }
}
