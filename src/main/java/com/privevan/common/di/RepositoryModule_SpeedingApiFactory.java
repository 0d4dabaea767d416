/*
 * Supplies the SpeedingDataSource that RepositoryModule.speedingApi() builds, through Dagger's
 * Factory interface. The instance get() and the static speedingApi both end in that one module
 * call, and no result is kept between calls.
 */
package com.privevan.common.di;

import com.privevan.ui.speeding.data.api.SpeedingDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RepositoryModule_SpeedingApiFactory implements Factory<SpeedingDataSource> {
  private final RepositoryModule module;

  public RepositoryModule_SpeedingApiFactory(RepositoryModule module) {
    this.module = module;
  }

  @Override
  public SpeedingDataSource get() {
    return speedingApi(module);
  }

  public static RepositoryModule_SpeedingApiFactory create(RepositoryModule module) {
    return new RepositoryModule_SpeedingApiFactory(module);
  }

  public static SpeedingDataSource speedingApi(RepositoryModule instance) {
    // Throws NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(instance.speedingApi());
  }
}
