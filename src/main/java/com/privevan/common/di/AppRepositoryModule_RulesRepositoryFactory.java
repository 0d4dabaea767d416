/*
 * Gives Dagger a RulesRepository by asking its provider for a RulesApiDataSource and passing it to
 * AppRepositoryModule.rulesRepository. The factory stores only the module and the provider, so
 * each get() runs the module method again; keeping one repository is left to the ApplicationScope
 * on that method.
 */
package com.privevan.common.di;

import com.privevan.ui.rules.RulesApiDataSource;
import com.privevan.ui.rules.RulesRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppRepositoryModule_RulesRepositoryFactory implements Factory<RulesRepository> {
  private final AppRepositoryModule module;

  private final Provider<RulesApiDataSource> apiProvider;

  public AppRepositoryModule_RulesRepositoryFactory(AppRepositoryModule module, Provider<RulesApiDataSource> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public RulesRepository get() {
    return rulesRepository(module, apiProvider.get());
  }

  public static AppRepositoryModule_RulesRepositoryFactory create(AppRepositoryModule module, Provider<RulesApiDataSource> apiProvider) {
    return new AppRepositoryModule_RulesRepositoryFactory(module, apiProvider);
  }

  public static RulesRepository rulesRepository(AppRepositoryModule instance, RulesApiDataSource api) {
    // checkNotNullFromProvides turns a null return into a NullPointerException at this point.
    return Preconditions.checkNotNullFromProvides(instance.rulesRepository(api));
  }
}
