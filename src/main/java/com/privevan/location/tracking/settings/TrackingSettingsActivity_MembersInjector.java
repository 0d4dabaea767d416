/*
 * Sets the vm field of a TrackingSettingsActivity. injectMembers takes one view model from the
 * stored provider per call, and the static injectVm writes a view model the caller already holds.
 */
package com.privevan.location.tracking.settings;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TrackingSettingsActivity_MembersInjector
    implements MembersInjector<TrackingSettingsActivity> {
  private final Provider<TrackingSettingsViewModel> vmProvider;

  public TrackingSettingsActivity_MembersInjector(
      Provider<TrackingSettingsViewModel> vmProvider) {
    this.vmProvider = vmProvider;
  }

  public static MembersInjector<TrackingSettingsActivity> create(
      Provider<TrackingSettingsViewModel> vmProvider) {
    return new TrackingSettingsActivity_MembersInjector(vmProvider);
  }

  @Override
  public void injectMembers(TrackingSettingsActivity instance) {
    // A fresh get on every call; instances are shared between activities only if the provider
    // caches.
    injectVm(instance, vmProvider.get());
  }

  public static void injectVm(TrackingSettingsActivity instance,
      TrackingSettingsViewModel vm) {
    instance.vm = vm;
  }
}
