/*
 * Sets the fragment's vm field. injectMembers takes one view model from its provider on each call
 * and passes it to the static injectVm, which the fragment component also calls with its cached
 * view model.
 */
package com.privevan.ui.results.groupie.fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GroupieResultListFragment_MembersInjector implements MembersInjector<GroupieResultListFragment> {
  private final Provider<GroupieResultListViewModel> vmProvider;

  public GroupieResultListFragment_MembersInjector(
      Provider<GroupieResultListViewModel> vmProvider) {
    this.vmProvider = vmProvider;
  }

  public static MembersInjector<GroupieResultListFragment> create(
      Provider<GroupieResultListViewModel> vmProvider) {
    return new GroupieResultListFragment_MembersInjector(vmProvider);
  }

  @Override
  public void injectMembers(GroupieResultListFragment instance) {
    injectVm(instance, vmProvider.get());
  }

  public static void injectVm(GroupieResultListFragment instance, GroupieResultListViewModel vm) {
    // Writes the field directly, so repeating injection replaces the earlier value.
    instance.vm = vm;
  }
}
