/*
 * Supplies a KeyboardListener by fetching the FragmentActivity from its Provider and passing it to
 * MainActivityModule.keyboardListener. get fetches the activity on every call; any caching comes
 * from how the caller wraps this factory.
 */
package com.privevan.main.di;

import androidx.fragment.app.FragmentActivity;

import com.privevan.common.KeyboardListener;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainActivityModule_KeyboardListenerFactory implements Factory<KeyboardListener> {
  private final MainActivityModule module;

  private final Provider<FragmentActivity> activityProvider;

  public MainActivityModule_KeyboardListenerFactory(MainActivityModule module,
      Provider<FragmentActivity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public KeyboardListener get() {
    return keyboardListener(module, activityProvider.get());
  }

  public static MainActivityModule_KeyboardListenerFactory create(MainActivityModule module,
      Provider<FragmentActivity> activityProvider) {
    return new MainActivityModule_KeyboardListenerFactory(module, activityProvider);
  }

  public static KeyboardListener keyboardListener(MainActivityModule instance,
      FragmentActivity activity) {
    // A null result from the module method throws NullPointerException here, so callers never
    // receive null.
    return Preconditions.checkNotNullFromProvides(instance.keyboardListener(activity));
  }
}
