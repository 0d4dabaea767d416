/*
 * Builds a QuestionTaskResultRepository from a QuestionTaskResultApiDataSource and a
 * MapDbDataSource, so question-task results draw on both the results API type and the map database
 * type. get() resolves apiProvider, then mapDbProvider, and passes both to
 * RepositoryModule.questionTaskResultRepository().
 */
package com.privevan.common.di;

import com.privevan.map.data.database.MapDbDataSource;
import com.privevan.ui.results.questiontask.repository.QuestionTaskResultApiDataSource;
import com.privevan.ui.results.questiontask.repository.QuestionTaskResultRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_QuestionTaskResultRepositoryFactory implements Factory<QuestionTaskResultRepository> {
  private final RepositoryModule module;

  private final Provider<QuestionTaskResultApiDataSource> apiProvider;

  private final Provider<MapDbDataSource> mapDbProvider;

  public RepositoryModule_QuestionTaskResultRepositoryFactory(RepositoryModule module, Provider<QuestionTaskResultApiDataSource> apiProvider, Provider<MapDbDataSource> mapDbProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.mapDbProvider = mapDbProvider;
  }

  @Override
  public QuestionTaskResultRepository get() {
    // If apiProvider.get() throws, mapDbProvider is never asked and the module is not called;
    // nothing is kept between calls.
    return questionTaskResultRepository(module, apiProvider.get(), mapDbProvider.get());
  }

  public static RepositoryModule_QuestionTaskResultRepositoryFactory create(RepositoryModule module, Provider<QuestionTaskResultApiDataSource> apiProvider, Provider<MapDbDataSource> mapDbProvider) {
    return new RepositoryModule_QuestionTaskResultRepositoryFactory(module, apiProvider, mapDbProvider);
  }

  public static QuestionTaskResultRepository questionTaskResultRepository(RepositoryModule instance, QuestionTaskResultApiDataSource api, MapDbDataSource mapDb) {
    // A null result from the module becomes NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.questionTaskResultRepository(api, mapDb));
  }
}
