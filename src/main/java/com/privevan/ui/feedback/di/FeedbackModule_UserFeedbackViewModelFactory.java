/*
 * Supplies a PlayerFeedbackViewModel built by FeedbackModule.userFeedbackViewModel from the
 * current FragmentActivity and a PlayerFeedbackViewModel.Factory. get() resolves both providers on
 * each call and passes them to the static helper, which the component can also call directly.
 */
package com.privevan.ui.feedback.di;

import androidx.fragment.app.FragmentActivity;

import com.privevan.ui.user_feedback.PlayerFeedbackViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FeedbackModule_UserFeedbackViewModelFactory implements Factory<PlayerFeedbackViewModel> {
  private final FeedbackModule module;

  private final Provider<FragmentActivity> activityProvider;

  private final Provider<PlayerFeedbackViewModel.Factory> factoryProvider;

  public FeedbackModule_UserFeedbackViewModelFactory(FeedbackModule module,
      Provider<FragmentActivity> activityProvider,
      Provider<PlayerFeedbackViewModel.Factory> factoryProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public PlayerFeedbackViewModel get() {
    // The activity is resolved before the factory. In the component both are DoubleCheck-cached,
    // so repeated calls pass the same two objects.
    return userFeedbackViewModel(module, activityProvider.get(), factoryProvider.get());
  }

  public static FeedbackModule_UserFeedbackViewModelFactory create(
      FeedbackModule module, Provider<FragmentActivity> activityProvider,
      Provider<PlayerFeedbackViewModel.Factory> factoryProvider) {
    return new FeedbackModule_UserFeedbackViewModelFactory(module, activityProvider, factoryProvider);
  }

  public static PlayerFeedbackViewModel userFeedbackViewModel(
      FeedbackModule instance, FragmentActivity activity,
      PlayerFeedbackViewModel.Factory factory) {
    // checkNotNullFromProvides throws if the module method returns null, so callers never receive
    // a null view model.
    return Preconditions.checkNotNullFromProvides(instance.userFeedbackViewModel(activity, factory));
  }
}
