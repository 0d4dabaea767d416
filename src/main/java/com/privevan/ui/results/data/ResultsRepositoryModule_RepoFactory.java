/*
 * Produces a ResultsRepository from ResultsRepositoryModule.repo and feeds it a
 * ResultsApiDataSource drawn from apiProvider. ResultsRepositoryModule_ApiFactory can serve as
 * that provider. Each get first resolves the api and then passes it to repo.
 */
package com.privevan.ui.results.data;

import com.privevan.ui.results.data.api.ResultsApiDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ResultsRepositoryModule_RepoFactory implements Factory<ResultsRepository> {
  private final ResultsRepositoryModule module;

  private final Provider<ResultsApiDataSource> apiProvider;

  public ResultsRepositoryModule_RepoFactory(ResultsRepositoryModule module,
      Provider<ResultsApiDataSource> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public ResultsRepository get() {
    // Nothing is cached here, so two get calls call apiProvider twice and invoke repo twice.
    return repo(module, apiProvider.get());
  }

  public static ResultsRepositoryModule_RepoFactory create(ResultsRepositoryModule module,
      Provider<ResultsApiDataSource> apiProvider) {
    return new ResultsRepositoryModule_RepoFactory(module, apiProvider);
  }

  public static ResultsRepository repo(ResultsRepositoryModule instance, ResultsApiDataSource api) {
    // Throws a NullPointerException if repo returns null.
    return Preconditions.checkNotNullFromProvides(instance.repo(api));
  }
}
