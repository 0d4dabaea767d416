/*
 * Fills the view model and runtime-permission fields of an EventDetailsActivity. injectMembers
 * pulls one value from each stored provider and hands it to the static setters, which other code
 * can also call directly with values it already has.
 */
package com.privevan.ui.events.eventdetails;

import com.tbruyelle.rxpermissions2.RxPermissions;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EventDetailsActivity_MembersInjector implements MembersInjector<EventDetailsActivity> {
  private final Provider<EventDetailsViewModel> vmProvider;

  private final Provider<RxPermissions> permissionsProvider;

  public EventDetailsActivity_MembersInjector(Provider<EventDetailsViewModel> vmProvider,
      Provider<RxPermissions> permissionsProvider) {
    this.vmProvider = vmProvider;
    this.permissionsProvider = permissionsProvider;
  }

  public static MembersInjector<EventDetailsActivity> create(
      Provider<EventDetailsViewModel> vmProvider, Provider<RxPermissions> permissionsProvider) {
    return new EventDetailsActivity_MembersInjector(vmProvider, permissionsProvider);
  }

  @Override
  public void injectMembers(EventDetailsActivity instance) {
    // The view model is set before the permissions; whether each get() creates a new object or
    // returns a cached one depends on the provider passed in.
    injectVm(instance, vmProvider.get());
    injectPermissions(instance, permissionsProvider.get());
  }

  public static void injectVm(EventDetailsActivity instance, EventDetailsViewModel vm) {
    instance.vm = vm;
  }

  public static void injectPermissions(EventDetailsActivity instance, RxPermissions permissions) {
    instance.permissions = permissions;
  }
}
