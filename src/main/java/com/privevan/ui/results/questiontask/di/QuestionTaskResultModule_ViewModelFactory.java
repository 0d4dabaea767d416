/*
 * Supplies the question-task result view model by calling the module's viewModel method with an
 * activity and a view-model factory taken from two providers. This factory caches nothing itself:
 * each get asks both providers and the module again. Sharing comes only from the DoubleCheck
 * wrapping the component applies.
 */
package com.privevan.ui.results.questiontask.di;

import androidx.fragment.app.FragmentActivity;

import com.privevan.ui.results.questiontask.QuestionTaskResultViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class QuestionTaskResultModule_ViewModelFactory implements Factory<QuestionTaskResultViewModel> {
  private final QuestionTaskResultModule module;

  private final Provider<FragmentActivity> activityProvider;

  private final Provider<QuestionTaskResultViewModel.Factory> factoryProvider;

  public QuestionTaskResultModule_ViewModelFactory(QuestionTaskResultModule module,
      Provider<FragmentActivity> activityProvider,
      Provider<QuestionTaskResultViewModel.Factory> factoryProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public QuestionTaskResultViewModel get() {
    // The activity is fetched before the factory. Both providers are called on every get.
    return viewModel(module, activityProvider.get(), factoryProvider.get());
  }

  public static QuestionTaskResultModule_ViewModelFactory create(
      QuestionTaskResultModule module, Provider<FragmentActivity> activityProvider,
      Provider<QuestionTaskResultViewModel.Factory> factoryProvider) {
    return new QuestionTaskResultModule_ViewModelFactory(module, activityProvider, factoryProvider);
  }

  /**
   * The static form lets callers pass instances directly without providers, and it applies the
   * same null check as get.
   */
  public static QuestionTaskResultViewModel viewModel(QuestionTaskResultModule instance,
      FragmentActivity activity, QuestionTaskResultViewModel.Factory factory) {
    // Throws NullPointerException if the module's viewModel method returns null.
    return Preconditions.checkNotNullFromProvides(instance.viewModel(activity, factory));
  }
}
