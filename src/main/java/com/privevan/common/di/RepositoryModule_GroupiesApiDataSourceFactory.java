/*
 * Supplies a GroupiesApiDataSource to Dagger from RepositoryModule.groupiesApiDataSource(). It
 * takes no dependencies, so get() is just the module call on the instance stored at construction.
 */
package com.privevan.common.di;

import com.privevan.ui.tasks.groupie.data.api.GroupiesApiDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RepositoryModule_GroupiesApiDataSourceFactory implements Factory<GroupiesApiDataSource> {
  private final RepositoryModule module;

  public RepositoryModule_GroupiesApiDataSourceFactory(RepositoryModule module) {
    this.module = module;
  }

  @Override
  public GroupiesApiDataSource get() {
    return groupiesApiDataSource(module);
  }

  public static RepositoryModule_GroupiesApiDataSourceFactory create(RepositoryModule module) {
    return new RepositoryModule_GroupiesApiDataSourceFactory(module);
  }

  /**
   * Rejects a null from the module with NullPointerException rather than passing it on.
   */
  public static GroupiesApiDataSource groupiesApiDataSource(RepositoryModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.groupiesApiDataSource());
  }
}
