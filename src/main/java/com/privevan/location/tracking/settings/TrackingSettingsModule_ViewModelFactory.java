/*
 * Builds a TrackingSettingsViewModel by passing a FragmentActivity and a
 * TrackingSettingsViewModel.Factory to TrackingSettingsModule.viewModel. get resolves the activity
 * provider first and the factory provider second, then calls the static viewModel method. Nothing
 * is cached here; DaggerTrackingSettingsComponent's DoubleCheck wrapper keeps one view model per
 * component.
 */
package com.privevan.location.tracking.settings;

import androidx.fragment.app.FragmentActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TrackingSettingsModule_ViewModelFactory implements Factory<TrackingSettingsViewModel> {
  private final TrackingSettingsModule module;

  private final Provider<FragmentActivity> activityProvider;

  private final Provider<TrackingSettingsViewModel.Factory> factoryProvider;

  public TrackingSettingsModule_ViewModelFactory(TrackingSettingsModule module,
      Provider<FragmentActivity> activityProvider,
      Provider<TrackingSettingsViewModel.Factory> factoryProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public TrackingSettingsViewModel get() {
    // Both providers are read on every get, so the activity and factory used are whatever those
    // providers return at that moment.
    return viewModel(module, activityProvider.get(), factoryProvider.get());
  }

  public static TrackingSettingsModule_ViewModelFactory create(TrackingSettingsModule module,
      Provider<FragmentActivity> activityProvider,
      Provider<TrackingSettingsViewModel.Factory> factoryProvider) {
    return new TrackingSettingsModule_ViewModelFactory(module, activityProvider, factoryProvider);
  }

  /**
   * A null from the module method is turned into a NullPointerException by
   * checkNotNullFromProvides.
   */
  public static TrackingSettingsViewModel viewModel(TrackingSettingsModule instance,
      FragmentActivity activity, TrackingSettingsViewModel.Factory factory) {
    return Preconditions.checkNotNullFromProvides(instance.viewModel(activity, factory));
  }
}
