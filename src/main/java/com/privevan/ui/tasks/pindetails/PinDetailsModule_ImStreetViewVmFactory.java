/*
 * Supplies the ImageMatchViewModel for the street-view photo-match screen as a Dagger Factory.
 * get() takes the activity and an ImageMatchViewModel.Factory from their providers and passes both
 * to PinDetailsModule.imStreetViewVm. The static imStreetViewVm lets a caller skip the provider
 * layer.
 */
package com.privevan.ui.tasks.pindetails;

import androidx.fragment.app.FragmentActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class PinDetailsModule_ImStreetViewVmFactory implements Factory<ImageMatchViewModel> {
  private final PinDetailsModule module;

  private final Provider<FragmentActivity> fragmentActivityProvider;

  private final Provider<ImageMatchViewModel.Factory> factoryProvider;

  public PinDetailsModule_ImStreetViewVmFactory(PinDetailsModule module, Provider<FragmentActivity> fragmentActivityProvider, Provider<ImageMatchViewModel.Factory> factoryProvider) {
    this.module = module;
    this.fragmentActivityProvider = fragmentActivityProvider;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public ImageMatchViewModel get() {
    // This class keeps no instance of its own, so each get() asks the module method again with
    // fresh values from both providers.
    return imStreetViewVm(module, fragmentActivityProvider.get(), factoryProvider.get());
  }

  public static PinDetailsModule_ImStreetViewVmFactory create(PinDetailsModule module, Provider<FragmentActivity> fragmentActivityProvider, Provider<ImageMatchViewModel.Factory> factoryProvider) {
    return new PinDetailsModule_ImStreetViewVmFactory(module, fragmentActivityProvider, factoryProvider);
  }

  public static ImageMatchViewModel imStreetViewVm(PinDetailsModule instance, FragmentActivity fragmentActivity, ImageMatchViewModel.Factory factory) {
    // checkNotNullFromProvides throws if the module method returns null, so receivers can treat
    // the view model as non-null.
    return Preconditions.checkNotNullFromProvides(instance.imStreetViewVm(fragmentActivity, factory));
  }
}
