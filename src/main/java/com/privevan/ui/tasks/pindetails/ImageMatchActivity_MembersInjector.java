/*
 * Sets the vm, gameStorage and eventSettings fields of an ImageMatchActivity. injectMembers pulls
 * one value from each of its three providers and assigns them in that order. The static inject
 * methods let a component assign values it has already obtained, as DaggerPinDetailsComponent
 * does.
 */
package com.privevan.ui.tasks.pindetails;

import com.privevan.api.events.struct.Settings;
import com.privevan.ui.GameStorage;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ImageMatchActivity_MembersInjector implements MembersInjector<ImageMatchActivity> {
  private final Provider<ImageMatchViewModel> vmProvider;

  private final Provider<GameStorage> gameStorageProvider;

  private final Provider<Settings> eventSettingsProvider;

  public ImageMatchActivity_MembersInjector(Provider<ImageMatchViewModel> vmProvider,
      Provider<GameStorage> gameStorageProvider, Provider<Settings> eventSettingsProvider) {
    this.vmProvider = vmProvider;
    this.gameStorageProvider = gameStorageProvider;
    this.eventSettingsProvider = eventSettingsProvider;
  }

  public static MembersInjector<ImageMatchActivity> create(
      Provider<ImageMatchViewModel> vmProvider, Provider<GameStorage> gameStorageProvider,
      Provider<Settings> eventSettingsProvider) {
    return new ImageMatchActivity_MembersInjector(vmProvider, gameStorageProvider, eventSettingsProvider);
  }

  @Override
  public void injectMembers(ImageMatchActivity instance) {
    // Each provider's get() runs on every call, so whether an instance is cached or fresh depends
    // entirely on the providers passed in; an exception from one leaves the fields after it unset.
    injectVm(instance, vmProvider.get());
    injectGameStorage(instance, gameStorageProvider.get());
    injectEventSettings(instance, eventSettingsProvider.get());
  }

  public static void injectVm(ImageMatchActivity instance, ImageMatchViewModel vm) {
    instance.vm = vm;
  }

  public static void injectGameStorage(ImageMatchActivity instance, GameStorage gameStorage) {
    instance.gameStorage = gameStorage;
  }

  public static void injectEventSettings(ImageMatchActivity instance, Settings eventSettings) {
    instance.eventSettings = eventSettings;
  }
}
