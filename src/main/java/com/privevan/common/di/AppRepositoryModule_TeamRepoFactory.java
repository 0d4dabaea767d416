/*
 * Builds a TeamRepository from AppRepositoryModule.teamRepo, feeding it a Database taken from
 * dbProvider at the moment get() runs.
 */
package com.privevan.common.di;

import com.privevan.common.data.Database;
import com.privevan.ui.teams.TeamRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppRepositoryModule_TeamRepoFactory implements Factory<TeamRepository> {
  private final AppRepositoryModule module;

  private final Provider<Database> dbProvider;

  public AppRepositoryModule_TeamRepoFactory(AppRepositoryModule module, Provider<Database> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public TeamRepository get() {
    // Since dbProvider is asked on every call, whether the same Database arrives each time depends
    // on how the Database binding is scoped, and DatabaseModule.database carries no scope.
    return teamRepo(module, dbProvider.get());
  }

  public static AppRepositoryModule_TeamRepoFactory create(AppRepositoryModule module, Provider<Database> dbProvider) {
    return new AppRepositoryModule_TeamRepoFactory(module, dbProvider);
  }

  public static TeamRepository teamRepo(AppRepositoryModule instance, Database db) {
    return Preconditions.checkNotNullFromProvides(instance.teamRepo(db));
  }
}
