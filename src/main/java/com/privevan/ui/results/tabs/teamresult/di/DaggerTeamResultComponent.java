/*
 * Builds the object graph for a TeamResultFragment from a FragmentModule, a TeamResultModule and a
 * GameComponent, and all three are required. initialize wires four providers that each delegate to
 * the GameComponent: results, image matches, questions and game settings. These feed a cached
 * TeamResultViewModel.Factory provider, which together with the cached fragment provider feeds a
 * cached view-model provider. inject reads that last provider and stores the value on the
 * fragment, so every injection through one component instance receives the same view model.
 */
package com.privevan.ui.results.tabs.teamresult.di;

import androidx.fragment.app.Fragment;

import com.privevan.api.events.struct.Settings;
import com.privevan.common.di.FragmentModule;
import com.privevan.common.di.FragmentModule_FragmentFactory;
import com.privevan.map.ImageMatchRepository;
import com.privevan.map.QuestionRepository;
import com.privevan.ui.GameComponent;
import com.privevan.ui.results.data.ResultsRepository;
import com.privevan.ui.results.tabs.teamresult.TeamResultFragment;
import com.privevan.ui.results.tabs.teamresult.TeamResultFragment_MembersInjector;
import com.privevan.ui.results.tabs.teamresult.TeamResultViewModel;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerTeamResultComponent implements TeamResultComponent {
  private Provider<Fragment> fragmentProvider;

  private Provider<ResultsRepository> resultsRepositoryProvider;

  private Provider<ImageMatchRepository> imageMatchRepositoryProvider;

  private Provider<QuestionRepository> questionRepositoryProvider;

  private Provider<Settings> gameSettingsProvider;

  private Provider<TeamResultViewModel.Factory> factoryProvider;

  private Provider<TeamResultViewModel> vmProvider;

  private final DaggerTeamResultComponent teamResultComponent = this;

  private DaggerTeamResultComponent(FragmentModule fragmentModuleParam,
      TeamResultModule teamResultModuleParam, GameComponent gameComponentParam) {

    initialize(fragmentModuleParam, teamResultModuleParam, gameComponentParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final FragmentModule fragmentModuleParam,
      final TeamResultModule teamResultModuleParam, final GameComponent gameComponentParam) {
    this.fragmentProvider = DoubleCheck.provider(FragmentModule_FragmentFactory.create(fragmentModuleParam));
    // These four adapters are not cached, and each get calls the matching GameComponent method
    // again. Through this component they are read at most once, because the factory provider that
    // consumes them is cached.
    this.resultsRepositoryProvider = new com_privevan_ui_GameComponent_resultsRepository(gameComponentParam);
    this.imageMatchRepositoryProvider = new com_privevan_ui_GameComponent_imageMatchRepository(gameComponentParam);
    this.questionRepositoryProvider = new com_privevan_ui_GameComponent_questionRepository(gameComponentParam);
    this.gameSettingsProvider = new com_privevan_ui_GameComponent_gameSettings(gameComponentParam);
    // Must come after the four adapter assignments above; if it ran earlier, it would capture null
    // fields.
    this.factoryProvider = DoubleCheck.provider(TeamResultModule_FactoryFactory.create(teamResultModuleParam, resultsRepositoryProvider, imageMatchRepositoryProvider, questionRepositoryProvider, gameSettingsProvider));
    // Same ordering rule: fragmentProvider and factoryProvider must already be assigned.
    // DoubleCheck then keeps the first view model for the life of this component.
    this.vmProvider = DoubleCheck.provider(TeamResultModule_VmFactory.create(teamResultModuleParam, fragmentProvider, factoryProvider));
  }

  @Override
  public void inject(TeamResultFragment fragment) {
    injectTeamResultFragment(fragment);
  }

  private TeamResultFragment injectTeamResultFragment(TeamResultFragment instance) {
    // The first call builds the factory from all four GameComponent values and then builds the
    // view model. Later calls reuse both cached results.
    TeamResultFragment_MembersInjector.injectVm(instance, vmProvider.get());
    return instance;
  }

  public static final class Builder {
    private FragmentModule fragmentModule;

    private TeamResultModule teamResultModule;

    private GameComponent gameComponent;

    private Builder() {
    }

    /**
     * Each setter throws NullPointerException on null at once and returns the builder for
     * chaining.
     */
    public Builder fragmentModule(FragmentModule fragmentModule) {
      this.fragmentModule = Preconditions.checkNotNull(fragmentModule);
      return this;
    }

    public Builder teamResultModule(TeamResultModule teamResultModule) {
      this.teamResultModule = Preconditions.checkNotNull(teamResultModule);
      return this;
    }

    public Builder gameComponent(GameComponent gameComponent) {
      this.gameComponent = Preconditions.checkNotNull(gameComponent);
      return this;
    }

    /**
     * No default TeamResultModule is created here. build throws IllegalStateException for the
     * first missing input, checked in the order fragment module, team-result module, game
     * component.
     */
    public TeamResultComponent build() {
      Preconditions.checkBuilderRequirement(fragmentModule, FragmentModule.class);
      Preconditions.checkBuilderRequirement(teamResultModule, TeamResultModule.class);
      Preconditions.checkBuilderRequirement(gameComponent, GameComponent.class);
      return new DaggerTeamResultComponent(fragmentModule, teamResultModule, gameComponent);
    }
  }

  private static final class com_privevan_ui_GameComponent_resultsRepository implements Provider<ResultsRepository> {
    private final GameComponent gameComponent;

    com_privevan_ui_GameComponent_resultsRepository(GameComponent gameComponent) {
      this.gameComponent = gameComponent;
    }

    @Override
    public ResultsRepository get() {
      // Each adapter turns a null from the GameComponent into a NullPointerException at the moment
      // of get, so the factory never receives a null argument.
      return Preconditions.checkNotNullFromComponent(gameComponent.resultsRepository());
    }
  }

  private static final class com_privevan_ui_GameComponent_imageMatchRepository implements Provider<ImageMatchRepository> {
    private final GameComponent gameComponent;

    com_privevan_ui_GameComponent_imageMatchRepository(GameComponent gameComponent) {
      this.gameComponent = gameComponent;
    }

    @Override
    public ImageMatchRepository get() {
      return Preconditions.checkNotNullFromComponent(gameComponent.imageMatchRepository());
    }
  }

  private static final class com_privevan_ui_GameComponent_questionRepository implements Provider<QuestionRepository> {
    private final GameComponent gameComponent;

    com_privevan_ui_GameComponent_questionRepository(GameComponent gameComponent) {
      this.gameComponent = gameComponent;
    }

    @Override
    public QuestionRepository get() {
      return Preconditions.checkNotNullFromComponent(gameComponent.questionRepository());
    }
  }

  private static final class com_privevan_ui_GameComponent_gameSettings implements Provider<Settings> {
    private final GameComponent gameComponent;

    com_privevan_ui_GameComponent_gameSettings(GameComponent gameComponent) {
      this.gameComponent = gameComponent;
    }

    @Override
    public Settings get() {
      // Reads gameComponent.gameSettings() on every call, because this adapter holds no value of
      // its own.
      return Preconditions.checkNotNullFromComponent(gameComponent.gameSettings());
    }
  }
}
