/*
 * Assigns a GoldDiggerTaskViewModel to the vm field of a GoldDiggerTaskActivity. injectMembers
 * fetches a value from the stored provider on every call, while the static injectVm lets a
 * component assign a view model it already holds.
 */
package com.privevan.ui.tasks.golddigger.info;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GoldDiggerTaskActivity_MembersInjector implements MembersInjector<GoldDiggerTaskActivity> {
  private final Provider<GoldDiggerTaskViewModel> vmProvider;

  public GoldDiggerTaskActivity_MembersInjector(Provider<GoldDiggerTaskViewModel> vmProvider) {
    this.vmProvider = vmProvider;
  }

  public static MembersInjector<GoldDiggerTaskActivity> create(
      Provider<GoldDiggerTaskViewModel> vmProvider) {
    return new GoldDiggerTaskActivity_MembersInjector(vmProvider);
  }

  @Override
  public void injectMembers(GoldDiggerTaskActivity instance) {
    injectVm(instance, vmProvider.get());
  }

  public static void injectVm(GoldDiggerTaskActivity instance, GoldDiggerTaskViewModel vm) {
    // The field is written directly with no null check, so a null vm is stored as it is.
    instance.vm = vm;
  }
}
