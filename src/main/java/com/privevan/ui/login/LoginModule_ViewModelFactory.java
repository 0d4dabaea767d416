/*
 * Creates a LoginViewModel by passing an activity and a LoginViewModel.Factory, both read from
 * providers on each get, to the module's viewModel method. The static create and viewModel methods
 * let a component build this factory or call the module without one.
 */
package com.privevan.ui.login;

import androidx.fragment.app.FragmentActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LoginModule_ViewModelFactory implements Factory<LoginViewModel> {
  private final LoginModule module;

  private final Provider<FragmentActivity> activityProvider;

  private final Provider<LoginViewModel.Factory> factoryProvider;

  public LoginModule_ViewModelFactory(LoginModule module,
      Provider<FragmentActivity> activityProvider,
      Provider<LoginViewModel.Factory> factoryProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public LoginViewModel get() {
    // Nothing is cached here; the login component wraps this factory in DoubleCheck so one view
    // model is shared.
    return viewModel(module, activityProvider.get(), factoryProvider.get());
  }

  public static LoginModule_ViewModelFactory create(LoginModule module,
      Provider<FragmentActivity> activityProvider,
      Provider<LoginViewModel.Factory> factoryProvider) {
    return new LoginModule_ViewModelFactory(module, activityProvider, factoryProvider);
  }

  public static LoginViewModel viewModel(LoginModule instance, FragmentActivity activity,
      LoginViewModel.Factory factory) {
    // A null result from the module becomes a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.viewModel(activity, factory));
  }
}
