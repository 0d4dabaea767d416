/*
 * Sets the vm field of a DetectiveResultActivity to a DetectiveResultViewModel. injectMembers
 * takes that value from the stored provider on each call, and the static injectVm lets a component
 * assign a view model it obtained itself.
 */
package com.privevan.ui.results.detective;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DetectiveResultActivity_MembersInjector implements MembersInjector<DetectiveResultActivity> {
  private final Provider<DetectiveResultViewModel> vmProvider;

  public DetectiveResultActivity_MembersInjector(Provider<DetectiveResultViewModel> vmProvider) {
    this.vmProvider = vmProvider;
  }

  public static MembersInjector<DetectiveResultActivity> create(
      Provider<DetectiveResultViewModel> vmProvider) {
    return new DetectiveResultActivity_MembersInjector(vmProvider);
  }

  @Override
  public void injectMembers(DetectiveResultActivity instance) {
    injectVm(instance, vmProvider.get());
  }

  public static void injectVm(DetectiveResultActivity instance, DetectiveResultViewModel vm) {
    // The field is assigned directly, so it must be non-private and in this package.
    instance.vm = vm;
  }
}
