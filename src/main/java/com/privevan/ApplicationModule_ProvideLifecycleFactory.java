/*
 * Wraps ApplicationModule.provideLifecycle as a Dagger Factory: get asks the module for
 * ProcessLifecycleOwner's lifecycle through the static provideLifecycle, and a null result throws
 * a NullPointerException. Nothing is cached here; each get calls the module again.
 */
package com.privevan;

import androidx.lifecycle.Lifecycle;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ApplicationModule_ProvideLifecycleFactory implements Factory<Lifecycle> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideLifecycleFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public Lifecycle get() {
    return provideLifecycle(module);
  }

  public static ApplicationModule_ProvideLifecycleFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideLifecycleFactory(module);
  }

  public static Lifecycle provideLifecycle(ApplicationModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideLifecycle());
  }
}
