/*
 * Produces a ClueDetailsViewModel by delegating to DetectiveModule.vmClue with an activity, a
 * network status, a location repository and a detective repository. get resolves all four
 * providers on each call. It forwards them, along with the stored module instance, to the static
 * vmClue, which rejects a null result. DaggerDetectiveComponent wraps this factory in DoubleCheck,
 * so there the module method runs only on the first request per component.
 */
package com.privevan.ui.tasks.detective.di;

import androidx.fragment.app.FragmentActivity;

import com.privevan.common.network.NetworkStatus;
import com.privevan.data.tasks.detective.DetectiveRepository;
import com.privevan.location.data.LocationRepository;
import com.privevan.ui.tasks.detective.ClueDetailsViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DetectiveModule_VmClueFactory implements Factory<ClueDetailsViewModel> {
  private final DetectiveModule module;

  private final Provider<FragmentActivity> activityProvider;

  private final Provider<NetworkStatus> networkStatusProvider;

  private final Provider<LocationRepository> locationProvider;

  private final Provider<DetectiveRepository> detectiveRepositoryProvider;

  public DetectiveModule_VmClueFactory(DetectiveModule module,
      Provider<FragmentActivity> activityProvider, Provider<NetworkStatus> networkStatusProvider,
      Provider<LocationRepository> locationProvider,
      Provider<DetectiveRepository> detectiveRepositoryProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
    this.networkStatusProvider = networkStatusProvider;
    this.locationProvider = locationProvider;
    this.detectiveRepositoryProvider = detectiveRepositoryProvider;
  }

  @Override
  public ClueDetailsViewModel get() {
    // The providers are resolved before the module method runs, so a provider that throws means
    // vmClue is never called.
    return vmClue(module, activityProvider.get(), networkStatusProvider.get(), locationProvider.get(), detectiveRepositoryProvider.get());
  }

  public static DetectiveModule_VmClueFactory create(DetectiveModule module,
      Provider<FragmentActivity> activityProvider, Provider<NetworkStatus> networkStatusProvider,
      Provider<LocationRepository> locationProvider,
      Provider<DetectiveRepository> detectiveRepositoryProvider) {
    return new DetectiveModule_VmClueFactory(module, activityProvider, networkStatusProvider, locationProvider, detectiveRepositoryProvider);
  }

  public static ClueDetailsViewModel vmClue(DetectiveModule instance, FragmentActivity activity,
      NetworkStatus networkStatus, LocationRepository location,
      DetectiveRepository detectiveRepository) {
    // A null return from the module method throws NullPointerException here instead of reaching
    // the activity's field.
    return Preconditions.checkNotNullFromProvides(instance.vmClue(activity, networkStatus, location, detectiveRepository));
  }
}
