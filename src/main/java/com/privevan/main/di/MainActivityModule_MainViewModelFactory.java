/*
 * Supplies a MainViewModel by resolving a FragmentActivity and a MainViewModel.Factory from their
 * Providers and passing both to MainActivityModule.mainViewModel. The static create and
 * mainViewModel methods let a component either build this factory or call the module directly.
 */
package com.privevan.main.di;

import androidx.fragment.app.FragmentActivity;

import com.privevan.main.MainViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainActivityModule_MainViewModelFactory implements Factory<MainViewModel> {
  private final MainActivityModule module;

  private final Provider<FragmentActivity> activityProvider;

  private final Provider<MainViewModel.Factory> factoryProvider;

  public MainActivityModule_MainViewModelFactory(MainActivityModule module,
      Provider<FragmentActivity> activityProvider, Provider<MainViewModel.Factory> factoryProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public MainViewModel get() {
    // Java evaluates arguments left to right, so the activity is fetched before the factory; each
    // get resolves both again.
    return mainViewModel(module, activityProvider.get(), factoryProvider.get());
  }

  public static MainActivityModule_MainViewModelFactory create(MainActivityModule module,
      Provider<FragmentActivity> activityProvider, Provider<MainViewModel.Factory> factoryProvider) {
    return new MainActivityModule_MainViewModelFactory(module, activityProvider, factoryProvider);
  }

  public static MainViewModel mainViewModel(MainActivityModule instance, FragmentActivity activity,
      MainViewModel.Factory factory) {
    // Throws NullPointerException if the module returns null, so callers never receive null.
    return Preconditions.checkNotNullFromProvides(instance.mainViewModel(activity, factory));
  }
}
