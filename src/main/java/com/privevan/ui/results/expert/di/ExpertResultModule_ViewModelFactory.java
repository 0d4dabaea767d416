/*
 * Produces an ExpertResultViewModel by calling the module's viewModel method with the
 * FragmentActivity and the view model factory resolved from the two held providers. get() pulls
 * both values fresh and calls the module again on every call. Any caching comes from the caller
 * wrapping this factory, as the activity component does with DoubleCheck.
 */
package com.privevan.ui.results.expert.di;

import androidx.fragment.app.FragmentActivity;

import com.privevan.ui.results.expert.ExpertResultViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ExpertResultModule_ViewModelFactory implements Factory<ExpertResultViewModel> {
  private final ExpertResultModule module;

  private final Provider<FragmentActivity> activityProvider;

  private final Provider<ExpertResultViewModel.Factory> factoryProvider;

  public ExpertResultModule_ViewModelFactory(ExpertResultModule module,
      Provider<FragmentActivity> activityProvider,
      Provider<ExpertResultViewModel.Factory> factoryProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public ExpertResultViewModel get() {
    return viewModel(module, activityProvider.get(), factoryProvider.get());
  }

  public static ExpertResultModule_ViewModelFactory create(ExpertResultModule module,
      Provider<FragmentActivity> activityProvider,
      Provider<ExpertResultViewModel.Factory> factoryProvider) {
    return new ExpertResultModule_ViewModelFactory(module, activityProvider, factoryProvider);
  }

  public static ExpertResultViewModel viewModel(ExpertResultModule instance,
      FragmentActivity activity, ExpertResultViewModel.Factory factory) {
    // A null from the module's viewModel method raises NullPointerException here instead of being
    // injected into the activity.
    return Preconditions.checkNotNullFromProvides(instance.viewModel(activity, factory));
  }
}
