/*
 * Fills a GroupiesActivity's vm and rxPermissions fields. injectMembers takes one value from each
 * provider and stores it through the matching static setter, which a component may also call on
 * its own.
 */
package com.privevan.ui.tasks.groupie;

import com.tbruyelle.rxpermissions2.RxPermissions;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GroupiesActivity_MembersInjector implements MembersInjector<GroupiesActivity> {
  private final Provider<GroupiesViewModel> vmProvider;

  private final Provider<RxPermissions> rxPermissionsProvider;

  public GroupiesActivity_MembersInjector(Provider<GroupiesViewModel> vmProvider,
      Provider<RxPermissions> rxPermissionsProvider) {
    this.vmProvider = vmProvider;
    this.rxPermissionsProvider = rxPermissionsProvider;
  }

  public static MembersInjector<GroupiesActivity> create(Provider<GroupiesViewModel> vmProvider,
      Provider<RxPermissions> rxPermissionsProvider) {
    return new GroupiesActivity_MembersInjector(vmProvider, rxPermissionsProvider);
  }

  @Override
  public void injectMembers(GroupiesActivity instance) {
    // The view model is set before RxPermissions, and each provider is asked once per call.
    // Whether that yields a new object depends on how the provider was built.
    injectVm(instance, vmProvider.get());
    injectRxPermissions(instance, rxPermissionsProvider.get());
  }

  public static void injectVm(GroupiesActivity instance, GroupiesViewModel vm) {
    instance.vm = vm;
  }

  public static void injectRxPermissions(GroupiesActivity instance, RxPermissions rxPermissions) {
    instance.rxPermissions = rxPermissions;
  }
}
