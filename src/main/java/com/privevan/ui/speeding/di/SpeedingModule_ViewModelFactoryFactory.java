/*
 * Builds a SpeedingViewModel.Factory by handing a SpeedingRepository to the module's
 * viewModelFactory method. This class keeps no result, so each get() reads the repository provider
 * again and makes a fresh call to the module through the static helper.
 */
package com.privevan.ui.speeding.di;

import com.privevan.ui.speeding.SpeedingRepository;
import com.privevan.ui.speeding.SpeedingViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SpeedingModule_ViewModelFactoryFactory implements Factory<SpeedingViewModel.Factory> {
  private final SpeedingModule module;

  private final Provider<SpeedingRepository> feedbackRepositoryProvider;

  public SpeedingModule_ViewModelFactoryFactory(SpeedingModule module,
      Provider<SpeedingRepository> feedbackRepositoryProvider) {
    this.module = module;
    this.feedbackRepositoryProvider = feedbackRepositoryProvider;
  }

  @Override
  public SpeedingViewModel.Factory get() {
    return viewModelFactory(module, feedbackRepositoryProvider.get());
  }

  public static SpeedingModule_ViewModelFactoryFactory create(SpeedingModule module,
      Provider<SpeedingRepository> feedbackRepositoryProvider) {
    return new SpeedingModule_ViewModelFactoryFactory(module, feedbackRepositoryProvider);
  }

  public static SpeedingViewModel.Factory viewModelFactory(SpeedingModule instance,
      SpeedingRepository feedbackRepository) {
    // A null result from the module fails fast with a NullPointerException instead of reaching the
    // caller.
    return Preconditions.checkNotNullFromProvides(instance.viewModelFactory(feedbackRepository));
  }
}
