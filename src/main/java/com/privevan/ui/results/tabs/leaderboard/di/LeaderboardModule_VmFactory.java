/*
 * Produces a LeaderboardViewModel by passing a Fragment and a LeaderboardViewModel.Factory to the
 * module's vm method. Both values are pulled from providers at the moment get runs. The static vm
 * method lets callers skip the providers and pass the two values directly.
 */
package com.privevan.ui.results.tabs.leaderboard.di;

import androidx.fragment.app.Fragment;

import com.privevan.ui.results.tabs.leaderboard.LeaderboardViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LeaderboardModule_VmFactory implements Factory<LeaderboardViewModel> {
  private final LeaderboardModule module;

  private final Provider<Fragment> fragmentProvider;

  private final Provider<LeaderboardViewModel.Factory> factoryProvider;

  public LeaderboardModule_VmFactory(LeaderboardModule module,
      Provider<Fragment> fragmentProvider,
      Provider<LeaderboardViewModel.Factory> factoryProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public LeaderboardViewModel get() {
    // Reads the fragment provider before the factory provider. Both are read again on every get,
    // so any caching depends on the providers passed in.
    return vm(module, fragmentProvider.get(), factoryProvider.get());
  }

  public static LeaderboardModule_VmFactory create(LeaderboardModule module,
      Provider<Fragment> fragmentProvider,
      Provider<LeaderboardViewModel.Factory> factoryProvider) {
    return new LeaderboardModule_VmFactory(module, fragmentProvider, factoryProvider);
  }

  public static LeaderboardViewModel vm(LeaderboardModule instance, Fragment fragment,
      LeaderboardViewModel.Factory factory) {
    // A null result from the module becomes a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.vm(fragment, factory));
  }
}
