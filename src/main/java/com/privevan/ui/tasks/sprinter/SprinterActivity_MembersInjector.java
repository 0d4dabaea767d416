/*
 * Fills three fields of a SprinterActivity: its LocationRepository, its SprinterViewModel and its
 * RxPermissions. injectMembers resolves one value per provider and assigns them in that order. The
 * static inject methods let a caller set any single field with a value it already holds.
 */
package com.privevan.ui.tasks.sprinter;

import com.privevan.location.data.LocationRepository;
import com.tbruyelle.rxpermissions2.RxPermissions;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SprinterActivity_MembersInjector implements MembersInjector<SprinterActivity> {
  private final Provider<LocationRepository> locationRepositoryProvider;

  private final Provider<SprinterViewModel> vmProvider;

  private final Provider<RxPermissions> permissionsProvider;

  public SprinterActivity_MembersInjector(
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<SprinterViewModel> vmProvider, Provider<RxPermissions> permissionsProvider) {
    this.locationRepositoryProvider = locationRepositoryProvider;
    this.vmProvider = vmProvider;
    this.permissionsProvider = permissionsProvider;
  }

  public static MembersInjector<SprinterActivity> create(
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<SprinterViewModel> vmProvider, Provider<RxPermissions> permissionsProvider) {
    return new SprinterActivity_MembersInjector(locationRepositoryProvider, vmProvider, permissionsProvider);
  }

  @Override
  public void injectMembers(SprinterActivity instance) {
    // Each provider is asked once per call, in field order, so an exception from one leaves the
    // later fields unset while the earlier ones stay assigned.
    injectLocationRepository(instance, locationRepositoryProvider.get());
    injectVm(instance, vmProvider.get());
    injectPermissions(instance, permissionsProvider.get());
  }

  public static void injectLocationRepository(SprinterActivity instance,
      LocationRepository locationRepository) {
    instance.locationRepository = locationRepository;
  }

  public static void injectVm(SprinterActivity instance, SprinterViewModel vm) {
    instance.vm = vm;
  }

  /**
   * This is a plain field write with no null check, so a null permissions value is stored as is.
   */
  public static void injectPermissions(SprinterActivity instance, RxPermissions permissions) {
    instance.permissions = permissions;
  }
}
