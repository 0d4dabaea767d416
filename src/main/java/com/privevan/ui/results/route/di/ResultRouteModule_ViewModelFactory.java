/*
 * Supplies the route result view model through the module's viewModel method, using an activity
 * and a view-model factory taken from providers. Nothing is cached here: each get calls both
 * providers and the module again. The component wraps this in DoubleCheck to share one instance.
 */
package com.privevan.ui.results.route.di;

import androidx.fragment.app.FragmentActivity;

import com.privevan.ui.results.route.ResultRouteViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ResultRouteModule_ViewModelFactory implements Factory<ResultRouteViewModel> {
  private final ResultRouteModule module;

  private final Provider<FragmentActivity> activityProvider;

  private final Provider<ResultRouteViewModel.Factory> factoryProvider;

  public ResultRouteModule_ViewModelFactory(ResultRouteModule module,
      Provider<FragmentActivity> activityProvider,
      Provider<ResultRouteViewModel.Factory> factoryProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public ResultRouteViewModel get() {
    // The activity is resolved before the factory, each time get is called.
    return viewModel(module, activityProvider.get(), factoryProvider.get());
  }

  public static ResultRouteModule_ViewModelFactory create(ResultRouteModule module,
      Provider<FragmentActivity> activityProvider,
      Provider<ResultRouteViewModel.Factory> factoryProvider) {
    return new ResultRouteModule_ViewModelFactory(module, activityProvider, factoryProvider);
  }

  /**
   * Callers holding instances can skip providers, and the same null check still applies.
   */
  public static ResultRouteViewModel viewModel(ResultRouteModule instance, FragmentActivity activity,
      ResultRouteViewModel.Factory factory) {
    // Throws NullPointerException when the module returns a null view model.
    return Preconditions.checkNotNullFromProvides(instance.viewModel(activity, factory));
  }
}
