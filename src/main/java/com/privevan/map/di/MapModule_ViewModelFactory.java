/*
 * Produces the MapViewModel by passing a Fragment and a MapViewModel.Factory to
 * MapModule.viewModel. Both inputs are resolved from their providers only when get runs, and the
 * static method calls the module and rejects a null result. In DaggerMapComponent both input
 * providers and this factory are wrapped in DoubleCheck, so the view model is built once per
 * component.
 */
package com.privevan.map.di;

import androidx.fragment.app.Fragment;

import com.privevan.map.MapViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MapModule_ViewModelFactory implements Factory<MapViewModel> {
  private final MapModule module;

  private final Provider<Fragment> fragmentProvider;

  private final Provider<MapViewModel.Factory> factoryProvider;

  public MapModule_ViewModelFactory(MapModule module, Provider<Fragment> fragmentProvider,
      Provider<MapViewModel.Factory> factoryProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public MapViewModel get() {
    // The fragment is fetched before the factory, so a failure resolving the fragment stops the
    // call before any factory work starts.
    return viewModel(module, fragmentProvider.get(), factoryProvider.get());
  }

  public static MapModule_ViewModelFactory create(MapModule module,
      Provider<Fragment> fragmentProvider, Provider<MapViewModel.Factory> factoryProvider) {
    return new MapModule_ViewModelFactory(module, fragmentProvider, factoryProvider);
  }

  public static MapViewModel viewModel(MapModule instance, Fragment fragment,
      MapViewModel.Factory factory) {
    // Throws NullPointerException if the module returns null instead of handing null to the
    // fragment.
    return Preconditions.checkNotNullFromProvides(instance.viewModel(fragment, factory));
  }
}
