/*
 * Produces a TeamResultViewModel by passing a Fragment and a TeamResultViewModel.Factory to the
 * module's vm method. Both values are pulled from providers when get runs. The static vm method
 * serves callers that already hold the two values.
 */
package com.privevan.ui.results.tabs.teamresult.di;

import androidx.fragment.app.Fragment;

import com.privevan.ui.results.tabs.teamresult.TeamResultViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TeamResultModule_VmFactory implements Factory<TeamResultViewModel> {
  private final TeamResultModule module;

  private final Provider<Fragment> fragmentProvider;

  private final Provider<TeamResultViewModel.Factory> factoryProvider;

  public TeamResultModule_VmFactory(TeamResultModule module, Provider<Fragment> fragmentProvider,
      Provider<TeamResultViewModel.Factory> factoryProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public TeamResultViewModel get() {
    // Reads the fragment provider first and the factory provider second, again on every get, so
    // whether the view model is reused depends on the providers passed in.
    return vm(module, fragmentProvider.get(), factoryProvider.get());
  }

  public static TeamResultModule_VmFactory create(TeamResultModule module,
      Provider<Fragment> fragmentProvider,
      Provider<TeamResultViewModel.Factory> factoryProvider) {
    return new TeamResultModule_VmFactory(module, fragmentProvider, factoryProvider);
  }

  public static TeamResultViewModel vm(TeamResultModule instance, Fragment fragment,
      TeamResultViewModel.Factory factory) {
    // A null result from the module becomes a NullPointerException instead of being injected.
    return Preconditions.checkNotNullFromProvides(instance.vm(fragment, factory));
  }
}
