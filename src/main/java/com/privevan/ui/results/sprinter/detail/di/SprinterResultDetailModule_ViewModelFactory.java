/*
 * Supplies SprinterResultDetailViewModel by calling the module's viewModel method with an activity
 * and a view model factory. get resolves both providers on each call, so caching relies on the
 * DoubleCheck wrapper the component puts around this factory. The static create and viewModel
 * methods let the component build this factory or call the module directly.
 */
package com.privevan.ui.results.sprinter.detail.di;

import androidx.fragment.app.FragmentActivity;

import com.privevan.ui.results.sprinter.detail.SprinterResultDetailViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SprinterResultDetailModule_ViewModelFactory implements Factory<SprinterResultDetailViewModel> {
  private final SprinterResultDetailModule module;

  private final Provider<FragmentActivity> activityProvider;

  private final Provider<SprinterResultDetailViewModel.Factory> factoryProvider;

  /**
   * Only providers are stored, so nothing is resolved until get is called.
   */
  public SprinterResultDetailModule_ViewModelFactory(SprinterResultDetailModule module,
      Provider<FragmentActivity> activityProvider,
      Provider<SprinterResultDetailViewModel.Factory> factoryProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public SprinterResultDetailViewModel get() {
    return viewModel(module, activityProvider.get(), factoryProvider.get());
  }

  public static SprinterResultDetailModule_ViewModelFactory create(
      SprinterResultDetailModule module, Provider<FragmentActivity> activityProvider,
      Provider<SprinterResultDetailViewModel.Factory> factoryProvider) {
    return new SprinterResultDetailModule_ViewModelFactory(module, activityProvider, factoryProvider);
  }

  public static SprinterResultDetailViewModel viewModel(SprinterResultDetailModule instance,
      FragmentActivity activity, SprinterResultDetailViewModel.Factory factory) {
    // A null return from the module's viewModel method throws NullPointerException here instead of
    // reaching the injected activity.
    return Preconditions.checkNotNullFromProvides(instance.viewModel(activity, factory));
  }
}
