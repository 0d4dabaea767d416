/*
 * Sets the vm field of a MainActivity from a Provider of MainViewModel; injectMembers pulls one
 * value per call, while the static injectVm lets a component assign a value it already holds.
 */
package com.privevan.main;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<MainViewModel> vmProvider;

  public MainActivity_MembersInjector(Provider<MainViewModel> vmProvider) {
    this.vmProvider = vmProvider;
  }

  public static MembersInjector<MainActivity> create(Provider<MainViewModel> vmProvider) {
    return new MainActivity_MembersInjector(vmProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    injectVm(instance, vmProvider.get());
  }

  public static void injectVm(MainActivity instance, MainViewModel vm) {
    instance.vm = vm;
  }
}
