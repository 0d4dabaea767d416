/*
 * Builds an IntroViewModel by resolving an EventRepository from its provider and passing it to
 * GameModule.vmIntro(). The repository is pulled once per get(), so the scoping of that provider
 * decides whether view models share one repository.
 */
package com.privevan.ui;

import com.privevan.main.intro.IntroViewModel;
import com.privevan.ui.events.EventRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GameModule_VmIntroFactory implements Factory<IntroViewModel> {
  private final GameModule module;

  private final Provider<EventRepository> eventRepositoryProvider;

  public GameModule_VmIntroFactory(GameModule module,
      Provider<EventRepository> eventRepositoryProvider) {
    this.module = module;
    this.eventRepositoryProvider = eventRepositoryProvider;
  }

  @Override
  public IntroViewModel get() {
    // The repository is obtained before the module method runs, so a failure in its provider stops
    // creation before vmIntro is called.
    return vmIntro(module, eventRepositoryProvider.get());
  }

  public static GameModule_VmIntroFactory create(GameModule module,
      Provider<EventRepository> eventRepositoryProvider) {
    return new GameModule_VmIntroFactory(module, eventRepositoryProvider);
  }

  public static IntroViewModel vmIntro(GameModule instance, EventRepository eventRepository) {
    return Preconditions.checkNotNullFromProvides(instance.vmIntro(eventRepository));
  }
}
