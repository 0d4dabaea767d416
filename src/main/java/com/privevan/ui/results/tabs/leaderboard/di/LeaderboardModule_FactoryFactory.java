/*
 * Produces a LeaderboardViewModel.Factory by fetching a ResultsRepository from its provider and
 * passing it to the module's factory method. Nothing is cached here: get resolves the repository
 * and calls the module every time, so a single instance comes only from wrapping this in
 * DoubleCheck, as the component does.
 */
package com.privevan.ui.results.tabs.leaderboard.di;

import com.privevan.ui.results.data.ResultsRepository;
import com.privevan.ui.results.tabs.leaderboard.LeaderboardViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LeaderboardModule_FactoryFactory implements Factory<LeaderboardViewModel.Factory> {
  private final LeaderboardModule module;

  private final Provider<ResultsRepository> resultsProvider;

  public LeaderboardModule_FactoryFactory(LeaderboardModule module,
      Provider<ResultsRepository> resultsProvider) {
    this.module = module;
    this.resultsProvider = resultsProvider;
  }

  @Override
  public LeaderboardViewModel.Factory get() {
    // The repository is read at the moment get runs, not when this object is created.
    return factory(module, resultsProvider.get());
  }

  public static LeaderboardModule_FactoryFactory create(LeaderboardModule module,
      Provider<ResultsRepository> resultsProvider) {
    return new LeaderboardModule_FactoryFactory(module, resultsProvider);
  }

  public static LeaderboardViewModel.Factory factory(LeaderboardModule instance,
      ResultsRepository results) {
    // A null result from the module method becomes a NullPointerException instead of a null
    // binding.
    return Preconditions.checkNotNullFromProvides(instance.factory(results));
  }
}
