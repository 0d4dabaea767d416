/*
 * Produces an ExpertResultFragmentViewModel by calling the module's viewModel method with the
 * Fragment and the ExpertResultFragmentViewModel.Factory taken from the two held providers. Each
 * get() resolves both providers again and calls the module anew. The fragment component wraps this
 * in DoubleCheck so only the first call does that work.
 */
package com.privevan.ui.results.expert.fragment;

import androidx.fragment.app.Fragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ExpertResultFragmentModule_ViewModelFactory implements Factory<ExpertResultFragmentViewModel> {
  private final ExpertResultFragmentModule module;

  private final Provider<Fragment> fragmentProvider;

  private final Provider<ExpertResultFragmentViewModel.Factory> factoryProvider;

  public ExpertResultFragmentModule_ViewModelFactory(ExpertResultFragmentModule module,
      Provider<Fragment> fragmentProvider,
      Provider<ExpertResultFragmentViewModel.Factory> factoryProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public ExpertResultFragmentViewModel get() {
    return viewModel(module, fragmentProvider.get(), factoryProvider.get());
  }

  public static ExpertResultFragmentModule_ViewModelFactory create(
      ExpertResultFragmentModule module, Provider<Fragment> fragmentProvider,
      Provider<ExpertResultFragmentViewModel.Factory> factoryProvider) {
    return new ExpertResultFragmentModule_ViewModelFactory(module, fragmentProvider, factoryProvider);
  }

  public static ExpertResultFragmentViewModel viewModel(ExpertResultFragmentModule instance,
      Fragment fragment, ExpertResultFragmentViewModel.Factory factory) {
    // Turns a null result from the module into NullPointerException so no null view model is
    // injected into a fragment.
    return Preconditions.checkNotNullFromProvides(instance.viewModel(fragment, factory));
  }
}
