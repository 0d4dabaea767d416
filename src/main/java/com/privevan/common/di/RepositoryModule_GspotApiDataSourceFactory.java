/*
 * Supplies a GspotApiDataSource to Dagger by calling RepositoryModule.gspotApiDataSource() on the
 * module stored at construction, with nothing cached between get() calls.
 */
package com.privevan.common.di;

import com.privevan.ui.tasks.gspot.data.GspotApiDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RepositoryModule_GspotApiDataSourceFactory implements Factory<GspotApiDataSource> {
  private final RepositoryModule module;

  public RepositoryModule_GspotApiDataSourceFactory(RepositoryModule module) {
    this.module = module;
  }

  @Override
  public GspotApiDataSource get() {
    return gspotApiDataSource(module);
  }

  public static RepositoryModule_GspotApiDataSourceFactory create(RepositoryModule module) {
    return new RepositoryModule_GspotApiDataSourceFactory(module);
  }

  /**
   * If the module method returns null, this throws NullPointerException instead of returning it.
   */
  public static GspotApiDataSource gspotApiDataSource(RepositoryModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.gspotApiDataSource());
  }
}
