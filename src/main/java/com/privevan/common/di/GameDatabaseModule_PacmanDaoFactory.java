/*
 * Supplies a SprinterDao by passing the Database from its provider to
 * GameDatabaseModule.pacmanDao. The binding key is SprinterDao, whatever the module method is
 * called.
 */
package com.privevan.common.di;

import com.privevan.common.data.Database;
import com.privevan.data.db.SprinterDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GameDatabaseModule_PacmanDaoFactory implements Factory<SprinterDao> {
  private final GameDatabaseModule module;

  private final Provider<Database> databaseProvider;

  public GameDatabaseModule_PacmanDaoFactory(GameDatabaseModule module, Provider<Database> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  // No caching happens in this factory: every get() fetches a Database and calls pacmanDao again.
  @Override
  public SprinterDao get() {
    return pacmanDao(module, databaseProvider.get());
  }

  public static GameDatabaseModule_PacmanDaoFactory create(GameDatabaseModule module, Provider<Database> databaseProvider) {
    return new GameDatabaseModule_PacmanDaoFactory(module, databaseProvider);
  }

  // Static entry point for callers that already hold a Database; a null from pacmanDao fails with
  // NullPointerException.
  public static SprinterDao pacmanDao(GameDatabaseModule instance, Database database) {
    return Preconditions.checkNotNullFromProvides(instance.pacmanDao(database));
  }
}
