/*
 * Supplies a QuestionTaskResultApiDataSource to Dagger by calling
 * RepositoryModule.questionTaskResultApi() on the module held since construction; it has no
 * dependencies of its own.
 */
package com.privevan.common.di;

import com.privevan.ui.results.questiontask.repository.QuestionTaskResultApiDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RepositoryModule_QuestionTaskResultApiFactory implements Factory<QuestionTaskResultApiDataSource> {
  private final RepositoryModule module;

  public RepositoryModule_QuestionTaskResultApiFactory(RepositoryModule module) {
    this.module = module;
  }

  @Override
  public QuestionTaskResultApiDataSource get() {
    return questionTaskResultApi(module);
  }

  public static RepositoryModule_QuestionTaskResultApiFactory create(RepositoryModule module) {
    return new RepositoryModule_QuestionTaskResultApiFactory(module);
  }

  /**
   * Static so it can run without a factory instance; it throws NullPointerException if the module
   * method returns null.
   */
  public static QuestionTaskResultApiDataSource questionTaskResultApi(RepositoryModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.questionTaskResultApi());
  }
}
