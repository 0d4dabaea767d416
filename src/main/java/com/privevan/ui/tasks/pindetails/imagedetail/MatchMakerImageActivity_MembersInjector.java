/*
 * Assigns a MatchMakerImageViewModel to an activity's vm field. The value comes either from the
 * held provider through injectMembers, or directly through the static injectVm, which the image
 * component calls.
 */
package com.privevan.ui.tasks.pindetails.imagedetail;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MatchMakerImageActivity_MembersInjector implements MembersInjector<MatchMakerImageActivity> {
  private final Provider<MatchMakerImageViewModel> vmProvider;

  public MatchMakerImageActivity_MembersInjector(Provider<MatchMakerImageViewModel> vmProvider) {
    this.vmProvider = vmProvider;
  }

  public static MembersInjector<MatchMakerImageActivity> create(
      Provider<MatchMakerImageViewModel> vmProvider) {
    return new MatchMakerImageActivity_MembersInjector(vmProvider);
  }

  @Override
  public void injectMembers(MatchMakerImageActivity instance) {
    // There is one get() per injection, so whether activities share a view model depends on the
    // provider's scoping.
    injectVm(instance, vmProvider.get());
  }

  public static void injectVm(MatchMakerImageActivity instance, MatchMakerImageViewModel vm) {
    instance.vm = vm;
  }
}
