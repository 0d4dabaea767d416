/*
 * Dagger factory that returns the RulesApiDataSource made by the held AppRepositoryModule, calling
 * the module again on each get().
 */
package com.privevan.common.di;

import com.privevan.ui.rules.RulesApiDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppRepositoryModule_RulesApiFactory implements Factory<RulesApiDataSource> {
  private final AppRepositoryModule module;

  public AppRepositoryModule_RulesApiFactory(AppRepositoryModule module) {
    this.module = module;
  }

  @Override
  public RulesApiDataSource get() {
    return rulesApi(module);
  }

  public static AppRepositoryModule_RulesApiFactory create(AppRepositoryModule module) {
    return new AppRepositoryModule_RulesApiFactory(module);
  }

  // Needs no other dependency; checkNotNullFromProvides turns a null from rulesApi() into an
  // exception.
  public static RulesApiDataSource rulesApi(AppRepositoryModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.rulesApi());
  }
}
