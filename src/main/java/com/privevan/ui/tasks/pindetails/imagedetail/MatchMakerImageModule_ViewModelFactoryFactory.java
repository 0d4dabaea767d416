/*
 * Produces the MatchMakerImageViewModel.Factory by passing a GameStorage and an
 * ImageMatchRepository to the module's viewModelFactory method. In the image component it receives
 * providers backed by GameComponent, and its output is cached with DoubleCheck. On its own, each
 * get() resolves both providers and calls the module again.
 */
package com.privevan.ui.tasks.pindetails.imagedetail;

import com.privevan.map.ImageMatchRepository;
import com.privevan.ui.GameStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MatchMakerImageModule_ViewModelFactoryFactory implements Factory<MatchMakerImageViewModel.Factory> {
  private final MatchMakerImageModule module;

  private final Provider<GameStorage> gameStorageProvider;

  private final Provider<ImageMatchRepository> imageMatchRepositoryProvider;

  public MatchMakerImageModule_ViewModelFactoryFactory(MatchMakerImageModule module,
      Provider<GameStorage> gameStorageProvider,
      Provider<ImageMatchRepository> imageMatchRepositoryProvider) {
    this.module = module;
    this.gameStorageProvider = gameStorageProvider;
    this.imageMatchRepositoryProvider = imageMatchRepositoryProvider;
  }

  @Override
  public MatchMakerImageViewModel.Factory get() {
    // Storage is resolved before the repository, and each provider is called exactly once per
    // get().
    return viewModelFactory(module, gameStorageProvider.get(), imageMatchRepositoryProvider.get());
  }

  public static MatchMakerImageModule_ViewModelFactoryFactory create(MatchMakerImageModule module,
      Provider<GameStorage> gameStorageProvider,
      Provider<ImageMatchRepository> imageMatchRepositoryProvider) {
    return new MatchMakerImageModule_ViewModelFactoryFactory(module, gameStorageProvider, imageMatchRepositoryProvider);
  }

  public static MatchMakerImageViewModel.Factory viewModelFactory(MatchMakerImageModule instance,
      GameStorage gameStorage, ImageMatchRepository imageMatchRepository) {
    // A null result from the module becomes a NullPointerException here instead of a null factory
    // reaching the view-model provider.
    return Preconditions.checkNotNullFromProvides(instance.viewModelFactory(gameStorage, imageMatchRepository));
  }
}
