/*
 * Produces the LifecycleAwareCompositeDisposable by asking MapModule for one bound to a Lifecycle.
 * Creating the factory fetches nothing; get resolves the lifecycle from its provider at call time,
 * and the static method makes the module call and rejects a null result. DaggerMapComponent wraps
 * create in DoubleCheck, so there the module method runs at most once.
 */
package com.privevan.map.di;

import androidx.lifecycle.Lifecycle;

import com.privevan.common.LifecycleAwareCompositeDisposable;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MapModule_LifecycleAwareCompositeDisposableFactory implements Factory<LifecycleAwareCompositeDisposable> {
  private final MapModule module;

  private final Provider<Lifecycle> lifecycleProvider;

  public MapModule_LifecycleAwareCompositeDisposableFactory(MapModule module,
      Provider<Lifecycle> lifecycleProvider) {
    this.module = module;
    this.lifecycleProvider = lifecycleProvider;
  }

  @Override
  public LifecycleAwareCompositeDisposable get() {
    // Each call reads the lifecycle provider anew and asks the module for a new container;
    // caching, if any, comes from the wrapper.
    return lifecycleAwareCompositeDisposable(module, lifecycleProvider.get());
  }

  public static MapModule_LifecycleAwareCompositeDisposableFactory create(MapModule module,
      Provider<Lifecycle> lifecycleProvider) {
    return new MapModule_LifecycleAwareCompositeDisposableFactory(module, lifecycleProvider);
  }

  public static LifecycleAwareCompositeDisposable lifecycleAwareCompositeDisposable(MapModule instance,
      Lifecycle lifecycle) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(instance.lifecycleAwareCompositeDisposable(lifecycle));
  }
}
