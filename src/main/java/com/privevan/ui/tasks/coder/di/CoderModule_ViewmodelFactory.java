/*
 * Supplies a CoderViewModel by passing the module, the current FragmentActivity and a
 * CoderViewModel.Factory to the module's viewmodel method. get() reads both providers on every
 * call and delegates to the static helper. DaggerCoderComponent wraps this class in DoubleCheck,
 * so there it runs once per component.
 */
package com.privevan.ui.tasks.coder.di;

import androidx.fragment.app.FragmentActivity;

import com.privevan.ui.tasks.coder.CoderViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CoderModule_ViewmodelFactory implements Factory<CoderViewModel> {
  private final CoderModule module;

  private final Provider<FragmentActivity> activityProvider;

  private final Provider<CoderViewModel.Factory> factoryProvider;

  public CoderModule_ViewmodelFactory(CoderModule module,
      Provider<FragmentActivity> activityProvider,
      Provider<CoderViewModel.Factory> factoryProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public CoderViewModel get() {
    // Both providers are read on each call; in DaggerCoderComponent both are DoubleCheck-wrapped
    // and return the same instances every time.
    return viewmodel(module, activityProvider.get(), factoryProvider.get());
  }

  public static CoderModule_ViewmodelFactory create(CoderModule module,
      Provider<FragmentActivity> activityProvider,
      Provider<CoderViewModel.Factory> factoryProvider) {
    return new CoderModule_ViewmodelFactory(module, activityProvider, factoryProvider);
  }

  public static CoderViewModel viewmodel(CoderModule instance, FragmentActivity activity,
      CoderViewModel.Factory factory) {
    // A null view model from the module is rejected with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.viewmodel(activity, factory));
  }
}
