/*
 * Produces a SafeLockViewModel by taking a Fragment from the provider and passing it to
 * SafeLockModule.vm. get() does this on every call, so caching is left to whatever wraps this
 * factory.
 */
package com.privevan.ui.tasks.golddigger.safe.di;

import androidx.fragment.app.Fragment;

import com.privevan.ui.tasks.golddigger.safe.SafeLockViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SafeLockModule_VmFactory implements Factory<SafeLockViewModel> {
  private final SafeLockModule module;

  private final Provider<Fragment> fragmentProvider;

  public SafeLockModule_VmFactory(SafeLockModule module, Provider<Fragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public SafeLockViewModel get() {
    return vm(module, fragmentProvider.get());
  }

  public static SafeLockModule_VmFactory create(SafeLockModule module,
      Provider<Fragment> fragmentProvider) {
    return new SafeLockModule_VmFactory(module, fragmentProvider);
  }

  public static SafeLockViewModel vm(SafeLockModule instance, Fragment fragment) {
    // If the module method returns null, this throws NullPointerException instead of returning it.
    return Preconditions.checkNotNullFromProvides(instance.vm(fragment));
  }
}
