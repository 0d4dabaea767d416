/*
 * Writes a TreasureInfoViewModel into TreasureInfoActivity's vm field, either from the stored
 * provider through injectMembers or directly through the static injectVm used by
 * DaggerTreasureInfoComponent.
 */
package com.privevan.ui.tasks.treasure.treasureInfo;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TreasureInfoActivity_MembersInjector implements MembersInjector<TreasureInfoActivity> {
  private final Provider<TreasureInfoViewModel> vmProvider;

  public TreasureInfoActivity_MembersInjector(Provider<TreasureInfoViewModel> vmProvider) {
    this.vmProvider = vmProvider;
  }

  public static MembersInjector<TreasureInfoActivity> create(
      Provider<TreasureInfoViewModel> vmProvider) {
    return new TreasureInfoActivity_MembersInjector(vmProvider);
  }

  @Override
  public void injectMembers(TreasureInfoActivity instance) {
    injectVm(instance, vmProvider.get());
  }

  public static void injectVm(TreasureInfoActivity instance, TreasureInfoViewModel vm) {
    // Plain field assignment, so vm must be visible within the package; any earlier value is
    // replaced.
    instance.vm = vm;
  }
}
