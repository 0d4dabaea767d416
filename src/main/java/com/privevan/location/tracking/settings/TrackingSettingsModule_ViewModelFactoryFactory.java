/*
 * Builds the TrackingSettingsViewModel.Factory by passing network status, a LocationRepository and
 * a UserRepository to TrackingSettingsModule.viewModelFactory. get resolves the three providers in
 * that order at call time and hands the values to the static viewModelFactory method. The factory
 * object keeps no result between calls. The single shared instance comes from the DoubleCheck
 * wrapper in DaggerTrackingSettingsComponent, and TrackingSettingsModule_ViewModelFactory then
 * uses it to build the view model.
 */
package com.privevan.location.tracking.settings;

import com.privevan.common.network.NetworkStatus;
import com.privevan.location.data.LocationRepository;
import com.privevan.user.UserRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TrackingSettingsModule_ViewModelFactoryFactory implements Factory<TrackingSettingsViewModel.Factory> {
  private final TrackingSettingsModule module;

  private final Provider<NetworkStatus> networkStatusProvider;

  private final Provider<LocationRepository> locationProvider;

  private final Provider<UserRepository> userProvider;

  public TrackingSettingsModule_ViewModelFactoryFactory(TrackingSettingsModule module,
      Provider<NetworkStatus> networkStatusProvider,
      Provider<LocationRepository> locationProvider, Provider<UserRepository> userProvider) {
    this.module = module;
    this.networkStatusProvider = networkStatusProvider;
    this.locationProvider = locationProvider;
    this.userProvider = userProvider;
  }

  @Override
  public TrackingSettingsViewModel.Factory get() {
    // If a provider throws, the providers after it are never asked and the module is not called.
    return viewModelFactory(module, networkStatusProvider.get(), locationProvider.get(), userProvider.get());
  }

  public static TrackingSettingsModule_ViewModelFactoryFactory create(
      TrackingSettingsModule module, Provider<NetworkStatus> networkStatusProvider,
      Provider<LocationRepository> locationProvider, Provider<UserRepository> userProvider) {
    return new TrackingSettingsModule_ViewModelFactoryFactory(module, networkStatusProvider, locationProvider, userProvider);
  }

  /**
   * Static, so a caller with ready dependencies can skip the providers; checkNotNullFromProvides
   * throws if the module returns null instead of a factory.
   */
  public static TrackingSettingsViewModel.Factory viewModelFactory(
      TrackingSettingsModule instance, NetworkStatus networkStatus,
      LocationRepository location, UserRepository user) {
    return Preconditions.checkNotNullFromProvides(instance.viewModelFactory(networkStatus, location, user));
  }
}
