/*
 * Supplies the EventDetailsViewModel by calling the module's vm method with the current activity
 * and the view model factory. get() resolves both inputs from the stored providers at call time,
 * and the static vm method lets the same call be made with values already in hand.
 */
package com.privevan.ui.events.eventdetails.di;

import androidx.fragment.app.FragmentActivity;

import com.privevan.ui.events.eventdetails.EventDetailsViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EventDetailsModule_VmFactory implements Factory<EventDetailsViewModel> {
  private final EventDetailsModule module;

  private final Provider<FragmentActivity> activityProvider;

  private final Provider<EventDetailsViewModel.Factory> factoryProvider;

  public EventDetailsModule_VmFactory(EventDetailsModule module,
      Provider<FragmentActivity> activityProvider,
      Provider<EventDetailsViewModel.Factory> factoryProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public EventDetailsViewModel get() {
    return vm(module, activityProvider.get(), factoryProvider.get());
  }

  public static EventDetailsModule_VmFactory create(EventDetailsModule module,
      Provider<FragmentActivity> activityProvider,
      Provider<EventDetailsViewModel.Factory> factoryProvider) {
    return new EventDetailsModule_VmFactory(module, activityProvider, factoryProvider);
  }

  public static EventDetailsViewModel vm(EventDetailsModule instance, FragmentActivity activity,
      EventDetailsViewModel.Factory factory) {
    // A null return from the module method is turned into an exception here instead of being
    // passed on to the activity.
    return Preconditions.checkNotNullFromProvides(instance.vm(activity, factory));
  }
}
