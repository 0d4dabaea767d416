/*
 * Builds a MapRepository from five dependencies: the application Lifecycle, the map API data
 * source, the map database data source, the WebSocketClient and GameStorage. get() pulls one value
 * from each provider and passes them, in that order, to RepositoryModule.mapRepository(). Unlike
 * the image-match and question factories in this package, it takes MapDbDataSource without a
 * Database or PersistenceDbDataSource, and it is the only one here that takes GameStorage.
 */
package com.privevan.common.di;

import androidx.lifecycle.Lifecycle;
import com.privevan.map.MapRepository;
import com.privevan.map.data.MapApiDataSource;
import com.privevan.map.data.database.MapDbDataSource;
import com.privevan.ui.GameStorage;
import com.privevan.websocket.WebSocketClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_MapRepositoryFactory implements Factory<MapRepository> {
  private final RepositoryModule module;

  private final Provider<Lifecycle> appLifecycleProvider;

  private final Provider<MapApiDataSource> apiProvider;

  private final Provider<MapDbDataSource> dbProvider;

  private final Provider<WebSocketClient> wsProvider;

  private final Provider<GameStorage> gameStorageProvider;

  public RepositoryModule_MapRepositoryFactory(RepositoryModule module, Provider<Lifecycle> appLifecycleProvider, Provider<MapApiDataSource> apiProvider, Provider<MapDbDataSource> dbProvider, Provider<WebSocketClient> wsProvider, Provider<GameStorage> gameStorageProvider) {
    this.module = module;
    this.appLifecycleProvider = appLifecycleProvider;
    this.apiProvider = apiProvider;
    this.dbProvider = dbProvider;
    this.wsProvider = wsProvider;
    this.gameStorageProvider = gameStorageProvider;
  }

  @Override
  public MapRepository get() {
    // Providers are asked left to right, ending with gameStorage; if any throws, the rest are
    // skipped and the module is not called.
    return mapRepository(module, appLifecycleProvider.get(), apiProvider.get(), dbProvider.get(), wsProvider.get(), gameStorageProvider.get());
  }

  public static RepositoryModule_MapRepositoryFactory create(RepositoryModule module, Provider<Lifecycle> appLifecycleProvider, Provider<MapApiDataSource> apiProvider, Provider<MapDbDataSource> dbProvider, Provider<WebSocketClient> wsProvider, Provider<GameStorage> gameStorageProvider) {
    return new RepositoryModule_MapRepositoryFactory(module, appLifecycleProvider, apiProvider, dbProvider, wsProvider, gameStorageProvider);
  }

  public static MapRepository mapRepository(RepositoryModule instance, Lifecycle appLifecycle, MapApiDataSource api, MapDbDataSource db, WebSocketClient ws, GameStorage gameStorage) {
    // A null repository from the module raises NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.mapRepository(appLifecycle, api, db, ws, gameStorage));
  }
}
