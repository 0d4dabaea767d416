/*
 * Puts a TreasureListViewModel into a TreasureListActivity's vm field. The value comes either from
 * a held provider through injectMembers or directly through the static injectVm, which the
 * treasure list component calls.
 */
package com.privevan.ui.tasks.treasure.treasureList;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TreasureListActivity_MembersInjector implements MembersInjector<TreasureListActivity> {
  private final Provider<TreasureListViewModel> vmProvider;

  public TreasureListActivity_MembersInjector(Provider<TreasureListViewModel> vmProvider) {
    this.vmProvider = vmProvider;
  }

  public static MembersInjector<TreasureListActivity> create(
      Provider<TreasureListViewModel> vmProvider) {
    return new TreasureListActivity_MembersInjector(vmProvider);
  }

  @Override
  public void injectMembers(TreasureListActivity instance) {
    injectVm(instance, vmProvider.get());
  }

  public static void injectVm(TreasureListActivity instance, TreasureListViewModel vm) {
    // Direct field write, so vm must not be private in TreasureListActivity.
    instance.vm = vm;
  }
}
