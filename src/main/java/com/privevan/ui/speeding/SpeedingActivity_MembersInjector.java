/*
 * Assigns a SpeedingViewModel to the vm field and a MainViewModel to the vmMain field of a
 * SpeedingActivity, each taken from its own Provider.
 */
package com.privevan.ui.speeding;

import com.privevan.main.MainViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SpeedingActivity_MembersInjector implements MembersInjector<SpeedingActivity> {
  private final Provider<SpeedingViewModel> vmProvider;

  private final Provider<MainViewModel> vmMainProvider;

  public SpeedingActivity_MembersInjector(Provider<SpeedingViewModel> vmProvider,
      Provider<MainViewModel> vmMainProvider) {
    this.vmProvider = vmProvider;
    this.vmMainProvider = vmMainProvider;
  }

  public static MembersInjector<SpeedingActivity> create(Provider<SpeedingViewModel> vmProvider,
      Provider<MainViewModel> vmMainProvider) {
    return new SpeedingActivity_MembersInjector(vmProvider, vmMainProvider);
  }

  @Override
  public void injectMembers(SpeedingActivity instance) {
    // The speeding view model is fetched and set before the main one. Each get runs on every
    // injection, since this class caches nothing.
    injectVm(instance, vmProvider.get());
    injectVmMain(instance, vmMainProvider.get());
  }

  public static void injectVm(SpeedingActivity instance, SpeedingViewModel vm) {
    instance.vm = vm;
  }

  public static void injectVmMain(SpeedingActivity instance, MainViewModel vmMain) {
    instance.vmMain = vmMain;
  }
}
