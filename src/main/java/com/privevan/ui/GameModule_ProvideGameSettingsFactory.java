/*
 * Exposes the game Settings from GameModule.provideGameSettings() as a factory. get() forwards to
 * the static method, which calls the module afresh on every call.
 */
package com.privevan.ui;

import com.privevan.api.events.struct.Settings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GameModule_ProvideGameSettingsFactory implements Factory<Settings> {
  private final GameModule module;

  public GameModule_ProvideGameSettingsFactory(GameModule module) {
    this.module = module;
  }

  @Override
  public Settings get() {
    return provideGameSettings(module);
  }

  public static GameModule_ProvideGameSettingsFactory create(GameModule module) {
    return new GameModule_ProvideGameSettingsFactory(module);
  }

  public static Settings provideGameSettings(GameModule instance) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so
    // consumers never receive a null Settings.
    return Preconditions.checkNotNullFromProvides(instance.provideGameSettings());
  }
}
