/*
 * Creates a TreasureListViewModel through its constructor from a location repository and a
 * treasure repository. Both are pulled from providers on each get, so every call returns a new
 * view model unless the caller caches it.
 */
package com.privevan.ui.tasks.treasure.treasureList;

import com.privevan.data.tasks.treasure.TreasureRepository;
import com.privevan.location.data.LocationRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TreasureListViewModel_Factory implements Factory<TreasureListViewModel> {
  private final Provider<LocationRepository> locationRepoProvider;

  private final Provider<TreasureRepository> treasureRepositoryProvider;

  public TreasureListViewModel_Factory(Provider<LocationRepository> locationRepoProvider,
      Provider<TreasureRepository> treasureRepositoryProvider) {
    this.locationRepoProvider = locationRepoProvider;
    this.treasureRepositoryProvider = treasureRepositoryProvider;
  }

  @Override
  public TreasureListViewModel get() {
    // Arguments are fetched from their providers at call time, not when the factory is built.
    return newInstance(locationRepoProvider.get(), treasureRepositoryProvider.get());
  }

  public static TreasureListViewModel_Factory create(
      Provider<LocationRepository> locationRepoProvider,
      Provider<TreasureRepository> treasureRepositoryProvider) {
    return new TreasureListViewModel_Factory(locationRepoProvider, treasureRepositoryProvider);
  }

  /**
   * Static path for callers that already hold both repositories; get uses it too, so the
   * constructor call stays in one place.
   */
  public static TreasureListViewModel newInstance(LocationRepository locationRepo,
      TreasureRepository treasureRepository) {
    return new TreasureListViewModel(locationRepo, treasureRepository);
  }
}
