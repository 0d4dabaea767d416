/*
 * Produces the EventsViewModel.Factory by passing an EventRepository, a
 * GlobalNotificationRepository and a UserRepository to EventsModule.vmFactory. It sits between the
 * repository providers and EventsModule_VmFactory, which uses this output to build the view model.
 * Each get() resolves all three repositories and calls the module again, so any reuse depends on
 * the caller wrapping it.
 */
package com.privevan.ui.events.di;

import com.privevan.ui.events.EventRepository;
import com.privevan.ui.events.eventlist.EventsViewModel;
import com.privevan.ui.notifications.data.GlobalNotificationRepository;
import com.privevan.user.UserRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class EventsModule_VmFactoryFactory implements Factory<EventsViewModel.Factory> {
  private final EventsModule module;

  private final Provider<EventRepository> eventsProvider;

  private final Provider<GlobalNotificationRepository> notificationRepositoryProvider;

  private final Provider<UserRepository> userProvider;

  public EventsModule_VmFactoryFactory(EventsModule module,
      Provider<EventRepository> eventsProvider,
      Provider<GlobalNotificationRepository> notificationRepositoryProvider,
      Provider<UserRepository> userProvider) {
    this.module = module;
    this.eventsProvider = eventsProvider;
    this.notificationRepositoryProvider = notificationRepositoryProvider;
    this.userProvider = userProvider;
  }

  @Override
  public EventsViewModel.Factory get() {
    // The three repositories are resolved in argument order before the module is called, so an
    // exception from any lookup stops the factory from being built.
    return vmFactory(module, eventsProvider.get(), notificationRepositoryProvider.get(), userProvider.get());
  }

  public static EventsModule_VmFactoryFactory create(EventsModule module,
      Provider<EventRepository> eventsProvider,
      Provider<GlobalNotificationRepository> notificationRepositoryProvider,
      Provider<UserRepository> userProvider) {
    return new EventsModule_VmFactoryFactory(module, eventsProvider, notificationRepositoryProvider, userProvider);
  }

  public static EventsViewModel.Factory vmFactory(EventsModule instance,
      EventRepository events, GlobalNotificationRepository notificationRepository,
      UserRepository user) {
    // A null factory from the module becomes an exception here.
    return Preconditions.checkNotNullFromProvides(instance.vmFactory(events, notificationRepository, user));
  }
}
