/*
 * Produces a NotificationsViewModel by calling the module's vm with a Fragment and a
 * NotificationsViewModel.Factory taken from providers. get() resolves both providers on every call
 * and keeps no result, so any caching is left to the wrapper, such as the DoubleCheck in
 * DaggerNotificationsComponent.
 */
package com.privevan.ui.notifications.di;

import androidx.fragment.app.Fragment;

import com.privevan.ui.notifications.NotificationsViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NotificationsModule_VmFactory implements Factory<NotificationsViewModel> {
  private final NotificationsModule module;

  private final Provider<Fragment> fragmentProvider;

  private final Provider<NotificationsViewModel.Factory> factoryProvider;

  public NotificationsModule_VmFactory(NotificationsModule module,
      Provider<Fragment> fragmentProvider, Provider<NotificationsViewModel.Factory> factoryProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public NotificationsViewModel get() {
    return vm(module, fragmentProvider.get(), factoryProvider.get());
  }

  public static NotificationsModule_VmFactory create(NotificationsModule module,
      Provider<Fragment> fragmentProvider, Provider<NotificationsViewModel.Factory> factoryProvider) {
    return new NotificationsModule_VmFactory(module, fragmentProvider, factoryProvider);
  }

  // This static entry lets a caller that already holds the arguments skip the providers. A null
  // from the module's vm fails with a NullPointerException instead of being returned.
  public static NotificationsViewModel vm(NotificationsModule instance, Fragment fragment,
      NotificationsViewModel.Factory factory) {
    return Preconditions.checkNotNullFromProvides(instance.vm(fragment, factory));
  }
}
