/*
 * Hands out the GameStorage that GameModule.provideGameObject() returns. get() delegates to the
 * static provideGameObject(), so both paths apply the same null check.
 */
package com.privevan.ui;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GameModule_ProvideGameObjectFactory implements Factory<GameStorage> {
  private final GameModule module;

  public GameModule_ProvideGameObjectFactory(GameModule module) {
    this.module = module;
  }

  @Override
  public GameStorage get() {
    return provideGameObject(module);
  }

  public static GameModule_ProvideGameObjectFactory create(GameModule module) {
    return new GameModule_ProvideGameObjectFactory(module);
  }

  public static GameStorage provideGameObject(GameModule instance) {
    // A null from the module throws NullPointerException here instead of reaching the caller.
    return Preconditions.checkNotNullFromProvides(instance.provideGameObject());
  }
}
