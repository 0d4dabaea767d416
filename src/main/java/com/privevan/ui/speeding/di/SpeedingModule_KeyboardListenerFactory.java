/*
 * Supplies a KeyboardListener by giving the activity from its provider to
 * SpeedingModule.keyboardListener.
 */
package com.privevan.ui.speeding.di;

import androidx.fragment.app.FragmentActivity;

import com.privevan.common.KeyboardListener;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SpeedingModule_KeyboardListenerFactory implements Factory<KeyboardListener> {
  private final SpeedingModule module;

  private final Provider<FragmentActivity> activityProvider;

  public SpeedingModule_KeyboardListenerFactory(SpeedingModule module,
      Provider<FragmentActivity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public KeyboardListener get() {
    return keyboardListener(module, activityProvider.get());
  }

  public static SpeedingModule_KeyboardListenerFactory create(SpeedingModule module,
      Provider<FragmentActivity> activityProvider) {
    return new SpeedingModule_KeyboardListenerFactory(module, activityProvider);
  }

  /**
   * Throws NullPointerException if the module returns no listener, so a null never reaches the
   * main view model factory.
   */
  public static KeyboardListener keyboardListener(SpeedingModule instance,
      FragmentActivity activity) {
    return Preconditions.checkNotNullFromProvides(instance.keyboardListener(activity));
  }
}
