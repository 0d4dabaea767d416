/*
 * Supplies a TesterFeedbackViewModel by passing the current FragmentActivity and a
 * TesterFeedbackViewModel.Factory to FeedbackModule.viewModel. get() fetches both from their
 * providers on each call, and the static viewModel helper makes the module call and checks the
 * result.
 */
package com.privevan.ui.feedback.di;

import androidx.fragment.app.FragmentActivity;

import com.privevan.ui.feedback.TesterFeedbackViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FeedbackModule_ViewModelFactory implements Factory<TesterFeedbackViewModel> {
  private final FeedbackModule module;

  private final Provider<FragmentActivity> activityProvider;

  private final Provider<TesterFeedbackViewModel.Factory> factoryProvider;

  public FeedbackModule_ViewModelFactory(FeedbackModule module,
      Provider<FragmentActivity> activityProvider,
      Provider<TesterFeedbackViewModel.Factory> factoryProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public TesterFeedbackViewModel get() {
    // Each call reaches the module again, so caching is left to the DoubleCheck wrapper the
    // component puts around this factory.
    return viewModel(module, activityProvider.get(), factoryProvider.get());
  }

  public static FeedbackModule_ViewModelFactory create(FeedbackModule module,
      Provider<FragmentActivity> activityProvider,
      Provider<TesterFeedbackViewModel.Factory> factoryProvider) {
    return new FeedbackModule_ViewModelFactory(module, activityProvider, factoryProvider);
  }

  public static TesterFeedbackViewModel viewModel(FeedbackModule instance,
      FragmentActivity activity, TesterFeedbackViewModel.Factory factory) {
    // A null from the module raises an exception here rather than reaching the activity's vm
    // field.
    return Preconditions.checkNotNullFromProvides(instance.viewModel(activity, factory));
  }
}
