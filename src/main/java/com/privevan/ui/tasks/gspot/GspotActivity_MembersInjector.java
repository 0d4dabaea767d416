/*
 * Sets the vm field of a GspotActivity from a GspotViewModel provider; injectMembers pulls one
 * instance per call, and the static injectVm lets a component assign a value it already holds.
 */
package com.privevan.ui.tasks.gspot;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GspotActivity_MembersInjector implements MembersInjector<GspotActivity> {
  private final Provider<GspotViewModel> vmProvider;

  public GspotActivity_MembersInjector(Provider<GspotViewModel> vmProvider) {
    this.vmProvider = vmProvider;
  }

  public static MembersInjector<GspotActivity> create(Provider<GspotViewModel> vmProvider) {
    return new GspotActivity_MembersInjector(vmProvider);
  }

  @Override
  public void injectMembers(GspotActivity instance) {
    injectVm(instance, vmProvider.get());
  }

  public static void injectVm(GspotActivity instance, GspotViewModel vm) {
    instance.vm = vm;
  }
}
