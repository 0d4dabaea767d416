/*
 * Supplies an ExpertRepository from four providers, passed to RepositoryModule.expertRepository:
 * the application Lifecycle, the expert API source, the ExpertDbDataSource and the
 * WebSocketClient. Lookups are deferred to get(), and each get() resolves all four again.
 */
package com.privevan.common.di;

import androidx.lifecycle.Lifecycle;
import com.privevan.ui.tasks.expert.ExpertRepository;
import com.privevan.ui.tasks.expert.data.ExpertDbDataSource;
import com.privevan.ui.tasks.expert.data.ExpertTaskApiDataSource;
import com.privevan.websocket.WebSocketClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ExpertRepositoryFactory implements Factory<ExpertRepository> {
  private final RepositoryModule module;

  private final Provider<Lifecycle> appLifecycleProvider;

  private final Provider<ExpertTaskApiDataSource> apiProvider;

  private final Provider<ExpertDbDataSource> dbProvider;

  private final Provider<WebSocketClient> wsProvider;

  /**
   * Only provider references are kept, so construction triggers none of the dependencies.
   */
  public RepositoryModule_ExpertRepositoryFactory(RepositoryModule module, Provider<Lifecycle> appLifecycleProvider, Provider<ExpertTaskApiDataSource> apiProvider, Provider<ExpertDbDataSource> dbProvider, Provider<WebSocketClient> wsProvider) {
    this.module = module;
    this.appLifecycleProvider = appLifecycleProvider;
    this.apiProvider = apiProvider;
    this.dbProvider = dbProvider;
    this.wsProvider = wsProvider;
  }

  /**
   * Resolution order is Lifecycle, API source, DB source, then WebSocketClient. If one provider
   * throws, the rest are never asked and no repository is built.
   */
  @Override
  public ExpertRepository get() {
    return expertRepository(module, appLifecycleProvider.get(), apiProvider.get(), dbProvider.get(), wsProvider.get());
  }

  public static RepositoryModule_ExpertRepositoryFactory create(RepositoryModule module, Provider<Lifecycle> appLifecycleProvider, Provider<ExpertTaskApiDataSource> apiProvider, Provider<ExpertDbDataSource> dbProvider, Provider<WebSocketClient> wsProvider) {
    return new RepositoryModule_ExpertRepositoryFactory(module, appLifecycleProvider, apiProvider, dbProvider, wsProvider);
  }

  /**
   * Parameter order mirrors the module method; a null result surfaces as a NullPointerException
   * from checkNotNullFromProvides.
   */
  public static ExpertRepository expertRepository(RepositoryModule instance, Lifecycle appLifecycle, ExpertTaskApiDataSource api, ExpertDbDataSource db, WebSocketClient ws) {
    return Preconditions.checkNotNullFromProvides(instance.expertRepository(appLifecycle, api, db, ws));
  }
}
