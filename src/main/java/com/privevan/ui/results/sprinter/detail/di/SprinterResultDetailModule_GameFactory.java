/*
 * Adapts the module's game() method to the Factory interface so the component can wrap it in a
 * cache. get calls the module each time and, unlike the view model factories, applies no null
 * check to the result.
 */
package com.privevan.ui.results.sprinter.detail.di;

import com.privevan.api.pacman.struct.Game;

import dagger.internal.Factory;

public final class SprinterResultDetailModule_GameFactory implements Factory<Game> {
  private final SprinterResultDetailModule module;

  public SprinterResultDetailModule_GameFactory(SprinterResultDetailModule module) {
    this.module = module;
  }

  @Override
  public Game get() {
    return game(module);
  }

  public static SprinterResultDetailModule_GameFactory create(SprinterResultDetailModule module) {
    return new SprinterResultDetailModule_GameFactory(module);
  }

  public static Game game(SprinterResultDetailModule instance) {
    return instance.game();
  }
}
