/*
 * Sets a TeamsFragment's vmTeam field to a TeamsViewModel. The value is taken from the stored
 * provider on each injectMembers call or passed straight to the static injectVmTeam.
 */
package com.privevan.ui.teams;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TeamsFragment_MembersInjector implements MembersInjector<TeamsFragment> {
  private final Provider<TeamsViewModel> vmTeamProvider;

  public TeamsFragment_MembersInjector(Provider<TeamsViewModel> vmTeamProvider) {
    this.vmTeamProvider = vmTeamProvider;
  }

  public static MembersInjector<TeamsFragment> create(Provider<TeamsViewModel> vmTeamProvider) {
    return new TeamsFragment_MembersInjector(vmTeamProvider);
  }

  @Override
  public void injectMembers(TeamsFragment instance) {
    injectVmTeam(instance, vmTeamProvider.get());
  }

  public static void injectVmTeam(TeamsFragment instance, TeamsViewModel vmTeam) {
    // Plain field assignment, so vmTeam cannot be private in TeamsFragment.
    instance.vmTeam = vmTeam;
  }
}
