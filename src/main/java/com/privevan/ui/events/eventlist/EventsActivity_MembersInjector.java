/*
 * Sets the view model field of an EventsActivity: injectMembers takes a new value from the
 * provider on each call and hands it to injectVm.
 */
package com.privevan.ui.events.eventlist;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EventsActivity_MembersInjector implements MembersInjector<EventsActivity> {
  private final Provider<EventsViewModel> vmProvider;

  public EventsActivity_MembersInjector(Provider<EventsViewModel> vmProvider) {
    this.vmProvider = vmProvider;
  }

  public static MembersInjector<EventsActivity> create(Provider<EventsViewModel> vmProvider) {
    return new EventsActivity_MembersInjector(vmProvider);
  }

  @Override
  public void injectMembers(EventsActivity instance) {
    injectVm(instance, vmProvider.get());
  }

  /**
   * Static, so the field can be set without an injector instance.
   */
  public static void injectVm(EventsActivity instance, EventsViewModel vm) {
    instance.vm = vm;
  }
}
