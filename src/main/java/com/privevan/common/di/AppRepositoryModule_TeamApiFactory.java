/*
 * Supplies a TeamApiDataSource through AppRepositoryModule.teamApi; it needs no other binding,
 * only the module given to create.
 */
package com.privevan.common.di;

import com.privevan.ui.teams.TeamApiDataSource;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppRepositoryModule_TeamApiFactory implements Factory<TeamApiDataSource> {
  private final AppRepositoryModule module;

  public AppRepositoryModule_TeamApiFactory(AppRepositoryModule module) {
    this.module = module;
  }

  @Override
  public TeamApiDataSource get() {
    // Each call reaches the module again, which constructs a new TeamApiDataSource, so sharing one
    // depends on the ApplicationScope binding.
    return teamApi(module);
  }

  public static AppRepositoryModule_TeamApiFactory create(AppRepositoryModule module) {
    return new AppRepositoryModule_TeamApiFactory(module);
  }

  public static TeamApiDataSource teamApi(AppRepositoryModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.teamApi());
  }
}
