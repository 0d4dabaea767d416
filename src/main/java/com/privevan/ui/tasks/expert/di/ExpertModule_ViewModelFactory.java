/*
 * Supplies an ExpertViewModel by fetching an activity and a view model factory from their
 * providers on each get and passing both to ExpertModule.viewModel. The constructor and create
 * only store the providers and fetch nothing until get runs, so a component can assemble the chain
 * before any of these values exist.
 */
package com.privevan.ui.tasks.expert.di;

import androidx.fragment.app.FragmentActivity;

import com.privevan.ui.tasks.expert.ExpertViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ExpertModule_ViewModelFactory implements Factory<ExpertViewModel> {
  private final ExpertModule module;

  private final Provider<FragmentActivity> activityProvider;

  private final Provider<ExpertViewModel.Factory> factoryProvider;

  public ExpertModule_ViewModelFactory(ExpertModule module,
      Provider<FragmentActivity> activityProvider,
      Provider<ExpertViewModel.Factory> factoryProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public ExpertViewModel get() {
    // The activity is resolved before the factory, and both are resolved again on every call
    // unless the providers themselves cache.
    return viewModel(module, activityProvider.get(), factoryProvider.get());
  }

  public static ExpertModule_ViewModelFactory create(ExpertModule module,
      Provider<FragmentActivity> activityProvider,
      Provider<ExpertViewModel.Factory> factoryProvider) {
    return new ExpertModule_ViewModelFactory(module, activityProvider, factoryProvider);
  }

  public static ExpertViewModel viewModel(ExpertModule instance, FragmentActivity activity,
      ExpertViewModel.Factory factory) {
    // The module method must not return null; a null result throws NullPointerException here
    // instead of reaching the activity.
    return Preconditions.checkNotNullFromProvides(instance.viewModel(activity, factory));
  }
}
