/*
 * Produces a RulesViewModel by passing the activity and the RulesViewModel.Factory, both taken
 * from their providers on each get, to RulesModule.viewModel.
 */
package com.privevan.ui.rules.di;

import androidx.fragment.app.FragmentActivity;

import com.privevan.ui.rules.RulesViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RulesModule_ViewModelFactory implements Factory<RulesViewModel> {
  private final RulesModule module;

  private final Provider<FragmentActivity> activityProvider;

  private final Provider<RulesViewModel.Factory> factoryProvider;

  public RulesModule_ViewModelFactory(RulesModule module,
      Provider<FragmentActivity> activityProvider,
      Provider<RulesViewModel.Factory> factoryProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public RulesViewModel get() {
    return viewModel(module, activityProvider.get(), factoryProvider.get());
  }

  public static RulesModule_ViewModelFactory create(RulesModule module,
      Provider<FragmentActivity> activityProvider,
      Provider<RulesViewModel.Factory> factoryProvider) {
    return new RulesModule_ViewModelFactory(module, activityProvider, factoryProvider);
  }

  /**
   * Static, so the module method can be called without providers; throws NullPointerException if
   * RulesModule.viewModel returns null.
   */
  public static RulesViewModel viewModel(RulesModule instance, FragmentActivity activity,
      RulesViewModel.Factory factory) {
    return Preconditions.checkNotNullFromProvides(instance.viewModel(activity, factory));
  }
}
