/*
 * Fills the dependency fields of a MapFragment from five providers. The constructor or create
 * stores the providers. injectMembers then asks each provider for a value and hands it to the
 * matching static inject method, which assigns one field on the fragment. Every call to
 * injectMembers calls get on every provider again, so whether the fragment shares an instance
 * depends on how each provider is scoped.
 */
package com.privevan.map;

import com.privevan.api.events.struct.Settings;
import com.privevan.common.LifecycleAwareCompositeDisposable;
import com.privevan.location.data.LocationRepository;
import com.privevan.ui.GameStorage;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MapFragment_MembersInjector implements MembersInjector<MapFragment> {
  private final Provider<LifecycleAwareCompositeDisposable> subsProvider;

  private final Provider<LocationRepository> locationProvider;

  private final Provider<MapViewModel> vmProvider;

  private final Provider<GameStorage> gameStorageProvider;

  private final Provider<Settings> eventSettingsProvider;

  public MapFragment_MembersInjector(Provider<LifecycleAwareCompositeDisposable> subsProvider,
      Provider<LocationRepository> locationProvider, Provider<MapViewModel> vmProvider,
      Provider<GameStorage> gameStorageProvider, Provider<Settings> eventSettingsProvider) {
    this.subsProvider = subsProvider;
    this.locationProvider = locationProvider;
    this.vmProvider = vmProvider;
    this.gameStorageProvider = gameStorageProvider;
    this.eventSettingsProvider = eventSettingsProvider;
  }

  public static MembersInjector<MapFragment> create(
      Provider<LifecycleAwareCompositeDisposable> subsProvider,
      Provider<LocationRepository> locationProvider, Provider<MapViewModel> vmProvider,
      Provider<GameStorage> gameStorageProvider, Provider<Settings> eventSettingsProvider) {
    return new MapFragment_MembersInjector(subsProvider, locationProvider, vmProvider, gameStorageProvider, eventSettingsProvider);
  }

  @Override
  public void injectMembers(MapFragment instance) {
    // Fields are set in this fixed order: subscriptions, location, view model, game storage, event
    // settings. A provider that throws leaves the later fields unset.
    injectSubs(instance, subsProvider.get());
    injectLocation(instance, locationProvider.get());
    injectVm(instance, vmProvider.get());
    injectGameStorage(instance, gameStorageProvider.get());
    injectEventSettings(instance, eventSettingsProvider.get());
  }

  /**
   * The static setters write directly into the fragment's fields, so those fields cannot be
   * private. Each setter can also be called on its own to set just one field.
   */
  public static void injectSubs(MapFragment instance, LifecycleAwareCompositeDisposable subs) {
    instance.subs = subs;
  }

  public static void injectLocation(MapFragment instance, LocationRepository location) {
    instance.location = location;
  }

  public static void injectVm(MapFragment instance, MapViewModel vm) {
    instance.vm = vm;
  }

  public static void injectGameStorage(MapFragment instance, GameStorage gameStorage) {
    instance.gameStorage = gameStorage;
  }

  public static void injectEventSettings(MapFragment instance, Settings eventSettings) {
    instance.eventSettings = eventSettings;
  }
}
