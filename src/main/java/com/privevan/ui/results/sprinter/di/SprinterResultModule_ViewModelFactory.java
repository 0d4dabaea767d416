/*
 * Supplies SprinterResultViewModel by calling the module's viewModel method with the activity and
 * the view model factory taken from its two providers. The component wraps this factory in
 * DoubleCheck, so although get resolves both providers and calls the module each time, the
 * module's viewModel runs only once per component.
 */
package com.privevan.ui.results.sprinter.di;

import androidx.fragment.app.FragmentActivity;

import com.privevan.ui.results.sprinter.SprinterResultViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SprinterResultModule_ViewModelFactory implements Factory<SprinterResultViewModel> {
  private final SprinterResultModule module;

  private final Provider<FragmentActivity> activityProvider;

  private final Provider<SprinterResultViewModel.Factory> factoryProvider;

  /**
   * Only providers are stored, so nothing is resolved until get is called.
   */
  public SprinterResultModule_ViewModelFactory(SprinterResultModule module,
      Provider<FragmentActivity> activityProvider,
      Provider<SprinterResultViewModel.Factory> factoryProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public SprinterResultViewModel get() {
    return viewModel(module, activityProvider.get(), factoryProvider.get());
  }

  public static SprinterResultModule_ViewModelFactory create(SprinterResultModule module,
      Provider<FragmentActivity> activityProvider,
      Provider<SprinterResultViewModel.Factory> factoryProvider) {
    return new SprinterResultModule_ViewModelFactory(module, activityProvider, factoryProvider);
  }

  public static SprinterResultViewModel viewModel(SprinterResultModule instance,
      FragmentActivity activity, SprinterResultViewModel.Factory factory) {
    // A null view model from the module throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.viewModel(activity, factory));
  }
}
