/*
 * Supplies a GspotResultViewModel.Factory by reading a repository from its provider and passing it
 * to the module's viewModelFactory method. The component feeds the result into the view model
 * factory class.
 */
package com.privevan.ui.results.gspot.di;

import com.privevan.ui.results.gspot.GspotResultViewModel;
import com.privevan.ui.results.gspot.repository.GspotResultRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GspotResultModule_ViewModelFactoryFactory implements Factory<GspotResultViewModel.Factory> {
  private final GspotResultModule module;

  private final Provider<GspotResultRepository> gspotResultRepositoryProvider;

  public GspotResultModule_ViewModelFactoryFactory(GspotResultModule module,
      Provider<GspotResultRepository> gspotResultRepositoryProvider) {
    this.module = module;
    this.gspotResultRepositoryProvider = gspotResultRepositoryProvider;
  }

  @Override
  public GspotResultViewModel.Factory get() {
    // Each get draws a repository from the provider and calls the module method again, so any
    // reuse depends on the caller wrapping this Factory.
    return viewModelFactory(module, gspotResultRepositoryProvider.get());
  }

  public static GspotResultModule_ViewModelFactoryFactory create(GspotResultModule module,
      Provider<GspotResultRepository> gspotResultRepositoryProvider) {
    return new GspotResultModule_ViewModelFactoryFactory(module, gspotResultRepositoryProvider);
  }

  public static GspotResultViewModel.Factory viewModelFactory(GspotResultModule instance,
      GspotResultRepository gspotResultRepository) {
    // Rejects a null factory from the module with NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.viewModelFactory(gspotResultRepository));
  }
}
