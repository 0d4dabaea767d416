/*
 * Assigns InviteTeamMemberActivity's vm field from a provider. injectMembers takes a fresh value
 * on each call and writes it through the static injectVm, which also serves callers that already
 * hold a view model.
 */
package com.privevan.ui.teams.editTeam;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InviteTeamMemberActivity_MembersInjector implements MembersInjector<InviteTeamMemberActivity> {
  private final Provider<InviteTeamMemberViewModel> vmProvider;

  public InviteTeamMemberActivity_MembersInjector(
      Provider<InviteTeamMemberViewModel> vmProvider) {
    this.vmProvider = vmProvider;
  }

  public static MembersInjector<InviteTeamMemberActivity> create(
      Provider<InviteTeamMemberViewModel> vmProvider) {
    return new InviteTeamMemberActivity_MembersInjector(vmProvider);
  }

  @Override
  public void injectMembers(InviteTeamMemberActivity instance) {
    injectVm(instance, vmProvider.get());
  }

  public static void injectVm(InviteTeamMemberActivity instance, InviteTeamMemberViewModel vm) {
    // Direct field write, so vm must stay visible to this package.
    instance.vm = vm;
  }
}
