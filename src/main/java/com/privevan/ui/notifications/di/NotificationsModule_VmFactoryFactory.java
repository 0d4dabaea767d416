/*
 * Supplies a NotificationsViewModel.Factory by passing an EventRepository and a
 * NotificationRepository, each fetched from its provider, to the module's vmFactory. The class
 * caches nothing itself, so repeated get() calls rerun both providers and the module method unless
 * an outer DoubleCheck memoizes the result, as DaggerNotificationsComponent does.
 */
package com.privevan.ui.notifications.di;

import com.privevan.ui.events.EventRepository;
import com.privevan.ui.notifications.NotificationsViewModel;
import com.privevan.ui.notifications.data.NotificationRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NotificationsModule_VmFactoryFactory implements Factory<NotificationsViewModel.Factory> {
  private final NotificationsModule module;

  private final Provider<EventRepository> eventsProvider;

  private final Provider<NotificationRepository> notificationsProvider;

  public NotificationsModule_VmFactoryFactory(NotificationsModule module,
      Provider<EventRepository> eventsProvider,
      Provider<NotificationRepository> notificationsProvider) {
    this.module = module;
    this.eventsProvider = eventsProvider;
    this.notificationsProvider = notificationsProvider;
  }

  @Override
  public NotificationsViewModel.Factory get() {
    // Providers are resolved left to right, events before notifications, so an exception from the
    // first prevents the second from being asked.
    return vmFactory(module, eventsProvider.get(), notificationsProvider.get());
  }

  public static NotificationsModule_VmFactoryFactory create(NotificationsModule module,
      Provider<EventRepository> eventsProvider,
      Provider<NotificationRepository> notificationsProvider) {
    return new NotificationsModule_VmFactoryFactory(module, eventsProvider, notificationsProvider);
  }

  // A null result from the module's vmFactory is rejected with a NullPointerException, so callers
  // of this method never receive a missing factory.
  public static NotificationsViewModel.Factory vmFactory(NotificationsModule instance,
      EventRepository events, NotificationRepository notifications) {
    return Preconditions.checkNotNullFromProvides(instance.vmFactory(events, notifications));
  }
}
