/*
 * Supplies a GspotResultViewModel by fetching an activity and a view-model factory from their
 * providers and passing both to the module's viewModel method. The static viewModel method lets a
 * caller skip the providers when it already holds the values.
 */
package com.privevan.ui.results.gspot.di;

import androidx.fragment.app.FragmentActivity;

import com.privevan.ui.results.gspot.GspotResultViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GspotResultModule_ViewModelFactory implements Factory<GspotResultViewModel> {
  private final GspotResultModule module;

  private final Provider<FragmentActivity> activityProvider;

  private final Provider<GspotResultViewModel.Factory> factoryProvider;

  public GspotResultModule_ViewModelFactory(GspotResultModule module,
      Provider<FragmentActivity> activityProvider,
      Provider<GspotResultViewModel.Factory> factoryProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public GspotResultViewModel get() {
    // Calls both providers on every get; any caching comes from the providers passed in, such as
    // DoubleCheck wrappers.
    return viewModel(module, activityProvider.get(), factoryProvider.get());
  }

  public static GspotResultModule_ViewModelFactory create(GspotResultModule module,
      Provider<FragmentActivity> activityProvider,
      Provider<GspotResultViewModel.Factory> factoryProvider) {
    return new GspotResultModule_ViewModelFactory(module, activityProvider, factoryProvider);
  }

  public static GspotResultViewModel viewModel(GspotResultModule instance, FragmentActivity activity,
      GspotResultViewModel.Factory factory) {
    // A null from the module method becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.viewModel(activity, factory));
  }
}
