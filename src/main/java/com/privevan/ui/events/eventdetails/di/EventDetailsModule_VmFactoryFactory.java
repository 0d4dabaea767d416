/*
 * Supplies the EventDetailsViewModel.Factory by calling the module's vmFactory with an event
 * repository and a user repository. Nothing is cached here: each get() pulls both repositories
 * from their providers and asks the module again, so any reuse comes from the provider that wraps
 * this one.
 */
package com.privevan.ui.events.eventdetails.di;

import com.privevan.ui.events.EventRepository;
import com.privevan.ui.events.eventdetails.EventDetailsViewModel;
import com.privevan.user.UserRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EventDetailsModule_VmFactoryFactory implements Factory<EventDetailsViewModel.Factory> {
  private final EventDetailsModule module;

  private final Provider<EventRepository> eventsProvider;

  private final Provider<UserRepository> userProvider;

  public EventDetailsModule_VmFactoryFactory(EventDetailsModule module,
      Provider<EventRepository> eventsProvider, Provider<UserRepository> userProvider) {
    this.module = module;
    this.eventsProvider = eventsProvider;
    this.userProvider = userProvider;
  }

  @Override
  public EventDetailsViewModel.Factory get() {
    return vmFactory(module, eventsProvider.get(), userProvider.get());
  }

  public static EventDetailsModule_VmFactoryFactory create(EventDetailsModule module,
      Provider<EventRepository> eventsProvider, Provider<UserRepository> userProvider) {
    return new EventDetailsModule_VmFactoryFactory(module, eventsProvider, userProvider);
  }

  public static EventDetailsViewModel.Factory vmFactory(EventDetailsModule instance,
      EventRepository events, UserRepository user) {
    // Rejects a null factory from the module method with an exception, so callers of get() never
    // receive null.
    return Preconditions.checkNotNullFromProvides(instance.vmFactory(events, user));
  }
}
