/*
 * Dagger factory that returns the EventsApiDataSource made by the held AppRepositoryModule,
 * calling the module again on each get().
 */
package com.privevan.common.di;

import com.privevan.ui.events.data.EventsApiDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppRepositoryModule_EventsApiFactory implements Factory<EventsApiDataSource> {
  private final AppRepositoryModule module;

  public AppRepositoryModule_EventsApiFactory(AppRepositoryModule module) {
    this.module = module;
  }

  @Override
  public EventsApiDataSource get() {
    return eventsApi(module);
  }

  public static AppRepositoryModule_EventsApiFactory create(AppRepositoryModule module) {
    return new AppRepositoryModule_EventsApiFactory(module);
  }

  // Needs no other dependency; checkNotNullFromProvides turns a null from eventsApi() into an
  // exception.
  public static EventsApiDataSource eventsApi(AppRepositoryModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.eventsApi());
  }
}
