/*
 * Assigns a view model taken from a provider to the activity's vm field, so the field can be
 * filled after the activity exists rather than through its constructor.
 */
package com.privevan.ui.results.gspot;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GspotResultActivity_MembersInjector implements MembersInjector<GspotResultActivity> {
  private final Provider<GspotResultViewModel> vmProvider;

  public GspotResultActivity_MembersInjector(Provider<GspotResultViewModel> vmProvider) {
    this.vmProvider = vmProvider;
  }

  public static MembersInjector<GspotResultActivity> create(
      Provider<GspotResultViewModel> vmProvider) {
    return new GspotResultActivity_MembersInjector(vmProvider);
  }

  @Override
  public void injectMembers(GspotResultActivity instance) {
    injectVm(instance, vmProvider.get());
  }

  /**
   * Writes straight to the field, so vm must be visible from this package.
   */
  public static void injectVm(GspotResultActivity instance, GspotResultViewModel vm) {
    instance.vm = vm;
  }
}
