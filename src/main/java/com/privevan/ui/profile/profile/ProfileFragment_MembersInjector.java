/*
 * Sets the vm field of a ProfileFragment from a Provider of ProfileViewModel when Dagger injects
 * the fragment's members.
 */
package com.privevan.ui.profile.profile;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProfileFragment_MembersInjector implements MembersInjector<ProfileFragment> {
  private final Provider<ProfileViewModel> vmProvider;

  public ProfileFragment_MembersInjector(Provider<ProfileViewModel> vmProvider) {
    this.vmProvider = vmProvider;
  }

  public static MembersInjector<ProfileFragment> create(Provider<ProfileViewModel> vmProvider) {
    return new ProfileFragment_MembersInjector(vmProvider);
  }

  @Override
  public void injectMembers(ProfileFragment instance) {
    // Calls get on the provider for each injection, so any sharing of the view model comes from
    // that provider.
    injectVm(instance, vmProvider.get());
  }

  public static void injectVm(ProfileFragment instance, ProfileViewModel vm) {
    instance.vm = vm;
  }
}
