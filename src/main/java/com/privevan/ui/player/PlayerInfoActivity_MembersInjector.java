/*
 * Sets the vm field of a PlayerInfoActivity, either from the held provider through injectMembers
 * or directly through the static injectVm. DaggerPlayerInfoComponent uses injectVm with its own
 * memoized provider. Because the field is written directly, it must stay visible within this
 * package.
 */
package com.privevan.ui.player;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PlayerInfoActivity_MembersInjector implements MembersInjector<PlayerInfoActivity> {
  private final Provider<PlayerInfoViewModel> vmProvider;

  public PlayerInfoActivity_MembersInjector(Provider<PlayerInfoViewModel> vmProvider) {
    this.vmProvider = vmProvider;
  }

  public static MembersInjector<PlayerInfoActivity> create(
      Provider<PlayerInfoViewModel> vmProvider) {
    return new PlayerInfoActivity_MembersInjector(vmProvider);
  }

  @Override
  public void injectMembers(PlayerInfoActivity instance) {
    injectVm(instance, vmProvider.get());
  }

  public static void injectVm(PlayerInfoActivity instance, PlayerInfoViewModel vm) {
    instance.vm = vm;
  }
}
