/*
 * Sets the vm, gameStorage and eventSettings fields of an ImageMatchStreetViewActivity in the same
 * way as the image-match injector: injectMembers pulls from three providers, and the static
 * methods assign values the caller already holds. The view model type is ImageMatchViewModel, the
 * same one ImageMatchActivity takes.
 */
package com.privevan.ui.tasks.pindetails;

import com.privevan.api.events.struct.Settings;
import com.privevan.ui.GameStorage;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ImageMatchStreetViewActivity_MembersInjector implements MembersInjector<ImageMatchStreetViewActivity> {
  private final Provider<ImageMatchViewModel> vmProvider;

  private final Provider<GameStorage> gameStorageProvider;

  private final Provider<Settings> eventSettingsProvider;

  public ImageMatchStreetViewActivity_MembersInjector(Provider<ImageMatchViewModel> vmProvider,
      Provider<GameStorage> gameStorageProvider, Provider<Settings> eventSettingsProvider) {
    this.vmProvider = vmProvider;
    this.gameStorageProvider = gameStorageProvider;
    this.eventSettingsProvider = eventSettingsProvider;
  }

  public static MembersInjector<ImageMatchStreetViewActivity> create(
      Provider<ImageMatchViewModel> vmProvider, Provider<GameStorage> gameStorageProvider,
      Provider<Settings> eventSettingsProvider) {
    return new ImageMatchStreetViewActivity_MembersInjector(vmProvider, gameStorageProvider, eventSettingsProvider);
  }

  @Override
  public void injectMembers(ImageMatchStreetViewActivity instance) {
    // Fields are assigned vm first, then game storage, then settings; if a provider throws, the
    // fields after it keep their prior values.
    injectVm(instance, vmProvider.get());
    injectGameStorage(instance, gameStorageProvider.get());
    injectEventSettings(instance, eventSettingsProvider.get());
  }

  public static void injectVm(ImageMatchStreetViewActivity instance, ImageMatchViewModel vm) {
    // Direct field writes like this require the activity fields to be visible from this package.
    instance.vm = vm;
  }

  public static void injectGameStorage(ImageMatchStreetViewActivity instance,
      GameStorage gameStorage) {
    instance.gameStorage = gameStorage;
  }

  public static void injectEventSettings(ImageMatchStreetViewActivity instance,
      Settings eventSettings) {
    instance.eventSettings = eventSettings;
  }
}
