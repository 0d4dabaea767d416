/*
 * Turns a Fragment and a ChatViewModel.Factory into the ChatViewModel by calling
 * ChatModule.vm(fragment, factory). Both inputs come from providers that are read inside get(). In
 * DaggerChatComponent those providers are wrapped in DoubleCheck, so one component hands every
 * caller the same fragment and factory.
 */
package com.privevan.ui.chat.di;

import androidx.fragment.app.Fragment;

import com.privevan.ui.chat.ChatViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChatModule_VmFactory implements Factory<ChatViewModel> {
  private final ChatModule module;

  private final Provider<Fragment> fragmentProvider;

  private final Provider<ChatViewModel.Factory> factoryProvider;

  public ChatModule_VmFactory(ChatModule module, Provider<Fragment> fragmentProvider,
      Provider<ChatViewModel.Factory> factoryProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public ChatViewModel get() {
    return vm(module, fragmentProvider.get(), factoryProvider.get());
  }

  public static ChatModule_VmFactory create(ChatModule module,
      Provider<Fragment> fragmentProvider, Provider<ChatViewModel.Factory> factoryProvider) {
    return new ChatModule_VmFactory(module, fragmentProvider, factoryProvider);
  }

  public static ChatViewModel vm(ChatModule instance, Fragment fragment, ChatViewModel.Factory factory) {
    // A null view model from the module throws NullPointerException instead of being injected into
    // the fragment.
    return Preconditions.checkNotNullFromProvides(instance.vm(fragment, factory));
  }
}
