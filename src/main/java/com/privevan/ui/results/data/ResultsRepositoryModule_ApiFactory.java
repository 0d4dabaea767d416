/*
 * A Dagger factory that returns the ResultsApiDataSource built by ResultsRepositoryModule.api,
 * calling the module again on every get.
 */
package com.privevan.ui.results.data;

import com.privevan.ui.results.data.api.ResultsApiDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ResultsRepositoryModule_ApiFactory implements Factory<ResultsApiDataSource> {
  private final ResultsRepositoryModule module;

  public ResultsRepositoryModule_ApiFactory(ResultsRepositoryModule module) {
    this.module = module;
  }

  @Override
  public ResultsApiDataSource get() {
    return api(module);
  }

  public static ResultsRepositoryModule_ApiFactory create(ResultsRepositoryModule module) {
    return new ResultsRepositoryModule_ApiFactory(module);
  }

  public static ResultsApiDataSource api(ResultsRepositoryModule instance) {
    // checkNotNullFromProvides throws a NullPointerException when api returns null, so consumers
    // such as the repository factory never receive null.
    return Preconditions.checkNotNullFromProvides(instance.api());
  }
}
