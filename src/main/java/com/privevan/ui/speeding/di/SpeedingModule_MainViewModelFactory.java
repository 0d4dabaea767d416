/*
 * Produces a MainViewModel by passing the activity and a MainViewModel.Factory from their
 * providers to SpeedingModule.mainViewModel.
 */
package com.privevan.ui.speeding.di;

import androidx.fragment.app.FragmentActivity;

import com.privevan.main.MainViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SpeedingModule_MainViewModelFactory implements Factory<MainViewModel> {
  private final SpeedingModule module;

  private final Provider<FragmentActivity> activityProvider;

  private final Provider<MainViewModel.Factory> factoryProvider;

  public SpeedingModule_MainViewModelFactory(SpeedingModule module,
      Provider<FragmentActivity> activityProvider,
      Provider<MainViewModel.Factory> factoryProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public MainViewModel get() {
    return mainViewModel(module, activityProvider.get(), factoryProvider.get());
  }

  public static SpeedingModule_MainViewModelFactory create(SpeedingModule module,
      Provider<FragmentActivity> activityProvider,
      Provider<MainViewModel.Factory> factoryProvider) {
    return new SpeedingModule_MainViewModelFactory(module, activityProvider, factoryProvider);
  }

  /**
   * Callable directly with ready values, bypassing providers; throws NullPointerException when
   * SpeedingModule.mainViewModel returns null instead of a view model.
   */
  public static MainViewModel mainViewModel(SpeedingModule instance, FragmentActivity activity,
      MainViewModel.Factory factory) {
    return Preconditions.checkNotNullFromProvides(instance.mainViewModel(activity, factory));
  }
}
