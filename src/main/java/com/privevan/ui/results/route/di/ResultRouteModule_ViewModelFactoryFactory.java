/*
 * Supplies the route result view-model factory by giving the module a map repository taken from
 * its provider. Each get reads the provider and calls the module again. Caching is left to the
 * component's DoubleCheck wrapper.
 */
package com.privevan.ui.results.route.di;

import com.privevan.map.MapRepository;
import com.privevan.ui.results.route.ResultRouteViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ResultRouteModule_ViewModelFactoryFactory implements Factory<ResultRouteViewModel.Factory> {
  private final ResultRouteModule module;

  private final Provider<MapRepository> mapRepositoryProvider;

  public ResultRouteModule_ViewModelFactoryFactory(ResultRouteModule module,
      Provider<MapRepository> mapRepositoryProvider) {
    this.module = module;
    this.mapRepositoryProvider = mapRepositoryProvider;
  }

  @Override
  public ResultRouteViewModel.Factory get() {
    // The map repository is fetched only when get runs, not when this factory is created.
    return viewModelFactory(module, mapRepositoryProvider.get());
  }

  public static ResultRouteModule_ViewModelFactoryFactory create(ResultRouteModule module,
      Provider<MapRepository> mapRepositoryProvider) {
    return new ResultRouteModule_ViewModelFactoryFactory(module, mapRepositoryProvider);
  }

  public static ResultRouteViewModel.Factory viewModelFactory(ResultRouteModule instance,
      MapRepository mapRepository) {
    // A null factory from the module throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.viewModelFactory(mapRepository));
  }
}
