/*
 * Creates ArGameViewModel instances by calling its constructor with six dependencies resolved from
 * providers. These are the treasure, detective and gold-digger repositories, network status, the
 * location repository and ArObjectData. The providers are stored unchanged and read only in get(),
 * so a new view model is built on every call unless the caller caches the result. newInstance lets
 * code that already holds the six values build the view model the same way.
 */
package com.privevan.ui.tasks.treasure.treasureHunt;

import com.privevan.common.network.NetworkStatus;
import com.privevan.data.tasks.detective.DetectiveRepository;
import com.privevan.data.tasks.treasure.TreasureRepository;
import com.privevan.location.data.LocationRepository;
import com.privevan.ui.tasks.golddigger.data.GoldDiggerRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ArGameViewModel_Factory implements Factory<ArGameViewModel> {
  private final Provider<TreasureRepository> treasureRepositoryProvider;

  private final Provider<DetectiveRepository> detectiveRepositoryProvider;

  private final Provider<GoldDiggerRepository> goldDiggerRepositoryProvider;

  private final Provider<NetworkStatus> networkStatusProvider;

  private final Provider<LocationRepository> locationRepositoryProvider;

  private final Provider<ArObjectData> arObjectDataProvider;

  public ArGameViewModel_Factory(Provider<TreasureRepository> treasureRepositoryProvider,
      Provider<DetectiveRepository> detectiveRepositoryProvider,
      Provider<GoldDiggerRepository> goldDiggerRepositoryProvider,
      Provider<NetworkStatus> networkStatusProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<ArObjectData> arObjectDataProvider) {
    this.treasureRepositoryProvider = treasureRepositoryProvider;
    this.detectiveRepositoryProvider = detectiveRepositoryProvider;
    this.goldDiggerRepositoryProvider = goldDiggerRepositoryProvider;
    this.networkStatusProvider = networkStatusProvider;
    this.locationRepositoryProvider = locationRepositoryProvider;
    this.arObjectDataProvider = arObjectDataProvider;
  }

  // Not memoized: two get() calls give two view models, each with freshly resolved dependencies.
  @Override
  public ArGameViewModel get() {
    return newInstance(treasureRepositoryProvider.get(), detectiveRepositoryProvider.get(), goldDiggerRepositoryProvider.get(), networkStatusProvider.get(), locationRepositoryProvider.get(), arObjectDataProvider.get());
  }

  // Only stores the providers, and none is resolved until get().
  public static ArGameViewModel_Factory create(
      Provider<TreasureRepository> treasureRepositoryProvider,
      Provider<DetectiveRepository> detectiveRepositoryProvider,
      Provider<GoldDiggerRepository> goldDiggerRepositoryProvider,
      Provider<NetworkStatus> networkStatusProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<ArObjectData> arObjectDataProvider) {
    return new ArGameViewModel_Factory(treasureRepositoryProvider, detectiveRepositoryProvider, goldDiggerRepositoryProvider, networkStatusProvider, locationRepositoryProvider, arObjectDataProvider);
  }

  // No null check is applied, because the result comes straight from a constructor.
  public static ArGameViewModel newInstance(TreasureRepository treasureRepository,
      DetectiveRepository detectiveRepository, GoldDiggerRepository goldDiggerRepository,
      NetworkStatus networkStatus, LocationRepository locationRepository, ArObjectData arObjectData) {
    return new ArGameViewModel(treasureRepository, detectiveRepository, goldDiggerRepository, networkStatus, locationRepository, arObjectData);
  }
}
