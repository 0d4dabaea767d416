/*
 * Gives Dagger the Lifecycle of a fragment's view: get() takes the Fragment from fragmentProvider
 * and passes it to FragmentModule.viewLifeCycle, which reads viewLifecycleOwner.
 */
package com.privevan.common.di;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FragmentModule_ViewLifeCycleFactory implements Factory<Lifecycle> {
  private final FragmentModule module;

  // Supplies the Fragment, which FragmentModule binds to the fragment it was built with.
  private final Provider<Fragment> fragmentProvider;

  public FragmentModule_ViewLifeCycleFactory(FragmentModule module,
      Provider<Fragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public Lifecycle get() {
    // The view lifecycle is read at this call, so calling get() while the fragment has no view
    // makes AndroidX throw IllegalStateException from viewLifecycleOwner.
    return viewLifeCycle(module, fragmentProvider.get());
  }

  public static FragmentModule_ViewLifeCycleFactory create(FragmentModule module,
      Provider<Fragment> fragmentProvider) {
    return new FragmentModule_ViewLifeCycleFactory(module, fragmentProvider);
  }

  // A null result from the module throws NullPointerException instead of being injected.
  public static Lifecycle viewLifeCycle(FragmentModule instance, Fragment fragment) {
    return Preconditions.checkNotNullFromProvides(instance.viewLifeCycle(fragment));
  }
}
