/*
 * Sets the permissions and vm fields of an ArGameActivity. It works either from stored providers
 * through injectMembers or through the static setters, which DaggerTreasureHuntComponent calls
 * directly.
 */
package com.privevan.ui.tasks.treasure.treasureHunt;

import com.tbruyelle.rxpermissions2.RxPermissions;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ArGameActivity_MembersInjector implements MembersInjector<ArGameActivity> {
  private final Provider<RxPermissions> permissionsProvider;

  private final Provider<ArGameViewModel> vmProvider;

  public ArGameActivity_MembersInjector(Provider<RxPermissions> permissionsProvider,
      Provider<ArGameViewModel> vmProvider) {
    this.permissionsProvider = permissionsProvider;
    this.vmProvider = vmProvider;
  }

  public static MembersInjector<ArGameActivity> create(Provider<RxPermissions> permissionsProvider,
      Provider<ArGameViewModel> vmProvider) {
    return new ArGameActivity_MembersInjector(permissionsProvider, vmProvider);
  }

  // Permissions are resolved and assigned before the view model, so vm stays unset if the
  // permissions provider throws.
  @Override
  public void injectMembers(ArGameActivity instance) {
    injectPermissions(instance, permissionsProvider.get());
    injectVm(instance, vmProvider.get());
  }

  // Writes the field directly, so it must be visible from this package. No null check is made on
  // the value.
  public static void injectPermissions(ArGameActivity instance, RxPermissions permissions) {
    instance.permissions = permissions;
  }

  public static void injectVm(ArGameActivity instance, ArGameViewModel vm) {
    instance.vm = vm;
  }
}
