/*
 * Supplies a ChatRepository from five providers, passed in this order to
 * RepositoryModule.chatRepository: the application Lifecycle, the chat API source, the Database,
 * UploadApi and WebSocketClient. Keeping providers instead of values means none of these
 * dependencies is created until get() runs, and each get() resolves all five again.
 */
package com.privevan.common.di;

import androidx.lifecycle.Lifecycle;
import com.privevan.common.data.Database;
import com.privevan.ui.chat.data.ChatRepository;
import com.privevan.ui.chat.data.api.ChatApiDataSource;
import com.privevan.upload.data.api.UploadApi;
import com.privevan.websocket.WebSocketClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ChatRepositoryFactory implements Factory<ChatRepository> {
  private final RepositoryModule module;

  private final Provider<Lifecycle> appLifecycleProvider;

  private final Provider<ChatApiDataSource> apiProvider;

  private final Provider<Database> databaseProvider;

  private final Provider<UploadApi> uploadApiProvider;

  private final Provider<WebSocketClient> wsProvider;

  public RepositoryModule_ChatRepositoryFactory(RepositoryModule module, Provider<Lifecycle> appLifecycleProvider, Provider<ChatApiDataSource> apiProvider, Provider<Database> databaseProvider, Provider<UploadApi> uploadApiProvider, Provider<WebSocketClient> wsProvider) {
    this.module = module;
    this.appLifecycleProvider = appLifecycleProvider;
    this.apiProvider = apiProvider;
    this.databaseProvider = databaseProvider;
    this.uploadApiProvider = uploadApiProvider;
    this.wsProvider = wsProvider;
  }

  /**
   * Arguments are resolved left to right, so a failure in the Database provider leaves UploadApi
   * and WebSocketClient unrequested.
   */
  @Override
  public ChatRepository get() {
    return chatRepository(module, appLifecycleProvider.get(), apiProvider.get(), databaseProvider.get(), uploadApiProvider.get(), wsProvider.get());
  }

  /**
   * Forwards to the constructor, giving callers one construction path with the same argument
   * order.
   */
  public static RepositoryModule_ChatRepositoryFactory create(RepositoryModule module, Provider<Lifecycle> appLifecycleProvider, Provider<ChatApiDataSource> apiProvider, Provider<Database> databaseProvider, Provider<UploadApi> uploadApiProvider, Provider<WebSocketClient> wsProvider) {
    return new RepositoryModule_ChatRepositoryFactory(module, appLifecycleProvider, apiProvider, databaseProvider, uploadApiProvider, wsProvider);
  }

  /**
   * The whole Database is forwarded, not a DAO; checkNotNullFromProvides rejects a null
   * ChatRepository with a NullPointerException.
   */
  public static ChatRepository chatRepository(RepositoryModule instance, Lifecycle appLifecycle, ChatApiDataSource api, Database database, UploadApi uploadApi, WebSocketClient ws) {
    return Preconditions.checkNotNullFromProvides(instance.chatRepository(appLifecycle, api, database, uploadApi, ws));
  }
}
