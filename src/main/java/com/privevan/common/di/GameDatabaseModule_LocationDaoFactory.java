/*
 * Supplies a LocationDao by reading a Database from databaseProvider and calling
 * GameDatabaseModule.locationDao with it; neither the Database nor the DAO is kept between calls.
 */
package com.privevan.common.di;

import com.privevan.common.data.Database;
import com.privevan.location.data.db.LocationDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GameDatabaseModule_LocationDaoFactory implements Factory<LocationDao> {
  private final GameDatabaseModule module;

  private final Provider<Database> databaseProvider;

  public GameDatabaseModule_LocationDaoFactory(GameDatabaseModule module, Provider<Database> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public LocationDao get() {
    // The Database is fetched before the module method runs, so the DAO belongs to whichever
    // instance that binding returns now.
    return locationDao(module, databaseProvider.get());
  }

  public static GameDatabaseModule_LocationDaoFactory create(GameDatabaseModule module, Provider<Database> databaseProvider) {
    return new GameDatabaseModule_LocationDaoFactory(module, databaseProvider);
  }

  public static LocationDao locationDao(GameDatabaseModule instance, Database database) {
    // Null results become NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.locationDao(database));
  }
}
