/*
 * Assigns a TeamResultViewModel to a TeamResultFragment's vm field. injectMembers takes a new
 * value from the held provider on every call and passes it to the static injectVm, which the
 * component also calls directly with a value it resolved itself.
 */
package com.privevan.ui.results.tabs.teamresult;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TeamResultFragment_MembersInjector implements MembersInjector<TeamResultFragment> {
  private final Provider<TeamResultViewModel> vmProvider;

  public TeamResultFragment_MembersInjector(Provider<TeamResultViewModel> vmProvider) {
    this.vmProvider = vmProvider;
  }

  public static MembersInjector<TeamResultFragment> create(
      Provider<TeamResultViewModel> vmProvider) {
    return new TeamResultFragment_MembersInjector(vmProvider);
  }

  @Override
  public void injectMembers(TeamResultFragment instance) {
    // Resolves the provider on each call, so sharing of the view model between fragments depends
    // only on the provider given to the constructor.
    injectVm(instance, vmProvider.get());
  }

  public static void injectVm(TeamResultFragment instance, TeamResultViewModel vm) {
    instance.vm = vm;
  }
}
