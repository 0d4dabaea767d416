/*
 * Dagger factory for RxPermissions: each get() fetches a FragmentActivity from its provider and
 * hands it to the module's rxPermissions method. A null result from the module fails in
 * checkNotNullFromProvides instead of being injected.
 */
package com.privevan.common.di;

import androidx.fragment.app.FragmentActivity;

import com.tbruyelle.rxpermissions2.RxPermissions;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ActivityModule_RxPermissionsFactory implements Factory<RxPermissions> {
  private final ActivityModule module;

  private final Provider<FragmentActivity> activityProvider;

  public ActivityModule_RxPermissionsFactory(ActivityModule module,
      Provider<FragmentActivity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public RxPermissions get() {
    return rxPermissions(module, activityProvider.get());
  }

  public static ActivityModule_RxPermissionsFactory create(ActivityModule module,
      Provider<FragmentActivity> activityProvider) {
    return new ActivityModule_RxPermissionsFactory(module, activityProvider);
  }

  // Static form of the same call, for callers that already hold an activity and no factory
  // instance.
  public static RxPermissions rxPermissions(ActivityModule instance, FragmentActivity activity) {
    return Preconditions.checkNotNullFromProvides(instance.rxPermissions(activity));
  }
}
