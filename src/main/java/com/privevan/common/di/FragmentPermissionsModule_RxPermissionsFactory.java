/*
 * Creates an RxPermissions for Dagger by reading the Fragment from fragmentProvider and passing it
 * to FragmentPermissionsModule.rxPermissions. The factory stores no RxPermissions, so each get()
 * constructs a new one; keeping one per fragment component comes from the FragmentScope on the
 * module method.
 */
package com.privevan.common.di;

import androidx.fragment.app.Fragment;

import com.tbruyelle.rxpermissions2.RxPermissions;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FragmentPermissionsModule_RxPermissionsFactory implements Factory<RxPermissions> {
  private final FragmentPermissionsModule module;

  // The Fragment binding, which FragmentModule fills with the fragment it was given.
  private final Provider<Fragment> fragmentProvider;

  public FragmentPermissionsModule_RxPermissionsFactory(FragmentPermissionsModule module,
      Provider<Fragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public RxPermissions get() {
    // The Fragment is fetched before the module method runs.
    return rxPermissions(module, fragmentProvider.get());
  }

  public static FragmentPermissionsModule_RxPermissionsFactory create(
      FragmentPermissionsModule module, Provider<Fragment> fragmentProvider) {
    return new FragmentPermissionsModule_RxPermissionsFactory(module, fragmentProvider);
  }

  // A null result from the module throws NullPointerException instead of being injected.
  public static RxPermissions rxPermissions(FragmentPermissionsModule instance,
      Fragment fragment) {
    return Preconditions.checkNotNullFromProvides(instance.rxPermissions(fragment));
  }
}
