/*
 * Produces a MatchMakerImageViewModel by calling the module's viewModel method with a
 * FragmentActivity and a view-model Factory drawn from two providers. get() resolves both
 * providers on each call and delegates to the static viewModel, which can also be called with
 * ready values.
 */
package com.privevan.ui.tasks.pindetails.imagedetail;

import androidx.fragment.app.FragmentActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MatchMakerImageModule_ViewModelFactory implements Factory<MatchMakerImageViewModel> {
  private final MatchMakerImageModule module;

  private final Provider<FragmentActivity> activityProvider;

  private final Provider<MatchMakerImageViewModel.Factory> factoryProvider;

  public MatchMakerImageModule_ViewModelFactory(MatchMakerImageModule module,
      Provider<FragmentActivity> activityProvider,
      Provider<MatchMakerImageViewModel.Factory> factoryProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public MatchMakerImageViewModel get() {
    // The activity is resolved before the factory, and each provider is asked exactly once per
    // get().
    return viewModel(module, activityProvider.get(), factoryProvider.get());
  }

  public static MatchMakerImageModule_ViewModelFactory create(MatchMakerImageModule module,
      Provider<FragmentActivity> activityProvider,
      Provider<MatchMakerImageViewModel.Factory> factoryProvider) {
    return new MatchMakerImageModule_ViewModelFactory(module, activityProvider, factoryProvider);
  }

  public static MatchMakerImageViewModel viewModel(MatchMakerImageModule instance,
      FragmentActivity activity, MatchMakerImageViewModel.Factory factory) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null, so
    // callers never receive a null view model.
    return Preconditions.checkNotNullFromProvides(instance.viewModel(activity, factory));
  }
}
