/*
 * Produces the EventsViewModel by resolving a FragmentActivity and an EventsViewModel.Factory from
 * providers and passing both to EventsModule.vm, throwing if that returns null. The static create
 * and vm methods offer the same construction without an instance.
 */
package com.privevan.ui.events.di;

import androidx.fragment.app.FragmentActivity;

import com.privevan.ui.events.eventlist.EventsViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class EventsModule_VmFactory implements Factory<EventsViewModel> {
  private final EventsModule module;

  private final Provider<FragmentActivity> activityProvider;

  private final Provider<EventsViewModel.Factory> factoryProvider;

  public EventsModule_VmFactory(EventsModule module, Provider<FragmentActivity> activityProvider,
      Provider<EventsViewModel.Factory> factoryProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public EventsViewModel get() {
    // Calls the module again on every get(); the single-instance behaviour comes from the
    // DoubleCheck wrapper that DaggerEventsComponent puts around this factory.
    return vm(module, activityProvider.get(), factoryProvider.get());
  }

  public static EventsModule_VmFactory create(EventsModule module,
      Provider<FragmentActivity> activityProvider,
      Provider<EventsViewModel.Factory> factoryProvider) {
    return new EventsModule_VmFactory(module, activityProvider, factoryProvider);
  }

  public static EventsViewModel vm(EventsModule instance, FragmentActivity activity,
      EventsViewModel.Factory factory) {
    // Checks the module's result, not its arguments.
    return Preconditions.checkNotNullFromProvides(instance.vm(activity, factory));
  }
}
