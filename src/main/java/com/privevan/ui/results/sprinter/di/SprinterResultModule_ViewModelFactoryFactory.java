/*
 * Supplies SprinterResultViewModel.Factory by handing the repository from its provider to the
 * module's viewModelFactory method. In the parent component the repository provider reads from the
 * GameComponent without caching, so get here fetches the repository anew on each call. The
 * component's DoubleCheck wrapper around this factory is what limits that to once.
 */
package com.privevan.ui.results.sprinter.di;

import com.privevan.ui.results.sprinter.SprinterResultViewModel;
import com.privevan.ui.results.sprinter.repository.SprinterResultRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SprinterResultModule_ViewModelFactoryFactory implements Factory<SprinterResultViewModel.Factory> {
  private final SprinterResultModule module;

  private final Provider<SprinterResultRepository> sprinterResultRepositoryProvider;

  /**
   * The provider is kept rather than a repository, so nothing is fetched at construction.
   */
  public SprinterResultModule_ViewModelFactoryFactory(SprinterResultModule module,
      Provider<SprinterResultRepository> sprinterResultRepositoryProvider) {
    this.module = module;
    this.sprinterResultRepositoryProvider = sprinterResultRepositoryProvider;
  }

  @Override
  public SprinterResultViewModel.Factory get() {
    return viewModelFactory(module, sprinterResultRepositoryProvider.get());
  }

  public static SprinterResultModule_ViewModelFactoryFactory create(SprinterResultModule module,
      Provider<SprinterResultRepository> sprinterResultRepositoryProvider) {
    return new SprinterResultModule_ViewModelFactoryFactory(module, sprinterResultRepositoryProvider);
  }

  public static SprinterResultViewModel.Factory viewModelFactory(SprinterResultModule instance,
      SprinterResultRepository sprinterResultRepository) {
    // Throws NullPointerException when the module returns a null factory.
    return Preconditions.checkNotNullFromProvides(instance.viewModelFactory(sprinterResultRepository));
  }
}
