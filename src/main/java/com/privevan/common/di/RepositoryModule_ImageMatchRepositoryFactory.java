/*
 * Builds an ImageMatchRepository from six dependencies: the application Lifecycle, the map API
 * data source, the Database, the persistence and map database data sources, and the
 * WebSocketClient. The constructor only stores the providers; get() resolves each of them and
 * passes the values to RepositoryModule.imageMatchRepository() in that same order. It takes the
 * same six dependency types, in the same order, as the QuestionRepository factory.
 */
package com.privevan.common.di;

import androidx.lifecycle.Lifecycle;
import com.privevan.common.data.Database;
import com.privevan.map.ImageMatchRepository;
import com.privevan.map.data.MapApiDataSource;
import com.privevan.map.data.database.MapDbDataSource;
import com.privevan.map.data.database.PersistenceDbDataSource;
import com.privevan.websocket.WebSocketClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ImageMatchRepositoryFactory implements Factory<ImageMatchRepository> {
  private final RepositoryModule module;

  private final Provider<Lifecycle> appLifecycleProvider;

  private final Provider<MapApiDataSource> apiProvider;

  private final Provider<Database> databaseProvider;

  /**
   * The persistence and map data sources are held as providers separate from the Database
   * provider, so all three are resolved independently on each get().
   */
  private final Provider<PersistenceDbDataSource> persistenceDbProvider;

  private final Provider<MapDbDataSource> mapDbProvider;

  private final Provider<WebSocketClient> wsProvider;

  public RepositoryModule_ImageMatchRepositoryFactory(RepositoryModule module, Provider<Lifecycle> appLifecycleProvider, Provider<MapApiDataSource> apiProvider, Provider<Database> databaseProvider, Provider<PersistenceDbDataSource> persistenceDbProvider, Provider<MapDbDataSource> mapDbProvider, Provider<WebSocketClient> wsProvider) {
    this.module = module;
    this.appLifecycleProvider = appLifecycleProvider;
    this.apiProvider = apiProvider;
    this.databaseProvider = databaseProvider;
    this.persistenceDbProvider = persistenceDbProvider;
    this.mapDbProvider = mapDbProvider;
    this.wsProvider = wsProvider;
  }

  @Override
  public ImageMatchRepository get() {
    // The six provider calls are evaluated left to right; an exception from any provider stops the
    // chain before the module method runs, and nothing from this class is cached for the next
    // call.
    return imageMatchRepository(module, appLifecycleProvider.get(), apiProvider.get(), databaseProvider.get(), persistenceDbProvider.get(), mapDbProvider.get(), wsProvider.get());
  }

  public static RepositoryModule_ImageMatchRepositoryFactory create(RepositoryModule module, Provider<Lifecycle> appLifecycleProvider, Provider<MapApiDataSource> apiProvider, Provider<Database> databaseProvider, Provider<PersistenceDbDataSource> persistenceDbProvider, Provider<MapDbDataSource> mapDbProvider, Provider<WebSocketClient> wsProvider) {
    return new RepositoryModule_ImageMatchRepositoryFactory(module, appLifecycleProvider, apiProvider, databaseProvider, persistenceDbProvider, mapDbProvider, wsProvider);
  }

  public static ImageMatchRepository imageMatchRepository(RepositoryModule instance, Lifecycle appLifecycle, MapApiDataSource api, Database database, PersistenceDbDataSource persistenceDb, MapDbDataSource mapDb, WebSocketClient ws) {
    // A null from the module is refused with NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.imageMatchRepository(appLifecycle, api, database, persistenceDb, mapDb, ws));
  }
}
