/*
 * Builds a ClueDetailsViewModel by calling its constructor with a network status, a location
 * repository and a detective repository. The constructor and create only store the three
 * providers. get resolves each provider anew on every call and passes the results to the static
 * newInstance, so each get yields a fresh view model.
 */
package com.privevan.ui.tasks.detective;

import com.privevan.common.network.NetworkStatus;
import com.privevan.data.tasks.detective.DetectiveRepository;
import com.privevan.location.data.LocationRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ClueDetailsViewModel_Factory implements Factory<ClueDetailsViewModel> {
  private final Provider<NetworkStatus> networkStatusProvider;

  private final Provider<LocationRepository> locationRepoProvider;

  private final Provider<DetectiveRepository> detectiveRepositoryProvider;

  public ClueDetailsViewModel_Factory(Provider<NetworkStatus> networkStatusProvider,
      Provider<LocationRepository> locationRepoProvider,
      Provider<DetectiveRepository> detectiveRepositoryProvider) {
    this.networkStatusProvider = networkStatusProvider;
    this.locationRepoProvider = locationRepoProvider;
    this.detectiveRepositoryProvider = detectiveRepositoryProvider;
  }

  @Override
  public ClueDetailsViewModel get() {
    // Nothing is cached here, so whether callers share one view model depends on a wrapper such as
    // DoubleCheck. The providers are read in constructor-argument order, and one that throws stops
    // construction before the view model exists.
    return newInstance(networkStatusProvider.get(), locationRepoProvider.get(), detectiveRepositoryProvider.get());
  }

  public static ClueDetailsViewModel_Factory create(
      Provider<NetworkStatus> networkStatusProvider,
      Provider<LocationRepository> locationRepoProvider,
      Provider<DetectiveRepository> detectiveRepositoryProvider) {
    return new ClueDetailsViewModel_Factory(networkStatusProvider, locationRepoProvider, detectiveRepositoryProvider);
  }

  public static ClueDetailsViewModel newInstance(NetworkStatus networkStatus,
      LocationRepository locationRepo, DetectiveRepository detectiveRepository) {
    return new ClueDetailsViewModel(networkStatus, locationRepo, detectiveRepository);
  }
}
