/*
 * Supplies an ImageMatchResultDetailViewModel.Factory from game settings and the image-match
 * repository, each read from its own provider and passed to the detail module's viewModelFactory
 * method. The static create and viewModelFactory methods let the component build this factory, or
 * call the module directly with values it already holds.
 */
package com.privevan.ui.results.imagematch.detail.di;

import com.privevan.api.events.struct.Settings;
import com.privevan.map.ImageMatchRepository;
import com.privevan.ui.results.imagematch.detail.ImageMatchResultDetailViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ImageMatchResultDetailModule_ViewModelFactoryFactory implements Factory<ImageMatchResultDetailViewModel.Factory> {
  private final ImageMatchResultDetailModule module;

  private final Provider<Settings> gameSettingsProvider;

  private final Provider<ImageMatchRepository> imageMatchRepositoryProvider;

  public ImageMatchResultDetailModule_ViewModelFactoryFactory(
      ImageMatchResultDetailModule module, Provider<Settings> gameSettingsProvider,
      Provider<ImageMatchRepository> imageMatchRepositoryProvider) {
    this.module = module;
    this.gameSettingsProvider = gameSettingsProvider;
    this.imageMatchRepositoryProvider = imageMatchRepositoryProvider;
  }

  @Override
  public ImageMatchResultDetailViewModel.Factory get() {
    // Reads settings before the repository. In the detail component both providers query the game
    // component anew on each call, so caching the factory is what keeps these lookups to one.
    return viewModelFactory(module, gameSettingsProvider.get(), imageMatchRepositoryProvider.get());
  }

  public static ImageMatchResultDetailModule_ViewModelFactoryFactory create(
      ImageMatchResultDetailModule module, Provider<Settings> gameSettingsProvider,
      Provider<ImageMatchRepository> imageMatchRepositoryProvider) {
    return new ImageMatchResultDetailModule_ViewModelFactoryFactory(module, gameSettingsProvider, imageMatchRepositoryProvider);
  }

  public static ImageMatchResultDetailViewModel.Factory viewModelFactory(
      ImageMatchResultDetailModule instance, Settings gameSettings,
      ImageMatchRepository imageMatchRepository) {
    // A null from the module method becomes a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.viewModelFactory(gameSettings, imageMatchRepository));
  }
}
