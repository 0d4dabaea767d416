/*
 * Supplies an ImageMatchResultDetailViewModel by taking the activity and a view-model factory from
 * two providers and passing them to the detail module's viewModel method. The component wraps this
 * in DoubleCheck, so its get normally runs once per component.
 */
package com.privevan.ui.results.imagematch.detail.di;

import androidx.fragment.app.FragmentActivity;

import com.privevan.ui.results.imagematch.detail.ImageMatchResultDetailViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ImageMatchResultDetailModule_ViewModelFactory implements Factory<ImageMatchResultDetailViewModel> {
  private final ImageMatchResultDetailModule module;

  private final Provider<FragmentActivity> activityProvider;

  private final Provider<ImageMatchResultDetailViewModel.Factory> factoryProvider;

  public ImageMatchResultDetailModule_ViewModelFactory(ImageMatchResultDetailModule module,
      Provider<FragmentActivity> activityProvider,
      Provider<ImageMatchResultDetailViewModel.Factory> factoryProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public ImageMatchResultDetailViewModel get() {
    // The activity is fetched before the factory; both come from providers, so a provider that
    // builds on demand does its work here.
    return viewModel(module, activityProvider.get(), factoryProvider.get());
  }

  public static ImageMatchResultDetailModule_ViewModelFactory create(
      ImageMatchResultDetailModule module, Provider<FragmentActivity> activityProvider,
      Provider<ImageMatchResultDetailViewModel.Factory> factoryProvider) {
    return new ImageMatchResultDetailModule_ViewModelFactory(module, activityProvider, factoryProvider);
  }

  public static ImageMatchResultDetailViewModel viewModel(ImageMatchResultDetailModule instance,
      FragmentActivity activity, ImageMatchResultDetailViewModel.Factory factory) {
    // A null view model from the module throws NullPointerException, so callers of this method
    // never see null.
    return Preconditions.checkNotNullFromProvides(instance.viewModel(activity, factory));
  }
}
