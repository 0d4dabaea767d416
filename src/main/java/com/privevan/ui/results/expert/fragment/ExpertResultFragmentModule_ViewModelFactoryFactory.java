/*
 * Supplies the fragment view model factory by calling the module's no-argument viewModelFactory
 * method. Unlike the activity variant, it depends on no provider, only on the module instance
 * captured at construction.
 */
package com.privevan.ui.results.expert.fragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ExpertResultFragmentModule_ViewModelFactoryFactory implements Factory<ExpertResultFragmentViewModel.Factory> {
  private final ExpertResultFragmentModule module;

  public ExpertResultFragmentModule_ViewModelFactoryFactory(ExpertResultFragmentModule module) {
    this.module = module;
  }

  @Override
  public ExpertResultFragmentViewModel.Factory get() {
    return viewModelFactory(module);
  }

  public static ExpertResultFragmentModule_ViewModelFactoryFactory create(
      ExpertResultFragmentModule module) {
    return new ExpertResultFragmentModule_ViewModelFactoryFactory(module);
  }

  public static ExpertResultFragmentViewModel.Factory viewModelFactory(
      ExpertResultFragmentModule instance) {
    // A null factory from the module fails here with NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.viewModelFactory());
  }
}
