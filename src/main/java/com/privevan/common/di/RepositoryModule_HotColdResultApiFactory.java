/*
 * Supplies a GspotResultDataSource to Dagger via RepositoryModule.hotColdResultApi(), called on
 * the module stored at construction each time get() runs.
 */
package com.privevan.common.di;

import com.privevan.ui.results.gspot.repository.GspotResultDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RepositoryModule_HotColdResultApiFactory implements Factory<GspotResultDataSource> {
  private final RepositoryModule module;

  public RepositoryModule_HotColdResultApiFactory(RepositoryModule module) {
    this.module = module;
  }

  @Override
  public GspotResultDataSource get() {
    return hotColdResultApi(module);
  }

  public static RepositoryModule_HotColdResultApiFactory create(RepositoryModule module) {
    return new RepositoryModule_HotColdResultApiFactory(module);
  }

  /**
   * Throws NullPointerException when the module method returns null, so no null data source
   * escapes.
   */
  public static GspotResultDataSource hotColdResultApi(RepositoryModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.hotColdResultApi());
  }
}
