/*
 * Turns the recovery module's vm method into a Provider of the view model. get first pulls the
 * activity and the view-model factory from their providers, then passes both with the module to
 * the static vm, which calls the module and refuses a null result. The component wraps this in
 * DoubleCheck, so this get normally runs once per component.
 */
package com.privevan.ui.login.passwordrecovery;

import androidx.fragment.app.FragmentActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PasswordRecoveryModule_VmFactory implements Factory<PasswordRecoveryViewModel> {
  private final PasswordRecoveryModule module;

  private final Provider<FragmentActivity> activityProvider;

  private final Provider<PasswordRecoveryViewModel.Factory> vmFactoryProvider;

  public PasswordRecoveryModule_VmFactory(PasswordRecoveryModule module,
      Provider<FragmentActivity> activityProvider,
      Provider<PasswordRecoveryViewModel.Factory> vmFactoryProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
    this.vmFactoryProvider = vmFactoryProvider;
  }

  @Override
  public PasswordRecoveryViewModel get() {
    // Both dependencies are fetched on every call; caching, if any, comes from the wrappers around
    // these providers.
    return vm(module, activityProvider.get(), vmFactoryProvider.get());
  }

  public static PasswordRecoveryModule_VmFactory create(PasswordRecoveryModule module,
      Provider<FragmentActivity> activityProvider,
      Provider<PasswordRecoveryViewModel.Factory> vmFactoryProvider) {
    return new PasswordRecoveryModule_VmFactory(module, activityProvider, vmFactoryProvider);
  }

  public static PasswordRecoveryViewModel vm(PasswordRecoveryModule instance,
      FragmentActivity activity, PasswordRecoveryViewModel.Factory factory) {
    // A module method that returns null causes a NullPointerException here, so callers never
    // receive a null view model.
    return Preconditions.checkNotNullFromProvides(instance.vm(activity, factory));
  }
}
