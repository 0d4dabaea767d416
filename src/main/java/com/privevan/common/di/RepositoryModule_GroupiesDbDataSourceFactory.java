/*
 * Builds a GroupiesDbDataSource from a GroupieDao: get() resolves the DAO through daoProvider and
 * passes it to RepositoryModule.groupiesDbDataSource(). This class stores only the module and the
 * provider, so every get() repeats both steps.
 */
package com.privevan.common.di;

import com.privevan.ui.tasks.groupie.data.db.GroupieDao;
import com.privevan.ui.tasks.groupie.data.db.GroupiesDbDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_GroupiesDbDataSourceFactory implements Factory<GroupiesDbDataSource> {
  private final RepositoryModule module;

  private final Provider<GroupieDao> daoProvider;

  public RepositoryModule_GroupiesDbDataSourceFactory(RepositoryModule module, Provider<GroupieDao> daoProvider) {
    this.module = module;
    this.daoProvider = daoProvider;
  }

  @Override
  public GroupiesDbDataSource get() {
    // The DAO is resolved first; if daoProvider throws, the module method is not reached.
    return groupiesDbDataSource(module, daoProvider.get());
  }

  public static RepositoryModule_GroupiesDbDataSourceFactory create(RepositoryModule module, Provider<GroupieDao> daoProvider) {
    return new RepositoryModule_GroupiesDbDataSourceFactory(module, daoProvider);
  }

  /**
   * Usable directly with a DAO already in hand; a null result raises NullPointerException.
   */
  public static GroupiesDbDataSource groupiesDbDataSource(RepositoryModule instance, GroupieDao dao) {
    return Preconditions.checkNotNullFromProvides(instance.groupiesDbDataSource(dao));
  }
}
