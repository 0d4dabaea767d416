/*
 * Produces a RulesViewModel.Factory by handing a RulesRepository from its provider to
 * RulesModule.viewModelFactory.
 */
package com.privevan.ui.rules.di;

import com.privevan.ui.rules.RulesRepository;
import com.privevan.ui.rules.RulesViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RulesModule_ViewModelFactoryFactory implements Factory<RulesViewModel.Factory> {
  private final RulesModule module;

  private final Provider<RulesRepository> rulesRepositoryProvider;

  public RulesModule_ViewModelFactoryFactory(RulesModule module,
      Provider<RulesRepository> rulesRepositoryProvider) {
    this.module = module;
    this.rulesRepositoryProvider = rulesRepositoryProvider;
  }

  @Override
  public RulesViewModel.Factory get() {
    return viewModelFactory(module, rulesRepositoryProvider.get());
  }

  public static RulesModule_ViewModelFactoryFactory create(RulesModule module,
      Provider<RulesRepository> rulesRepositoryProvider) {
    return new RulesModule_ViewModelFactoryFactory(module, rulesRepositoryProvider);
  }

  /**
   * Throws NullPointerException when the module returns null for the factory, so a null never
   * reaches the view model step.
   */
  public static RulesViewModel.Factory viewModelFactory(RulesModule instance,
      RulesRepository rulesRepository) {
    return Preconditions.checkNotNullFromProvides(instance.viewModelFactory(rulesRepository));
  }
}
