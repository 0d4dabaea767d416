/*
 * Produces the ExpertResultViewModel.Factory by passing the repository resolved from the held
 * provider to the module's viewModelFactory method. The repository is fetched and a factory built
 * on each get(), so a single shared factory per component relies on the caller memoizing this
 * provider.
 */
package com.privevan.ui.results.expert.di;

import com.privevan.ui.results.expert.ExpertResultViewModel;
import com.privevan.ui.results.expert.repository.ExpertResultRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ExpertResultModule_ViewModelFactoryFactory implements Factory<ExpertResultViewModel.Factory> {
  private final ExpertResultModule module;

  private final Provider<ExpertResultRepository> repositoryProvider;

  public ExpertResultModule_ViewModelFactoryFactory(ExpertResultModule module,
      Provider<ExpertResultRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ExpertResultViewModel.Factory get() {
    return viewModelFactory(module, repositoryProvider.get());
  }

  public static ExpertResultModule_ViewModelFactoryFactory create(ExpertResultModule module,
      Provider<ExpertResultRepository> repositoryProvider) {
    return new ExpertResultModule_ViewModelFactoryFactory(module, repositoryProvider);
  }

  public static ExpertResultViewModel.Factory viewModelFactory(ExpertResultModule instance,
      ExpertResultRepository repository) {
    // Rejects a null factory from the module with NullPointerException, so the view model provider
    // never receives null.
    return Preconditions.checkNotNullFromProvides(instance.viewModelFactory(repository));
  }
}
