/*
 * Supplies SprinterResultDetailViewModel.Factory by passing the Game from gameProvider to the
 * module's viewModelFactory method. In the detail component both the game provider and this
 * factory are wrapped in DoubleCheck, so the module sees one Game and builds one factory per
 * component.
 */
package com.privevan.ui.results.sprinter.detail.di;

import com.privevan.api.pacman.struct.Game;
import com.privevan.ui.results.sprinter.detail.SprinterResultDetailViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SprinterResultDetailModule_ViewModelFactoryFactory implements Factory<SprinterResultDetailViewModel.Factory> {
  private final SprinterResultDetailModule module;

  private final Provider<Game> gameProvider;

  public SprinterResultDetailModule_ViewModelFactoryFactory(SprinterResultDetailModule module,
      Provider<Game> gameProvider) {
    this.module = module;
    this.gameProvider = gameProvider;
  }

  @Override
  public SprinterResultDetailViewModel.Factory get() {
    // The Game is resolved on every call; no caching happens in this class.
    return viewModelFactory(module, gameProvider.get());
  }

  public static SprinterResultDetailModule_ViewModelFactoryFactory create(
      SprinterResultDetailModule module, Provider<Game> gameProvider) {
    return new SprinterResultDetailModule_ViewModelFactoryFactory(module, gameProvider);
  }

  public static SprinterResultDetailViewModel.Factory viewModelFactory(
      SprinterResultDetailModule instance, Game game) {
    // Throws NullPointerException if the module's viewModelFactory returns null.
    return Preconditions.checkNotNullFromProvides(instance.viewModelFactory(game));
  }
}
