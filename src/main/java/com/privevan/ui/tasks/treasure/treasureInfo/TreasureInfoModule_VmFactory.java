/*
 * Produces a TreasureInfoViewModel by resolving an activity, a location repository, a treasure
 * repository and game settings, then passing them to TreasureInfoModule.vm. Each get() resolves
 * every provider again and calls the module again; DaggerTreasureInfoComponent wraps this factory
 * in DoubleCheck so that only one instance is built per component.
 */
package com.privevan.ui.tasks.treasure.treasureInfo;

import androidx.fragment.app.FragmentActivity;

import com.privevan.api.events.struct.Settings;
import com.privevan.data.tasks.treasure.TreasureRepository;
import com.privevan.location.data.LocationRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TreasureInfoModule_VmFactory implements Factory<TreasureInfoViewModel> {
  /**
   * Module whose vm method decides how the view model is built from these arguments.
   */
  private final TreasureInfoModule module;

  private final Provider<FragmentActivity> activityProvider;

  private final Provider<LocationRepository> locationProvider;

  private final Provider<TreasureRepository> treasureRepositoryProvider;

  private final Provider<Settings> gameSettingsProvider;

  public TreasureInfoModule_VmFactory(TreasureInfoModule module,
      Provider<FragmentActivity> activityProvider, Provider<LocationRepository> locationProvider,
      Provider<TreasureRepository> treasureRepositoryProvider,
      Provider<Settings> gameSettingsProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
    this.locationProvider = locationProvider;
    this.treasureRepositoryProvider = treasureRepositoryProvider;
    this.gameSettingsProvider = gameSettingsProvider;
  }

  @Override
  public TreasureInfoViewModel get() {
    // Arguments are resolved left to right, activity first, so an exception from one provider
    // leaves the ones after it unresolved.
    return vm(module, activityProvider.get(), locationProvider.get(),
        treasureRepositoryProvider.get(), gameSettingsProvider.get());
  }

  public static TreasureInfoModule_VmFactory create(TreasureInfoModule module,
      Provider<FragmentActivity> activityProvider, Provider<LocationRepository> locationProvider,
      Provider<TreasureRepository> treasureRepositoryProvider,
      Provider<Settings> gameSettingsProvider) {
    return new TreasureInfoModule_VmFactory(module, activityProvider, locationProvider, treasureRepositoryProvider, gameSettingsProvider);
  }

  public static TreasureInfoViewModel vm(TreasureInfoModule instance, FragmentActivity activity,
      LocationRepository location, TreasureRepository treasureRepository, Settings gameSettings) {
    // checkNotNullFromProvides turns a null result from the module into a NullPointerException at
    // this point.
    return Preconditions.checkNotNullFromProvides(instance.vm(activity, location, treasureRepository, gameSettings));
  }
}
