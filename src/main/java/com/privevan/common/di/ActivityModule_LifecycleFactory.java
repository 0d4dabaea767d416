/*
 * Dagger factory for a Lifecycle: each get() first pulls a FragmentActivity from the activity
 * provider, then passes it to the module's lifecycle method. The provider is asked again on every
 * call, so the activity is resolved when a Lifecycle is requested, not when the factory is built.
 */
package com.privevan.common.di;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ActivityModule_LifecycleFactory implements Factory<Lifecycle> {
  private final ActivityModule module;

  private final Provider<FragmentActivity> activityProvider;

  public ActivityModule_LifecycleFactory(ActivityModule module,
      Provider<FragmentActivity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public Lifecycle get() {
    return lifecycle(module, activityProvider.get());
  }

  public static ActivityModule_LifecycleFactory create(ActivityModule module,
      Provider<FragmentActivity> activityProvider) {
    return new ActivityModule_LifecycleFactory(module, activityProvider);
  }

  // A null from the module fails in checkNotNullFromProvides instead of being injected.
  public static Lifecycle lifecycle(ActivityModule instance, FragmentActivity activity) {
    return Preconditions.checkNotNullFromProvides(instance.lifecycle(activity));
  }
}
