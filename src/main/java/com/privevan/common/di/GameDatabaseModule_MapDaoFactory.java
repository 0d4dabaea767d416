/*
 * Supplies a MapDao by pulling a Database from its provider and passing it to
 * GameDatabaseModule.mapDao, refusing a null result.
 */
package com.privevan.common.di;

import com.privevan.common.data.Database;
import com.privevan.map.data.database.MapDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GameDatabaseModule_MapDaoFactory implements Factory<MapDao> {
  private final GameDatabaseModule module;

  private final Provider<Database> databaseProvider;

  public GameDatabaseModule_MapDaoFactory(GameDatabaseModule module, Provider<Database> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  // Each call resolves the Database and invokes the module afresh. This factory keeps no instance,
  // so two calls mean two mapDao invocations.
  @Override
  public MapDao get() {
    return mapDao(module, databaseProvider.get());
  }

  public static GameDatabaseModule_MapDaoFactory create(GameDatabaseModule module, Provider<Database> databaseProvider) {
    return new GameDatabaseModule_MapDaoFactory(module, databaseProvider);
  }

  // checkNotNullFromProvides turns a null from mapDao into a NullPointerException here, rather
  // than later at the point of use.
  public static MapDao mapDao(GameDatabaseModule instance, Database database) {
    return Preconditions.checkNotNullFromProvides(instance.mapDao(database));
  }
}
