/*
 * Supplies a FilterSettingsViewModel.Factory by calling the module's viewmodelFactory method,
 * which takes no inputs, on each get.
 */
package com.privevan.ui.filter.di;

import com.privevan.ui.filter.FilterSettingsViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FilterSettingsModule_ViewmodelFactoryFactory implements Factory<FilterSettingsViewModel.Factory> {
  private final FilterSettingsModule module;

  public FilterSettingsModule_ViewmodelFactoryFactory(FilterSettingsModule module) {
    this.module = module;
  }

  @Override
  public FilterSettingsViewModel.Factory get() {
    return viewmodelFactory(module);
  }

  public static FilterSettingsModule_ViewmodelFactoryFactory create(FilterSettingsModule module) {
    return new FilterSettingsModule_ViewmodelFactoryFactory(module);
  }

  public static FilterSettingsViewModel.Factory viewmodelFactory(FilterSettingsModule instance) {
    // Throws NullPointerException if the module returns null, so callers never receive a null
    // factory.
    return Preconditions.checkNotNullFromProvides(instance.viewmodelFactory());
  }
}
