/*
 * Supplies an ImageMatchResultViewModel by asking the activity and view-model factory providers
 * for their values and passing both to the module's viewModel method. get() does no caching of its
 * own; the component wraps this factory in DoubleCheck for that.
 */
package com.privevan.ui.results.imagematch.di;

import androidx.fragment.app.FragmentActivity;

import com.privevan.ui.results.imagematch.ImageMatchResultViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ImageMatchResultModule_ViewModelFactory implements Factory<ImageMatchResultViewModel> {
  private final ImageMatchResultModule module;

  private final Provider<FragmentActivity> activityProvider;

  private final Provider<ImageMatchResultViewModel.Factory> factoryProvider;

  public ImageMatchResultModule_ViewModelFactory(ImageMatchResultModule module,
      Provider<FragmentActivity> activityProvider,
      Provider<ImageMatchResultViewModel.Factory> factoryProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public ImageMatchResultViewModel get() {
    // Both providers are read on every call, in this order: activity first, then factory.
    return viewModel(module, activityProvider.get(), factoryProvider.get());
  }

  public static ImageMatchResultModule_ViewModelFactory create(ImageMatchResultModule module,
      Provider<FragmentActivity> activityProvider,
      Provider<ImageMatchResultViewModel.Factory> factoryProvider) {
    return new ImageMatchResultModule_ViewModelFactory(module, activityProvider, factoryProvider);
  }

  public static ImageMatchResultViewModel viewModel(ImageMatchResultModule instance,
      FragmentActivity activity, ImageMatchResultViewModel.Factory factory) {
    // A null return from the module's method throws NullPointerException here. The static form
    // lets callers pass arguments they already hold, without going through providers.
    return Preconditions.checkNotNullFromProvides(instance.viewModel(activity, factory));
  }
}
