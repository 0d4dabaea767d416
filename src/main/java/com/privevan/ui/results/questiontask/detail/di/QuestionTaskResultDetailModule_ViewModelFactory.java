/*
 * Supplies a QuestionTaskResultDetailViewModel by resolving the activity and the view-model
 * factory from their providers and passing them to the module's viewModel method. Nothing is
 * cached here; the detail component wraps this in DoubleCheck to share one view model.
 */
package com.privevan.ui.results.questiontask.detail.di;

import androidx.fragment.app.FragmentActivity;

import com.privevan.ui.results.questiontask.detail.QuestionTaskResultDetailViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class QuestionTaskResultDetailModule_ViewModelFactory implements Factory<QuestionTaskResultDetailViewModel> {
  private final QuestionTaskResultDetailModule module;

  private final Provider<FragmentActivity> activityProvider;

  private final Provider<QuestionTaskResultDetailViewModel.Factory> factoryProvider;

  public QuestionTaskResultDetailModule_ViewModelFactory(QuestionTaskResultDetailModule module,
      Provider<FragmentActivity> activityProvider,
      Provider<QuestionTaskResultDetailViewModel.Factory> factoryProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public QuestionTaskResultDetailViewModel get() {
    // Each get() reads both providers again, activity first and factory second. When those
    // providers are memoized, they return the same objects each time.
    return viewModel(module, activityProvider.get(), factoryProvider.get());
  }

  public static QuestionTaskResultDetailModule_ViewModelFactory create(
      QuestionTaskResultDetailModule module, Provider<FragmentActivity> activityProvider,
      Provider<QuestionTaskResultDetailViewModel.Factory> factoryProvider) {
    return new QuestionTaskResultDetailModule_ViewModelFactory(module, activityProvider, factoryProvider);
  }

  public static QuestionTaskResultDetailViewModel viewModel(QuestionTaskResultDetailModule instance,
      FragmentActivity activity, QuestionTaskResultDetailViewModel.Factory factory) {
    // Static entry point used by get(). It throws NullPointerException when the module's method
    // returns null.
    return Preconditions.checkNotNullFromProvides(instance.viewModel(activity, factory));
  }
}
