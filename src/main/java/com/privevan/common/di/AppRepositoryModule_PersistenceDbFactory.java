/*
 * Dagger factory for PersistenceDbDataSource: each get() obtains a PersistenceDao from its
 * provider and lets the module build the data source from it, rejecting a null result.
 */
package com.privevan.common.di;

import com.privevan.map.data.database.PersistenceDao;
import com.privevan.map.data.database.PersistenceDbDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppRepositoryModule_PersistenceDbFactory implements Factory<PersistenceDbDataSource> {
  private final AppRepositoryModule module;

  // Queried on every get(), so whether the dao is new or shared depends on that provider.
  private final Provider<PersistenceDao> daoProvider;

  public AppRepositoryModule_PersistenceDbFactory(AppRepositoryModule module,
      Provider<PersistenceDao> daoProvider) {
    this.module = module;
    this.daoProvider = daoProvider;
  }

  @Override
  public PersistenceDbDataSource get() {
    return persistenceDb(module, daoProvider.get());
  }

  public static AppRepositoryModule_PersistenceDbFactory create(AppRepositoryModule module,
      Provider<PersistenceDao> daoProvider) {
    return new AppRepositoryModule_PersistenceDbFactory(module, daoProvider);
  }

  // Static form for callers that already have a dao.
  public static PersistenceDbDataSource persistenceDb(AppRepositoryModule instance,
      PersistenceDao dao) {
    return Preconditions.checkNotNullFromProvides(instance.persistenceDb(dao));
  }
}
