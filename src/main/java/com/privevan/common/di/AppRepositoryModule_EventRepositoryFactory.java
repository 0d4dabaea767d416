/*
 * Dagger factory for EventRepository. Each get() pulls three dependencies from their providers, in
 * the order app lifecycle, events API source, team API source, and passes them to the module's
 * eventRepository method. A null result is rejected by checkNotNullFromProvides. Nothing is cached
 * here, so every get() asks all three providers and the module again.
 */
package com.privevan.common.di;

import androidx.lifecycle.Lifecycle;

import com.privevan.ui.events.EventRepository;
import com.privevan.ui.events.data.EventsApiDataSource;
import com.privevan.ui.teams.TeamApiDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppRepositoryModule_EventRepositoryFactory implements Factory<EventRepository> {
  private final AppRepositoryModule module;

  // The providers are only stored here; none is called until get(), so no dependency is created
  // along with the factory.
  private final Provider<Lifecycle> appLifecycleProvider;

  private final Provider<EventsApiDataSource> eventsApiProvider;

  private final Provider<TeamApiDataSource> teamApiProvider;

  public AppRepositoryModule_EventRepositoryFactory(AppRepositoryModule module,
      Provider<Lifecycle> appLifecycleProvider, Provider<EventsApiDataSource> eventsApiProvider,
      Provider<TeamApiDataSource> teamApiProvider) {
    this.module = module;
    this.appLifecycleProvider = appLifecycleProvider;
    this.eventsApiProvider = eventsApiProvider;
    this.teamApiProvider = teamApiProvider;
  }

  @Override
  public EventRepository get() {
    return eventRepository(module, appLifecycleProvider.get(), eventsApiProvider.get(), teamApiProvider.get());
  }

  public static AppRepositoryModule_EventRepositoryFactory create(AppRepositoryModule module,
      Provider<Lifecycle> appLifecycleProvider, Provider<EventsApiDataSource> eventsApiProvider,
      Provider<TeamApiDataSource> teamApiProvider) {
    return new AppRepositoryModule_EventRepositoryFactory(module, appLifecycleProvider, eventsApiProvider, teamApiProvider);
  }

  // Static route to the module method for callers that already hold all three dependencies.
  public static EventRepository eventRepository(AppRepositoryModule instance,
      Lifecycle appLifecycle, EventsApiDataSource eventsApi, TeamApiDataSource teamApi) {
    return Preconditions.checkNotNullFromProvides(instance.eventRepository(appLifecycle, eventsApi, teamApi));
  }
}
