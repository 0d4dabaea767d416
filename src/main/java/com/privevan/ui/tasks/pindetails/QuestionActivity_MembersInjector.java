/*
 * Fills the three @Inject fields of QuestionActivity: the question view model, the game storage
 * and the event settings. injectMembers resolves each provider once per call and assigns the
 * results through the static helpers. Those helpers write the fields directly, so the fields must
 * stay visible to this package.
 */
package com.privevan.ui.tasks.pindetails;

import com.privevan.api.events.struct.Settings;
import com.privevan.ui.GameStorage;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class QuestionActivity_MembersInjector implements MembersInjector<QuestionActivity> {
  private final Provider<QuestionViewModel> vmProvider;

  private final Provider<GameStorage> gameStorageProvider;

  private final Provider<Settings> eventSettingsProvider;

  public QuestionActivity_MembersInjector(Provider<QuestionViewModel> vmProvider, Provider<GameStorage> gameStorageProvider, Provider<Settings> eventSettingsProvider) {
    this.vmProvider = vmProvider;
    this.gameStorageProvider = gameStorageProvider;
    this.eventSettingsProvider = eventSettingsProvider;
  }

  public static MembersInjector<QuestionActivity> create(Provider<QuestionViewModel> vmProvider, Provider<GameStorage> gameStorageProvider, Provider<Settings> eventSettingsProvider) {
    return new QuestionActivity_MembersInjector(vmProvider, gameStorageProvider, eventSettingsProvider);
  }

  @Override
  public void injectMembers(QuestionActivity instance) {
    // None of the three assignments reads another field, so the order of the view model, storage
    // and settings lines carries no dependency.
    injectVm(instance, vmProvider.get());
    injectGameStorage(instance, gameStorageProvider.get());
    injectEventSettings(instance, eventSettingsProvider.get());
  }

  // Each static setter assigns a single field, so a component can inject one member without
  // building the whole injector.
  public static void injectVm(QuestionActivity instance, QuestionViewModel vm) {
    instance.vm = vm;
  }

  public static void injectGameStorage(QuestionActivity instance, GameStorage gameStorage) {
    instance.gameStorage = gameStorage;
  }

  public static void injectEventSettings(QuestionActivity instance, Settings eventSettings) {
    instance.eventSettings = eventSettings;
  }
}
