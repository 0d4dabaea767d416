/*
 * Supplies a ChatApiDataSource by calling the no-argument RepositoryModule.chatApi, so the factory
 * needs only the module.
 */
package com.privevan.common.di;

import com.privevan.ui.chat.data.api.ChatApiDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RepositoryModule_ChatApiFactory implements Factory<ChatApiDataSource> {
  private final RepositoryModule module;

  public RepositoryModule_ChatApiFactory(RepositoryModule module) {
    this.module = module;
  }

  @Override
  public ChatApiDataSource get() {
    return chatApi(module);
  }

  public static RepositoryModule_ChatApiFactory create(RepositoryModule module) {
    return new RepositoryModule_ChatApiFactory(module);
  }

  /**
   * Constructs a new data source on each call; a null return becomes a NullPointerException.
   */
  public static ChatApiDataSource chatApi(RepositoryModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.chatApi());
  }
}
