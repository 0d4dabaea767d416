/*
 * Fills the three @Inject fields of QuestionStreetViewActivity: the question view model, the game
 * storage and the event settings. injectMembers resolves each provider once per call and assigns
 * the results through the static helpers. Those helpers write the Kotlin lateinit fields directly,
 * so the fields must stay visible to this package.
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
public final class QuestionStreetViewActivity_MembersInjector implements MembersInjector<QuestionStreetViewActivity> {
  private final Provider<QuestionViewModel> vmProvider;

  private final Provider<GameStorage> gameStorageProvider;

  private final Provider<Settings> eventSettingsProvider;

  public QuestionStreetViewActivity_MembersInjector(Provider<QuestionViewModel> vmProvider, Provider<GameStorage> gameStorageProvider, Provider<Settings> eventSettingsProvider) {
    this.vmProvider = vmProvider;
    this.gameStorageProvider = gameStorageProvider;
    this.eventSettingsProvider = eventSettingsProvider;
  }

  public static MembersInjector<QuestionStreetViewActivity> create(Provider<QuestionViewModel> vmProvider, Provider<GameStorage> gameStorageProvider, Provider<Settings> eventSettingsProvider) {
    return new QuestionStreetViewActivity_MembersInjector(vmProvider, gameStorageProvider, eventSettingsProvider);
  }

  @Override
  public void injectMembers(QuestionStreetViewActivity instance) {
    // None of the three assignments reads another field, so their order carries no dependency.
    // Each resolves its provider anew on every injectMembers call.
    injectVm(instance, vmProvider.get());
    injectGameStorage(instance, gameStorageProvider.get());
    injectEventSettings(instance, eventSettingsProvider.get());
  }

  // Each static setter assigns a single field, so a component can inject one member without
  // building the whole injector.
  public static void injectVm(QuestionStreetViewActivity instance, QuestionViewModel vm) {
    instance.vm = vm;
  }

  public static void injectGameStorage(QuestionStreetViewActivity instance, GameStorage gameStorage) {
    instance.gameStorage = gameStorage;
  }

  public static void injectEventSettings(QuestionStreetViewActivity instance, Settings eventSettings) {
    instance.eventSettings = eventSettings;
  }
}
