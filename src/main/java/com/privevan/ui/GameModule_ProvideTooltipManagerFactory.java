/*
 * Produces a TooltipManager by calling GameModule.provideTooltipManager() through the static
 * helper on each get().
 */
package com.privevan.ui;

import com.privevan.TooltipManager;

import dagger.internal.Factory;

public final class GameModule_ProvideTooltipManagerFactory implements Factory<TooltipManager> {
  private final GameModule module;

  public GameModule_ProvideTooltipManagerFactory(GameModule module) {
    this.module = module;
  }

  @Override
  public TooltipManager get() {
    return provideTooltipManager(module);
  }

  public static GameModule_ProvideTooltipManagerFactory create(GameModule module) {
    return new GameModule_ProvideTooltipManagerFactory(module);
  }

  public static TooltipManager provideTooltipManager(GameModule instance) {
    // Unlike the other GameModule factories, this one applies no null check, so a null from the
    // module passes straight to the consumer.
    return instance.provideTooltipManager();
  }
}
