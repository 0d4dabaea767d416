/*
 * Supplies the vm field of a DetectiveMapResultActivity. injectMembers pulls a value from the held
 * provider on each call and passes it to the static injectVm, which a component can also call
 * directly with a view model it already has.
 */
package com.privevan.ui.results.detective;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DetectiveMapResultActivity_MembersInjector implements MembersInjector<DetectiveMapResultActivity> {
  private final Provider<DetectiveResultViewModel> vmProvider;

  public DetectiveMapResultActivity_MembersInjector(Provider<DetectiveResultViewModel> vmProvider) {
    this.vmProvider = vmProvider;
  }

  public static MembersInjector<DetectiveMapResultActivity> create(
      Provider<DetectiveResultViewModel> vmProvider) {
    return new DetectiveMapResultActivity_MembersInjector(vmProvider);
  }

  @Override
  public void injectMembers(DetectiveMapResultActivity instance) {
    // The provider is read on every call, so whether repeated injections share one view model
    // depends on the provider passed to the constructor.
    injectVm(instance, vmProvider.get());
  }

  public static void injectVm(DetectiveMapResultActivity instance, DetectiveResultViewModel vm) {
    instance.vm = vm;
  }
}
