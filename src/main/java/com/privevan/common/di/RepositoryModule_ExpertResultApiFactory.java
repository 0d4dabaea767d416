/*
 * Supplies an ExpertResultDataSource to Dagger by delegating to
 * RepositoryModule.expertResultApi(). get() and the static helper both use the one module instance
 * given at construction.
 */
package com.privevan.common.di;

import com.privevan.ui.results.expert.repository.ExpertResultDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RepositoryModule_ExpertResultApiFactory implements Factory<ExpertResultDataSource> {
  private final RepositoryModule module;

  public RepositoryModule_ExpertResultApiFactory(RepositoryModule module) {
    this.module = module;
  }

  @Override
  public ExpertResultDataSource get() {
    return expertResultApi(module);
  }

  public static RepositoryModule_ExpertResultApiFactory create(RepositoryModule module) {
    return new RepositoryModule_ExpertResultApiFactory(module);
  }

  /**
   * Throws NullPointerException if the module method returns null, so callers never receive a null
   * data source from here.
   */
  public static ExpertResultDataSource expertResultApi(RepositoryModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.expertResultApi());
  }
}
