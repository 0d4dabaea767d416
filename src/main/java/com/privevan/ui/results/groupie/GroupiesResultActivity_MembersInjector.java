/*
 * Sets the activity's vm field. injectMembers takes one view model from its provider on each call
 * and passes it to the static injectVm, which the activity component also calls directly with its
 * own cached view model.
 */
package com.privevan.ui.results.groupie;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GroupiesResultActivity_MembersInjector implements MembersInjector<GroupiesResultActivity> {
  private final Provider<GroupiesResultViewModel> vmProvider;

  public GroupiesResultActivity_MembersInjector(Provider<GroupiesResultViewModel> vmProvider) {
    this.vmProvider = vmProvider;
  }

  public static MembersInjector<GroupiesResultActivity> create(
      Provider<GroupiesResultViewModel> vmProvider) {
    return new GroupiesResultActivity_MembersInjector(vmProvider);
  }

  @Override
  public void injectMembers(GroupiesResultActivity instance) {
    injectVm(instance, vmProvider.get());
  }

  /**
   * Writes straight to the field, so calling it again replaces the earlier value.
   */
  public static void injectVm(GroupiesResultActivity instance, GroupiesResultViewModel vm) {
    instance.vm = vm;
  }
}
