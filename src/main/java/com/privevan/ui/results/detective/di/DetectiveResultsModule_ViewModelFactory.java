/*
 * Makes a DetectiveResultViewModel by calling DetectiveResultsModule.viewModel with an activity
 * and a repository drawn from two providers. get resolves both providers and passes them to the
 * static viewModel helper, which rejects a null result from the module. create is how a component
 * builds this factory from its provider fields.
 */
package com.privevan.ui.results.detective.di;

import androidx.fragment.app.FragmentActivity;

import com.privevan.ui.results.detective.DetectiveResultViewModel;
import com.privevan.ui.results.detective.repository.DetectiveResultRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DetectiveResultsModule_ViewModelFactory implements Factory<DetectiveResultViewModel> {
  private final DetectiveResultsModule module;

  private final Provider<FragmentActivity> activityProvider;

  private final Provider<DetectiveResultRepository> detectiveResultRepositoryProvider;

  public DetectiveResultsModule_ViewModelFactory(DetectiveResultsModule module,
      Provider<FragmentActivity> activityProvider,
      Provider<DetectiveResultRepository> detectiveResultRepositoryProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
    this.detectiveResultRepositoryProvider = detectiveResultRepositoryProvider;
  }

  @Override
  public DetectiveResultViewModel get() {
    // The activity is resolved before the repository. Nothing is cached here, so each call runs
    // the module method again unless the caller wraps this factory, as the component does with
    // DoubleCheck.
    return viewModel(module, activityProvider.get(), detectiveResultRepositoryProvider.get());
  }

  public static DetectiveResultsModule_ViewModelFactory create(DetectiveResultsModule module,
      Provider<FragmentActivity> activityProvider,
      Provider<DetectiveResultRepository> detectiveResultRepositoryProvider) {
    return new DetectiveResultsModule_ViewModelFactory(module, activityProvider, detectiveResultRepositoryProvider);
  }

  public static DetectiveResultViewModel viewModel(DetectiveResultsModule instance,
      FragmentActivity activity,
      DetectiveResultRepository detectiveResultRepository) {
    // checkNotNullFromProvides throws a NullPointerException if the module's viewModel method
    // returns null.
    return Preconditions.checkNotNullFromProvides(instance.viewModel(activity, detectiveResultRepository));
  }
}
