/*
 * Builds a TreasureInfoViewModel by calling its constructor directly with a location repository, a
 * treasure repository and settings. No activity or module is involved, unlike
 * TreasureInfoModule_VmFactory, which DaggerTreasureInfoComponent uses instead. Each get()
 * resolves the three providers and returns a new instance.
 */
package com.privevan.ui.tasks.treasure.treasureInfo;

import com.privevan.api.events.struct.Settings;
import com.privevan.data.tasks.treasure.TreasureRepository;
import com.privevan.location.data.LocationRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TreasureInfoViewModel_Factory implements Factory<TreasureInfoViewModel> {
  private final Provider<LocationRepository> locationRepoProvider;

  private final Provider<TreasureRepository> treasureRepositoryProvider;

  private final Provider<Settings> gameSettingsProvider;

  public TreasureInfoViewModel_Factory(Provider<LocationRepository> locationRepoProvider,
      Provider<TreasureRepository> treasureRepositoryProvider,
      Provider<Settings> gameSettingsProvider) {
    this.locationRepoProvider = locationRepoProvider;
    this.treasureRepositoryProvider = treasureRepositoryProvider;
    this.gameSettingsProvider = gameSettingsProvider;
  }

  @Override
  public TreasureInfoViewModel get() {
    // No caching here: two get() calls give two distinct view models, with the providers resolved
    // again for each.
    return newInstance(locationRepoProvider.get(), treasureRepositoryProvider.get(), gameSettingsProvider.get());
  }

  public static TreasureInfoViewModel_Factory create(
      Provider<LocationRepository> locationRepoProvider,
      Provider<TreasureRepository> treasureRepositoryProvider,
      Provider<Settings> gameSettingsProvider) {
    return new TreasureInfoViewModel_Factory(locationRepoProvider, treasureRepositoryProvider, gameSettingsProvider);
  }

  /**
   * No null check is needed, since a constructor call cannot return null.
   */
  public static TreasureInfoViewModel newInstance(LocationRepository locationRepo,
      TreasureRepository treasureRepository, Settings gameSettings) {
    return new TreasureInfoViewModel(locationRepo, treasureRepository, gameSettings);
  }
}
