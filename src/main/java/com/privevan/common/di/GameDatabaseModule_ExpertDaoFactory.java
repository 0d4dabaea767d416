/*
 * Supplies an ExpertDao by fetching a Database from databaseProvider and asking
 * GameDatabaseModule.expertDao for its DAO; the factory keeps neither the Database nor the DAO.
 */
package com.privevan.common.di;

import com.privevan.common.data.Database;
import com.privevan.ui.tasks.expert.data.ExpertDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GameDatabaseModule_ExpertDaoFactory implements Factory<ExpertDao> {
  private final GameDatabaseModule module;

  private final Provider<Database> databaseProvider;

  public GameDatabaseModule_ExpertDaoFactory(GameDatabaseModule module, Provider<Database> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public ExpertDao get() {
    // The Database comes from the provider on each call, so this follows whatever instance the
    // Database binding returns.
    return expertDao(module, databaseProvider.get());
  }

  public static GameDatabaseModule_ExpertDaoFactory create(GameDatabaseModule module, Provider<Database> databaseProvider) {
    return new GameDatabaseModule_ExpertDaoFactory(module, databaseProvider);
  }

  public static ExpertDao expertDao(GameDatabaseModule instance, Database database) {
    // A null DAO from the module is turned into NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.expertDao(database));
  }
}
