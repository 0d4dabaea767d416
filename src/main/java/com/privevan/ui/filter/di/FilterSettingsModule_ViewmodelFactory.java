/*
 * Produces a FilterSettingsViewModel by handing the module's viewmodel method an activity and a
 * view model factory, each pulled from its provider on every get. The static viewmodel method lets
 * a component call the module directly with values it already has.
 */
package com.privevan.ui.filter.di;

import androidx.fragment.app.FragmentActivity;

import com.privevan.ui.filter.FilterSettingsViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FilterSettingsModule_ViewmodelFactory implements Factory<FilterSettingsViewModel> {
  private final FilterSettingsModule module;

  private final Provider<FragmentActivity> activityProvider;

  private final Provider<FilterSettingsViewModel.Factory> factoryProvider;

  public FilterSettingsModule_ViewmodelFactory(FilterSettingsModule module,
      Provider<FragmentActivity> activityProvider,
      Provider<FilterSettingsViewModel.Factory> factoryProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public FilterSettingsViewModel get() {
    // Nothing is cached here; a caller that needs one shared view model wraps this factory, as the
    // filter settings component does with DoubleCheck.
    return viewmodel(module, activityProvider.get(), factoryProvider.get());
  }

  public static FilterSettingsModule_ViewmodelFactory create(FilterSettingsModule module,
      Provider<FragmentActivity> activityProvider,
      Provider<FilterSettingsViewModel.Factory> factoryProvider) {
    return new FilterSettingsModule_ViewmodelFactory(module, activityProvider, factoryProvider);
  }

  public static FilterSettingsViewModel viewmodel(FilterSettingsModule instance,
      FragmentActivity activity, FilterSettingsViewModel.Factory factory) {
    // A null return from the module is turned into a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.viewmodel(activity, factory));
  }
}
