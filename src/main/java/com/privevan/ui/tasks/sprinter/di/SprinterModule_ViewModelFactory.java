/*
 * Adapts SprinterModule.viewModel into a Dagger Factory. get() resolves the activity and the
 * view-model factory from their providers and passes both to the module method, whose result must
 * not be null.
 */
package com.privevan.ui.tasks.sprinter.di;

import androidx.fragment.app.FragmentActivity;

import com.privevan.ui.tasks.sprinter.SprinterViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SprinterModule_ViewModelFactory implements Factory<SprinterViewModel> {
  private final SprinterModule module;

  private final Provider<FragmentActivity> activityProvider;

  private final Provider<SprinterViewModel.Factory> factoryProvider;

  public SprinterModule_ViewModelFactory(SprinterModule module,
      Provider<FragmentActivity> activityProvider,
      Provider<SprinterViewModel.Factory> factoryProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
    this.factoryProvider = factoryProvider;
  }

  // Both providers are resolved again on each call, so any reuse comes from the providers passed
  // in or from a DoubleCheck wrapped around this factory.
  @Override
  public SprinterViewModel get() {
    return viewModel(module, activityProvider.get(), factoryProvider.get());
  }

  public static SprinterModule_ViewModelFactory create(SprinterModule module,
      Provider<FragmentActivity> activityProvider,
      Provider<SprinterViewModel.Factory> factoryProvider) {
    return new SprinterModule_ViewModelFactory(module, activityProvider, factoryProvider);
  }

  // Usable without providers, and throws NullPointerException if the module method returns null.
  public static SprinterViewModel viewModel(SprinterModule instance, FragmentActivity activity,
      SprinterViewModel.Factory factory) {
    return Preconditions.checkNotNullFromProvides(instance.viewModel(activity, factory));
  }
}
