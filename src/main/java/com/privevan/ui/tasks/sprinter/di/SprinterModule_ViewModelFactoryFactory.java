/*
 * Produces SprinterViewModel.Factory objects for Dagger. It resolves four providers, for the
 * location repository, the sprinter repository, network status and game settings, and hands the
 * results to SprinterModule.viewModelFactory. Construction only stores the providers, so nothing
 * is fetched until get() runs.
 */
package com.privevan.ui.tasks.sprinter.di;

import com.privevan.api.events.struct.Settings;
import com.privevan.common.network.NetworkStatus;
import com.privevan.location.data.LocationRepository;
import com.privevan.ui.tasks.sprinter.SprinterRepository;
import com.privevan.ui.tasks.sprinter.SprinterViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SprinterModule_ViewModelFactoryFactory implements Factory<SprinterViewModel.Factory> {
  private final SprinterModule module;

  private final Provider<LocationRepository> locationProvider;

  private final Provider<SprinterRepository> sprinterProvider;

  private final Provider<NetworkStatus> networkProvider;

  private final Provider<Settings> gameSettingsProvider;

  public SprinterModule_ViewModelFactoryFactory(SprinterModule module,
      Provider<LocationRepository> locationProvider,
      Provider<SprinterRepository> sprinterProvider, Provider<NetworkStatus> networkProvider,
      Provider<Settings> gameSettingsProvider) {
    this.module = module;
    this.locationProvider = locationProvider;
    this.sprinterProvider = sprinterProvider;
    this.networkProvider = networkProvider;
    this.gameSettingsProvider = gameSettingsProvider;
  }

  // Providers are resolved in argument order. If one throws, the later ones are not consulted and
  // no factory is built.
  @Override
  public SprinterViewModel.Factory get() {
    return viewModelFactory(module, locationProvider.get(), sprinterProvider.get(), networkProvider.get(), gameSettingsProvider.get());
  }

  public static SprinterModule_ViewModelFactoryFactory create(SprinterModule module,
      Provider<LocationRepository> locationProvider,
      Provider<SprinterRepository> sprinterProvider, Provider<NetworkStatus> networkProvider,
      Provider<Settings> gameSettingsProvider) {
    return new SprinterModule_ViewModelFactoryFactory(module, locationProvider, sprinterProvider, networkProvider, gameSettingsProvider);
  }

  // Static form for callers that already hold the four values. A null return from the module
  // method becomes a NullPointerException.
  public static SprinterViewModel.Factory viewModelFactory(SprinterModule instance,
      LocationRepository location, SprinterRepository sprinter, NetworkStatus network,
      Settings gameSettings) {
    return Preconditions.checkNotNullFromProvides(instance.viewModelFactory(location, sprinter, network, gameSettings));
  }
}
