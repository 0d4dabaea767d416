/*
 * Supplies a SpeedingViewModel by passing the module, the current FragmentActivity and a
 * SpeedingViewModel.Factory to the module's viewModel method. get() pulls both dependencies from
 * their providers on every call and hands them to the static viewModel helper. Callers that
 * already hold the instances can call that helper directly.
 */
package com.privevan.ui.speeding.di;

import androidx.fragment.app.FragmentActivity;

import com.privevan.ui.speeding.SpeedingViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SpeedingModule_ViewModelFactory implements Factory<SpeedingViewModel> {
  private final SpeedingModule module;

  private final Provider<FragmentActivity> activityProvider;

  private final Provider<SpeedingViewModel.Factory> factoryProvider;

  public SpeedingModule_ViewModelFactory(SpeedingModule module,
      Provider<FragmentActivity> activityProvider,
      Provider<SpeedingViewModel.Factory> factoryProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public SpeedingViewModel get() {
    return viewModel(module, activityProvider.get(), factoryProvider.get());
  }

  public static SpeedingModule_ViewModelFactory create(SpeedingModule module,
      Provider<FragmentActivity> activityProvider,
      Provider<SpeedingViewModel.Factory> factoryProvider) {
    return new SpeedingModule_ViewModelFactory(module, activityProvider, factoryProvider);
  }

  public static SpeedingViewModel viewModel(SpeedingModule instance, FragmentActivity activity,
      SpeedingViewModel.Factory factory) {
    // If the module's provides method returns null, the caller gets a NullPointerException here
    // instead of a null view model.
    return Preconditions.checkNotNullFromProvides(instance.viewModel(activity, factory));
  }
}
