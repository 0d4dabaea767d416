/*
 * Supplies a DetectiveResultViewModel.Factory by calling DetectiveResultsModule.viewModelFactory
 * with a repository from its provider. Unlike the view model factory beside it, it needs no
 * activity, only the repository, so the resulting factory can be built before any activity exists.
 */
package com.privevan.ui.results.detective.di;

import com.privevan.ui.results.detective.DetectiveResultViewModel;
import com.privevan.ui.results.detective.repository.DetectiveResultRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DetectiveResultsModule_ViewModelFactoryFactory implements Factory<DetectiveResultViewModel.Factory> {
  private final DetectiveResultsModule module;

  private final Provider<DetectiveResultRepository> detectiveResultRepositoryProvider;

  public DetectiveResultsModule_ViewModelFactoryFactory(DetectiveResultsModule module,
      Provider<DetectiveResultRepository> detectiveResultRepositoryProvider) {
    this.module = module;
    this.detectiveResultRepositoryProvider = detectiveResultRepositoryProvider;
  }

  @Override
  public DetectiveResultViewModel.Factory get() {
    // The repository provider is read on every call, and no result is kept, so each get yields
    // whatever the module method returns at that moment.
    return viewModelFactory(module, detectiveResultRepositoryProvider.get());
  }

  public static DetectiveResultsModule_ViewModelFactoryFactory create(
      DetectiveResultsModule module,
      Provider<DetectiveResultRepository> detectiveResultRepositoryProvider) {
    return new DetectiveResultsModule_ViewModelFactoryFactory(module, detectiveResultRepositoryProvider);
  }

  public static DetectiveResultViewModel.Factory viewModelFactory(
      DetectiveResultsModule instance,
      DetectiveResultRepository detectiveResultRepository) {
    // checkNotNullFromProvides turns a null from the module method into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.viewModelFactory(detectiveResultRepository));
  }
}
