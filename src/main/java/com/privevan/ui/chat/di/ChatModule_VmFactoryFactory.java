/*
 * Provides the ChatViewModel.Factory by passing a ChatRepository to ChatModule.vmFactory().
 * ChatModule_VmFactory then consumes this factory to create the view model itself.
 */
package com.privevan.ui.chat.di;

import com.privevan.ui.chat.ChatViewModel;
import com.privevan.ui.chat.data.ChatRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChatModule_VmFactoryFactory implements Factory<ChatViewModel.Factory> {
  private final ChatModule module;

  private final Provider<ChatRepository> chatProvider;

  public ChatModule_VmFactoryFactory(ChatModule module, Provider<ChatRepository> chatProvider) {
    this.module = module;
    this.chatProvider = chatProvider;
  }

  @Override
  public ChatViewModel.Factory get() {
    // The repository provider is read on every get(). In DaggerChatComponent it forwards to
    // GameComponent.chatRepository() each time, and only the DoubleCheck wrapper around this
    // factory limits that to one call.
    return vmFactory(module, chatProvider.get());
  }

  public static ChatModule_VmFactoryFactory create(ChatModule module,
      Provider<ChatRepository> chatProvider) {
    return new ChatModule_VmFactoryFactory(module, chatProvider);
  }

  public static ChatViewModel.Factory vmFactory(ChatModule instance, ChatRepository chat) {
    return Preconditions.checkNotNullFromProvides(instance.vmFactory(chat));
  }
}
