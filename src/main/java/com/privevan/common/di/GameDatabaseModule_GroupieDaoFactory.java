/*
 * Supplies a GroupieDao from GameDatabaseModule.groupieDao, which reads it from the Database that
 * databaseProvider returns at the time of each get().
 */
package com.privevan.common.di;

import com.privevan.common.data.Database;
import com.privevan.ui.tasks.groupie.data.db.GroupieDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GameDatabaseModule_GroupieDaoFactory implements Factory<GroupieDao> {
  private final GameDatabaseModule module;

  // Provider for the Database; the same Database binding feeds the app-wide DAOs in
  // DatabaseModule.
  private final Provider<Database> databaseProvider;

  public GameDatabaseModule_GroupieDaoFactory(GameDatabaseModule module, Provider<Database> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public GroupieDao get() {
    // Nothing is cached; every call asks the module again.
    return groupieDao(module, databaseProvider.get());
  }

  public static GameDatabaseModule_GroupieDaoFactory create(GameDatabaseModule module, Provider<Database> databaseProvider) {
    return new GameDatabaseModule_GroupieDaoFactory(module, databaseProvider);
  }

  public static GroupieDao groupieDao(GameDatabaseModule instance, Database database) {
    // checkNotNullFromProvides refuses a null DAO with NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.groupieDao(database));
  }
}
