/*
 * Supplies the question-task result view-model factory by passing a repository, taken from its
 * provider, to the module's viewModelFactory method. Each get reads the repository provider and
 * calls the module anew. In the component this factory sits behind DoubleCheck, so the repository
 * is requested only once per component.
 */
package com.privevan.ui.results.questiontask.di;

import com.privevan.ui.results.questiontask.QuestionTaskResultViewModel;
import com.privevan.ui.results.questiontask.repository.QuestionTaskResultRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class QuestionTaskResultModule_ViewModelFactoryFactory implements Factory<QuestionTaskResultViewModel.Factory> {
  private final QuestionTaskResultModule module;

  private final Provider<QuestionTaskResultRepository> questionTaskResultRepositoryProvider;

  public QuestionTaskResultModule_ViewModelFactoryFactory(QuestionTaskResultModule module,
      Provider<QuestionTaskResultRepository> questionTaskResultRepositoryProvider) {
    this.module = module;
    this.questionTaskResultRepositoryProvider = questionTaskResultRepositoryProvider;
  }

  @Override
  public QuestionTaskResultViewModel.Factory get() {
    // The repository is resolved at call time, not at construction, so the game component is not
    // touched until the first get.
    return viewModelFactory(module, questionTaskResultRepositoryProvider.get());
  }

  public static QuestionTaskResultModule_ViewModelFactoryFactory create(
      QuestionTaskResultModule module,
      Provider<QuestionTaskResultRepository> questionTaskResultRepositoryProvider) {
    return new QuestionTaskResultModule_ViewModelFactoryFactory(module, questionTaskResultRepositoryProvider);
  }

  public static QuestionTaskResultViewModel.Factory viewModelFactory(
      QuestionTaskResultModule instance,
      QuestionTaskResultRepository questionTaskResultRepository) {
    // Throws NullPointerException if the module returns a null factory, instead of letting null
    // reach the view model provider.
    return Preconditions.checkNotNullFromProvides(instance.viewModelFactory(questionTaskResultRepository));
  }
}
