/*
 * Fills three fields of a DetectiveDetailsActivity from providers held since construction: its
 * view model, its game storage and its event settings. injectMembers reads each provider once, in
 * that order, and passes the values to one static setter per field. DaggerDetectiveComponent also
 * calls those setters directly with values it resolves itself.
 */
package com.privevan.ui.tasks.detective;

import com.privevan.api.events.struct.Settings;
import com.privevan.ui.GameStorage;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DetectiveDetailsActivity_MembersInjector implements MembersInjector<DetectiveDetailsActivity> {
  private final Provider<DetectiveDetailsViewModel> vmProvider;

  private final Provider<GameStorage> gameStorageProvider;

  private final Provider<Settings> eventSettingsProvider;

  public DetectiveDetailsActivity_MembersInjector(Provider<DetectiveDetailsViewModel> vmProvider,
      Provider<GameStorage> gameStorageProvider, Provider<Settings> eventSettingsProvider) {
    this.vmProvider = vmProvider;
    this.gameStorageProvider = gameStorageProvider;
    this.eventSettingsProvider = eventSettingsProvider;
  }

  public static MembersInjector<DetectiveDetailsActivity> create(
      Provider<DetectiveDetailsViewModel> vmProvider, Provider<GameStorage> gameStorageProvider,
      Provider<Settings> eventSettingsProvider) {
    return new DetectiveDetailsActivity_MembersInjector(vmProvider, gameStorageProvider, eventSettingsProvider);
  }

  @Override
  public void injectMembers(DetectiveDetailsActivity instance) {
    // Each call does a fresh get on every provider, so two injected activities share a value only
    // if the provider returns the same object.
    injectVm(instance, vmProvider.get());
    injectGameStorage(instance, gameStorageProvider.get());
    injectEventSettings(instance, eventSettingsProvider.get());
  }

  public static void injectVm(DetectiveDetailsActivity instance, DetectiveDetailsViewModel vm) {
    instance.vm = vm;
  }

  public static void injectGameStorage(DetectiveDetailsActivity instance,
      GameStorage gameStorage) {
    instance.gameStorage = gameStorage;
  }

  public static void injectEventSettings(DetectiveDetailsActivity instance,
      Settings eventSettings) {
    // Writing the field directly from this class means the activity's fields must be reachable
    // from this package, that is, not private.
    instance.eventSettings = eventSettings;
  }
}
