/*
 * Produces a TeamResultViewModel.Factory from four inputs: a ResultsRepository, an
 * ImageMatchRepository, a QuestionRepository and game Settings. Each comes from its own provider
 * and is passed, along with the module, to the module's factory method. The instance form holds
 * the providers and resolves them on every get. The static create and factory methods let the
 * component build this object or call the module with values already in hand. Nothing is cached,
 * so each get calls the module again unless the caller wraps this in DoubleCheck.
 */
package com.privevan.ui.results.tabs.teamresult.di;

import com.privevan.api.events.struct.Settings;
import com.privevan.map.ImageMatchRepository;
import com.privevan.map.QuestionRepository;
import com.privevan.ui.results.data.ResultsRepository;
import com.privevan.ui.results.tabs.teamresult.TeamResultViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TeamResultModule_FactoryFactory implements Factory<TeamResultViewModel.Factory> {
  private final TeamResultModule module;

  private final Provider<ResultsRepository> resultsProvider;

  private final Provider<ImageMatchRepository> imageMatchRepositoryProvider;

  private final Provider<QuestionRepository> questionRepositoryProvider;

  private final Provider<Settings> gameSettingsProvider;

  /**
   * Only stores references; no provider is read until get runs.
   */
  public TeamResultModule_FactoryFactory(TeamResultModule module,
      Provider<ResultsRepository> resultsProvider,
      Provider<ImageMatchRepository> imageMatchRepositoryProvider,
      Provider<QuestionRepository> questionRepositoryProvider,
      Provider<Settings> gameSettingsProvider) {
    this.module = module;
    this.resultsProvider = resultsProvider;
    this.imageMatchRepositoryProvider = imageMatchRepositoryProvider;
    this.questionRepositoryProvider = questionRepositoryProvider;
    this.gameSettingsProvider = gameSettingsProvider;
  }

  @Override
  public TeamResultViewModel.Factory get() {
    // Java evaluates arguments left to right, so results is resolved first and settings last; if
    // one provider throws, the ones after it are never asked.
    return factory(module, resultsProvider.get(), imageMatchRepositoryProvider.get(), questionRepositoryProvider.get(), gameSettingsProvider.get());
  }

  public static TeamResultModule_FactoryFactory create(TeamResultModule module,
      Provider<ResultsRepository> resultsProvider,
      Provider<ImageMatchRepository> imageMatchRepositoryProvider,
      Provider<QuestionRepository> questionRepositoryProvider,
      Provider<Settings> gameSettingsProvider) {
    return new TeamResultModule_FactoryFactory(module, resultsProvider, imageMatchRepositoryProvider, questionRepositoryProvider, gameSettingsProvider);
  }

  public static TeamResultViewModel.Factory factory(TeamResultModule instance,
      ResultsRepository results, ImageMatchRepository imageMatchRepository,
      QuestionRepository questionRepository, Settings gameSettings) {
    // A null factory returned by the module becomes a NullPointerException here rather than a null
    // binding.
    return Preconditions.checkNotNullFromProvides(instance.factory(results, imageMatchRepository, questionRepository, gameSettings));
  }
}
