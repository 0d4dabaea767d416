/*
 * Builds the object graph for a LeaderboardFragment from a FragmentModule, an optional
 * LeaderboardModule and a GameComponent. The constructor wires the providers once in initialize.
 * The ResultsRepository from the GameComponent feeds the view-model factory provider, and that
 * provider together with the fragment provider feeds the view-model provider. inject reads that
 * last provider and stores the value on the fragment. The fragment, factory and view-model
 * providers are wrapped in DoubleCheck, so each value is built at most once per component instance
 * and repeated inject calls reuse the same view model.
 */
package com.privevan.ui.results.tabs.leaderboard.di;

import androidx.fragment.app.Fragment;

import com.privevan.common.di.FragmentModule;
import com.privevan.common.di.FragmentModule_FragmentFactory;
import com.privevan.ui.GameComponent;
import com.privevan.ui.results.data.ResultsRepository;
import com.privevan.ui.results.tabs.leaderboard.LeaderboardFragment;
import com.privevan.ui.results.tabs.leaderboard.LeaderboardFragment_MembersInjector;
import com.privevan.ui.results.tabs.leaderboard.LeaderboardViewModel;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerLeaderboardComponent implements LeaderboardComponent {
  private Provider<Fragment> fragmentProvider;

  private Provider<LeaderboardViewModel.Factory> factoryProvider;

  private Provider<ResultsRepository> resultsRepositoryProvider;

  private Provider<LeaderboardViewModel> vmProvider;

  private final DaggerLeaderboardComponent leaderboardComponent = this;

  private DaggerLeaderboardComponent(FragmentModule fragmentModuleParam,
      LeaderboardModule leaderboardModuleParam, GameComponent gameComponentParam) {

    initialize(fragmentModuleParam, leaderboardModuleParam, gameComponentParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final FragmentModule fragmentModuleParam,
      final LeaderboardModule leaderboardModuleParam, final GameComponent gameComponentParam) {
    this.fragmentProvider = DoubleCheck.provider(FragmentModule_FragmentFactory.create(fragmentModuleParam));
    // Not wrapped in DoubleCheck, so each get calls gameComponent.resultsRepository() again.
    this.resultsRepositoryProvider = new com_privevan_ui_GameComponent_resultsRepository(gameComponentParam);
    // The order of these assignments matters because each provider is built from ones assigned
    // above it; moving this line up would pass a still-null field into create.
    this.factoryProvider = DoubleCheck.provider(LeaderboardModule_FactoryFactory.create(leaderboardModuleParam, resultsRepositoryProvider));
    // DoubleCheck keeps the first result, so the view model is built from the first fragment and
    // factory it gets and is then shared by every later injection through this component.
    this.vmProvider = DoubleCheck.provider(LeaderboardModule_VmFactory.create(leaderboardModuleParam, fragmentProvider, factoryProvider));
  }

  @Override
  public void inject(LeaderboardFragment fragment) {
    injectLeaderboardFragment(fragment);
  }

  private LeaderboardFragment injectLeaderboardFragment(LeaderboardFragment instance) {
    // The first call runs the whole chain: fragment from the FragmentModule, repository from the
    // GameComponent, then the factory, then the view model. Later calls return the cached view
    // model.
    LeaderboardFragment_MembersInjector.injectVm(instance, vmProvider.get());
    return instance;
  }

  public static final class Builder {
    private FragmentModule fragmentModule;

    private LeaderboardModule leaderboardModule;

    private GameComponent gameComponent;

    private Builder() {
    }

    /**
     * Each setter throws NullPointerException on null at once rather than at build time, and
     * returns the builder for chaining.
     */
    public Builder fragmentModule(FragmentModule fragmentModule) {
      this.fragmentModule = Preconditions.checkNotNull(fragmentModule);
      return this;
    }

    public Builder leaderboardModule(LeaderboardModule leaderboardModule) {
      this.leaderboardModule = Preconditions.checkNotNull(leaderboardModule);
      return this;
    }

    public Builder gameComponent(GameComponent gameComponent) {
      this.gameComponent = Preconditions.checkNotNull(gameComponent);
      return this;
    }

    /**
     * build throws IllegalStateException if fragmentModule or gameComponent was never set. A
     * missing LeaderboardModule is not an error; it is replaced by a new instance built with the
     * no-argument constructor.
     */
    public LeaderboardComponent build() {
      Preconditions.checkBuilderRequirement(fragmentModule, FragmentModule.class);
      if (leaderboardModule == null) {
        this.leaderboardModule = new LeaderboardModule();
      }
      Preconditions.checkBuilderRequirement(gameComponent, GameComponent.class);
      return new DaggerLeaderboardComponent(fragmentModule, leaderboardModule, gameComponent);
    }
  }

  private static final class com_privevan_ui_GameComponent_resultsRepository implements Provider<ResultsRepository> {
    private final GameComponent gameComponent;

    com_privevan_ui_GameComponent_resultsRepository(GameComponent gameComponent) {
      this.gameComponent = gameComponent;
    }

    @Override
    public ResultsRepository get() {
      // A null from the GameComponent becomes a NullPointerException here instead of reaching the
      // factory.
      return Preconditions.checkNotNullFromComponent(gameComponent.resultsRepository());
    }
  }
}
