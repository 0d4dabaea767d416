/*
 * Supplies an ExpertTaskApiDataSource by calling RepositoryModule.expertApiDataSource, which needs
 * no arguments, so only the module is kept.
 */
package com.privevan.common.di;

import com.privevan.ui.tasks.expert.data.ExpertTaskApiDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RepositoryModule_ExpertApiDataSourceFactory implements Factory<ExpertTaskApiDataSource> {
  private final RepositoryModule module;

  public RepositoryModule_ExpertApiDataSourceFactory(RepositoryModule module) {
    this.module = module;
  }

  @Override
  public ExpertTaskApiDataSource get() {
    return expertApiDataSource(module);
  }

  public static RepositoryModule_ExpertApiDataSourceFactory create(RepositoryModule module) {
    return new RepositoryModule_ExpertApiDataSourceFactory(module);
  }

  /**
   * The binding type is ExpertTaskApiDataSource despite the method name. Each call builds a new
   * one, and null raises a NullPointerException.
   */
  public static ExpertTaskApiDataSource expertApiDataSource(RepositoryModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.expertApiDataSource());
  }
}
