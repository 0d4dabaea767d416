/*
 * Fills the vm, gameStorage and eventSettings fields of a CoderActivity. injectMembers reads each
 * provider once per call, in the order view model, game storage, event settings, and writes each
 * result straight onto the instance. A component can use the static inject methods to assign the
 * same fields with values it resolved itself, bypassing this class's providers.
 */
package com.privevan.ui.tasks.coder;

import com.privevan.api.events.struct.Settings;
import com.privevan.ui.GameStorage;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CoderActivity_MembersInjector implements MembersInjector<CoderActivity> {
  private final Provider<CoderViewModel> vmProvider;

  private final Provider<GameStorage> gameStorageProvider;

  private final Provider<Settings> eventSettingsProvider;

  public CoderActivity_MembersInjector(Provider<CoderViewModel> vmProvider,
      Provider<GameStorage> gameStorageProvider, Provider<Settings> eventSettingsProvider) {
    this.vmProvider = vmProvider;
    this.gameStorageProvider = gameStorageProvider;
    this.eventSettingsProvider = eventSettingsProvider;
  }

  public static MembersInjector<CoderActivity> create(Provider<CoderViewModel> vmProvider,
      Provider<GameStorage> gameStorageProvider, Provider<Settings> eventSettingsProvider) {
    return new CoderActivity_MembersInjector(vmProvider, gameStorageProvider, eventSettingsProvider);
  }

  @Override
  public void injectMembers(CoderActivity instance) {
    // These are plain field writes from another class, so the activity's fields cannot be private,
    // and no null check is made on the values.
    injectVm(instance, vmProvider.get());
    injectGameStorage(instance, gameStorageProvider.get());
    injectEventSettings(instance, eventSettingsProvider.get());
  }

  public static void injectVm(CoderActivity instance, CoderViewModel vm) {
    instance.vm = vm;
  }

  public static void injectGameStorage(CoderActivity instance, GameStorage gameStorage) {
    instance.gameStorage = gameStorage;
  }

  public static void injectEventSettings(CoderActivity instance, Settings eventSettings) {
    instance.eventSettings = eventSettings;
  }
}
