/*
 * Produces the KeyboardListener for the send-image graph. On every get() it resolves the
 * FragmentActivity from its provider and passes it to SendImageModule.keyboardListener. The static
 * keyboardListener method makes the same call for a caller that already holds an activity.
 */
package com.privevan.ui.chat.sendimage.di;

import androidx.fragment.app.FragmentActivity;

import com.privevan.common.KeyboardListener;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SendImageModule_KeyboardListenerFactory implements Factory<KeyboardListener> {
  private final SendImageModule module;

  private final Provider<FragmentActivity> activityProvider;

  public SendImageModule_KeyboardListenerFactory(SendImageModule module,
      Provider<FragmentActivity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public KeyboardListener get() {
    return keyboardListener(module, activityProvider.get());
  }

  public static SendImageModule_KeyboardListenerFactory create(SendImageModule module,
      Provider<FragmentActivity> activityProvider) {
    return new SendImageModule_KeyboardListenerFactory(module, activityProvider);
  }

  public static KeyboardListener keyboardListener(SendImageModule instance,
      FragmentActivity activity) {
    // A null return from the module method is turned into an exception here rather than passed on
    // to the view model factory.
    return Preconditions.checkNotNullFromProvides(instance.keyboardListener(activity));
  }
}
