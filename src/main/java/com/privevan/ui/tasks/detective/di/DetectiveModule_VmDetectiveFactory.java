/*
 * Produces a DetectiveDetailsViewModel by delegating to DetectiveModule.vmDetective with an
 * activity, game storage, a network status, a location repository and a detective repository. The
 * constructor and create only store the module and the providers. get resolves all five providers
 * on each call and passes them with the module to the static vmDetective, which rejects a null
 * result. Unlike the clue factory, it also takes GameStorage.
 */
package com.privevan.ui.tasks.detective.di;

import androidx.fragment.app.FragmentActivity;

import com.privevan.common.network.NetworkStatus;
import com.privevan.data.tasks.detective.DetectiveRepository;
import com.privevan.location.data.LocationRepository;
import com.privevan.ui.GameStorage;
import com.privevan.ui.tasks.detective.DetectiveDetailsViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DetectiveModule_VmDetectiveFactory implements Factory<DetectiveDetailsViewModel> {
  private final DetectiveModule module;

  private final Provider<FragmentActivity> activityProvider;

  private final Provider<GameStorage> gameStorageProvider;

  private final Provider<NetworkStatus> networkStatusProvider;

  private final Provider<LocationRepository> locationProvider;

  private final Provider<DetectiveRepository> detectiveRepositoryProvider;

  public DetectiveModule_VmDetectiveFactory(DetectiveModule module,
      Provider<FragmentActivity> activityProvider, Provider<GameStorage> gameStorageProvider,
      Provider<NetworkStatus> networkStatusProvider,
      Provider<LocationRepository> locationProvider,
      Provider<DetectiveRepository> detectiveRepositoryProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
    this.gameStorageProvider = gameStorageProvider;
    this.networkStatusProvider = networkStatusProvider;
    this.locationProvider = locationProvider;
    this.detectiveRepositoryProvider = detectiveRepositoryProvider;
  }

  @Override
  public DetectiveDetailsViewModel get() {
    // The argument order must match vmDetective's parameter list; the module comes first because
    // the provides method is called on that instance.
    return vmDetective(module, activityProvider.get(), gameStorageProvider.get(), networkStatusProvider.get(), locationProvider.get(), detectiveRepositoryProvider.get());
  }

  public static DetectiveModule_VmDetectiveFactory create(DetectiveModule module,
      Provider<FragmentActivity> activityProvider, Provider<GameStorage> gameStorageProvider,
      Provider<NetworkStatus> networkStatusProvider,
      Provider<LocationRepository> locationProvider,
      Provider<DetectiveRepository> detectiveRepositoryProvider) {
    return new DetectiveModule_VmDetectiveFactory(module, activityProvider, gameStorageProvider, networkStatusProvider, locationProvider, detectiveRepositoryProvider);
  }

  public static DetectiveDetailsViewModel vmDetective(DetectiveModule instance,
      FragmentActivity activity, GameStorage gameStorage, NetworkStatus networkStatus,
      LocationRepository location, DetectiveRepository detectiveRepository) {
    // A null from the module method throws NullPointerException, so a DetectiveDetailsActivity
    // never receives a null view model through this path.
    return Preconditions.checkNotNullFromProvides(instance.vmDetective(activity, gameStorage, networkStatus, location, detectiveRepository));
  }
}
