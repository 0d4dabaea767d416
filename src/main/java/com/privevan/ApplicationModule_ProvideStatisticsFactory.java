/*
 * Wraps ApplicationModule.provideStatistics as a Dagger Factory. Each get builds a new Statistics
 * through the module, with a null check on the result, so any single shared instance comes from
 * caching outside this class.
 */
package com.privevan;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ApplicationModule_ProvideStatisticsFactory implements Factory<Statistics> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideStatisticsFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public Statistics get() {
    return provideStatistics(module);
  }

  public static ApplicationModule_ProvideStatisticsFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideStatisticsFactory(module);
  }

  public static Statistics provideStatistics(ApplicationModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideStatistics());
  }
}
