/*
 * Sets the vm field of a SprinterResultDetailActivity. injectMembers gets a value from vmProvider
 * on each call, while the detail component bypasses it and calls injectVm with its
 * DoubleCheck-cached view model.
 */
package com.privevan.ui.results.sprinter.detail;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SprinterResultDetailActivity_MembersInjector implements MembersInjector<SprinterResultDetailActivity> {
  private final Provider<SprinterResultDetailViewModel> vmProvider;

  public SprinterResultDetailActivity_MembersInjector(
      Provider<SprinterResultDetailViewModel> vmProvider) {
    this.vmProvider = vmProvider;
  }

  public static MembersInjector<SprinterResultDetailActivity> create(
      Provider<SprinterResultDetailViewModel> vmProvider) {
    return new SprinterResultDetailActivity_MembersInjector(vmProvider);
  }

  @Override
  public void injectMembers(SprinterResultDetailActivity instance) {
    injectVm(instance, vmProvider.get());
  }

  public static void injectVm(SprinterResultDetailActivity instance,
      SprinterResultDetailViewModel vm) {
    // This is a direct field write, so vm cannot be private to the activity, and a null vm is
    // stored as given.
    instance.vm = vm;
  }
}
