/*
 * Gives Dagger a PersistenceDao taken from the Database through DatabaseModule.persistenceDao;
 * AppRepositoryModule.persistenceDb is the provider that consumes it.
 */
package com.privevan.common.di;

import com.privevan.common.data.Database;
import com.privevan.map.data.database.PersistenceDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DatabaseModule_PersistenceDaoFactory implements Factory<PersistenceDao> {
  private final DatabaseModule module;

  private final Provider<Database> databaseProvider;

  public DatabaseModule_PersistenceDaoFactory(DatabaseModule module, Provider<Database> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public PersistenceDao get() {
    // databaseProvider is read before the module runs, so the DAO belongs to whichever Database
    // that binding returns at this moment.
    return persistenceDao(module, databaseProvider.get());
  }

  public static DatabaseModule_PersistenceDaoFactory create(DatabaseModule module, Provider<Database> databaseProvider) {
    return new DatabaseModule_PersistenceDaoFactory(module, databaseProvider);
  }

  public static PersistenceDao persistenceDao(DatabaseModule instance, Database database) {
    // Null results are turned into NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.persistenceDao(database));
  }
}
