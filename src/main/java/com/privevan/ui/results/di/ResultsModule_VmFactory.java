package com.privevan.ui.results.di;

import androidx.fragment.app.Fragment;

import com.privevan.ui.results.ResultsViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Makes a ResultsViewModel by handing a Fragment and a ResultsViewModel.Factory, both resolved
 * from providers, to ResultsModule.vm. get and the static vm helper split the work, so a component
 * can either call get or pass in values it already holds.
 */
public final class ResultsModule_VmFactory implements Factory<ResultsViewModel> {
  private final ResultsModule module;

  private final Provider<Fragment> fragmentProvider;

  private final Provider<ResultsViewModel.Factory> factoryProvider;

  public ResultsModule_VmFactory(ResultsModule module, Provider<Fragment> fragmentProvider,
      Provider<ResultsViewModel.Factory> factoryProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public ResultsViewModel get() {
    // The fragment provider is resolved before the factory provider, and this class caches neither
    // result.
    return vm(module, fragmentProvider.get(), factoryProvider.get());
  }

  public static ResultsModule_VmFactory create(ResultsModule module,
      Provider<Fragment> fragmentProvider, Provider<ResultsViewModel.Factory> factoryProvider) {
    return new ResultsModule_VmFactory(module, fragmentProvider, factoryProvider);
  }

  public static ResultsViewModel vm(ResultsModule instance, Fragment fragment,
      ResultsViewModel.Factory factory) {
    // Throws a NullPointerException if the module's vm method returns null.
    return Preconditions.checkNotNullFromProvides(instance.vm(fragment, factory));
  }
}
