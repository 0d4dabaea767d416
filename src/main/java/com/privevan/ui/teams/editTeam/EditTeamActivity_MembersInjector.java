/*
 * Fills EditTeamActivity's vm field from a provider. injectMembers fetches one value per call and
 * assigns it through the static injectVm, which writes the field directly, so that field cannot be
 * private.
 */
package com.privevan.ui.teams.editTeam;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditTeamActivity_MembersInjector implements MembersInjector<EditTeamActivity> {
  private final Provider<EditTeamViewModel> vmProvider;

  public EditTeamActivity_MembersInjector(Provider<EditTeamViewModel> vmProvider) {
    this.vmProvider = vmProvider;
  }

  public static MembersInjector<EditTeamActivity> create(
      Provider<EditTeamViewModel> vmProvider) {
    return new EditTeamActivity_MembersInjector(vmProvider);
  }

  @Override
  public void injectMembers(EditTeamActivity instance) {
    // Calling this again asks the provider again and overwrites the field with whatever it
    // returns.
    injectVm(instance, vmProvider.get());
  }

  public static void injectVm(EditTeamActivity instance, EditTeamViewModel vm) {
    instance.vm = vm;
  }
}
