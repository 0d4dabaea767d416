/*
 * Produces the SendImageViewModel.Factory from a ChatRepository and a KeyboardListener through
 * SendImageModule.vmFactory. Its output feeds SendImageModule_VmFactory, which needs this factory
 * to build the view model itself. get() resolves both dependencies from their providers each time
 * it is called.
 */
package com.privevan.ui.chat.sendimage.di;

import com.privevan.common.KeyboardListener;
import com.privevan.ui.chat.data.ChatRepository;
import com.privevan.ui.chat.sendimage.SendImageViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SendImageModule_VmFactoryFactory implements Factory<SendImageViewModel.Factory> {
  private final SendImageModule module;

  private final Provider<ChatRepository> chatProvider;

  private final Provider<KeyboardListener> keyboardProvider;

  public SendImageModule_VmFactoryFactory(SendImageModule module,
      Provider<ChatRepository> chatProvider, Provider<KeyboardListener> keyboardProvider) {
    this.module = module;
    this.chatProvider = chatProvider;
    this.keyboardProvider = keyboardProvider;
  }

  @Override
  public SendImageViewModel.Factory get() {
    // Resolving keyboardProvider can in turn resolve the FragmentActivity, because in
    // DaggerSendImageComponent the keyboard listener is built from that activity.
    return vmFactory(module, chatProvider.get(), keyboardProvider.get());
  }

  public static SendImageModule_VmFactoryFactory create(SendImageModule module,
      Provider<ChatRepository> chatProvider, Provider<KeyboardListener> keyboardProvider) {
    return new SendImageModule_VmFactoryFactory(module, chatProvider, keyboardProvider);
  }

  public static SendImageViewModel.Factory vmFactory(SendImageModule instance,
      ChatRepository chat, KeyboardListener keyboard) {
    // Throws instead of returning null if the module method yields null.
    return Preconditions.checkNotNullFromProvides(instance.vmFactory(chat, keyboard));
  }
}
