/*
 * Builds the object graph that gives an ExpertListActivity its ExpertViewModel. The Builder
 * collects an ActivityModule, an optional ExpertModule and a parent GameComponent. initialize then
 * chains the providers: the repository and network status come from the GameComponent and feed the
 * module's view model factory, and that factory plus the activity feed the view model provider.
 * inject pulls the view model through this chain and assigns it to the activity. The activity,
 * factory and view model providers are wrapped in DoubleCheck, so each is created at most once per
 * component, and repeated inject calls on one component hand out the same view model.
 */
package com.privevan.ui.tasks.expert.di;

import androidx.fragment.app.FragmentActivity;

import com.privevan.common.di.ActivityModule;
import com.privevan.common.di.ActivityModule_ActivityFactory;
import com.privevan.common.network.NetworkStatus;
import com.privevan.ui.GameComponent;
import com.privevan.ui.tasks.expert.ExpertListActivity;
import com.privevan.ui.tasks.expert.ExpertListActivity_MembersInjector;
import com.privevan.ui.tasks.expert.ExpertRepository;
import com.privevan.ui.tasks.expert.ExpertViewModel;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerExpertComponent implements ExpertComponent {
  private Provider<FragmentActivity> activityProvider;

  private Provider<ExpertRepository> expertRepositoryProvider;

  private Provider<NetworkStatus> networkStatusProvider;

  private Provider<ExpertViewModel.Factory> viewModelFactoryProvider;

  private Provider<ExpertViewModel> viewModelProvider;

  private final DaggerExpertComponent expertComponent = this;

  private DaggerExpertComponent(ActivityModule activityModuleParam,
      ExpertModule expertModuleParam, GameComponent gameComponentParam) {

    initialize(activityModuleParam, expertModuleParam, gameComponentParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final ActivityModule activityModuleParam,
      final ExpertModule expertModuleParam, final GameComponent gameComponentParam) {
    // DoubleCheck keeps the first activity it obtains, so every later consumer in this component
    // sees that same instance.
    this.activityProvider = DoubleCheck.provider(ActivityModule_ActivityFactory.create(activityModuleParam));
    // These two providers are not cached here, so each get asks the GameComponent again and leaves
    // scoping to the parent.
    this.expertRepositoryProvider = new GameComponentExpertRepositoryProvider(gameComponentParam);
    this.networkStatusProvider = new GameComponentNetworkStatusProvider(gameComponentParam);
    // Order matters here: this line captures the repository and network providers assigned just
    // above, and the view model line below captures this factory provider, so reordering would
    // pass nulls into the chain.
    this.viewModelFactoryProvider = DoubleCheck.provider(ExpertModule_ViewModelFactoryFactory.create(expertModuleParam, expertRepositoryProvider, networkStatusProvider));
    this.viewModelProvider = DoubleCheck.provider(ExpertModule_ViewModelFactory.create(expertModuleParam, activityProvider, viewModelFactoryProvider));
  }

  @Override
  public void inject(ExpertListActivity activity) {
    injectExpertListActivity(activity);
  }

  /**
   * The first get starts the lazy chain in this order: activity, repository, network status,
   * factory and then view model. Later calls reuse the cached view model.
   */
  private ExpertListActivity injectExpertListActivity(ExpertListActivity instance) {
    ExpertListActivity_MembersInjector.injectVm(instance, viewModelProvider.get());
    return instance;
  }

  private static final class GameComponentNetworkStatusProvider implements Provider<NetworkStatus> {
    private final GameComponent gameComponent;

    GameComponentNetworkStatusProvider(GameComponent gameComponent) {
      this.gameComponent = gameComponent;
    }

    @Override
    public NetworkStatus get() {
      // Throws NullPointerException if the parent component returns null, so a null never reaches
      // the factory.
      return Preconditions.checkNotNullFromComponent(gameComponent.networkStatus());
    }
  }

  private static final class GameComponentExpertRepositoryProvider implements Provider<ExpertRepository> {
    private final GameComponent gameComponent;

    GameComponentExpertRepositoryProvider(GameComponent gameComponent) {
      this.gameComponent = gameComponent;
    }

    @Override
    public ExpertRepository get() {
      return Preconditions.checkNotNullFromComponent(gameComponent.expertRepository());
    }
  }

  public static final class Builder {
    private ActivityModule activityModule;

    private ExpertModule expertModule;

    private GameComponent gameComponent;

    private Builder() {
    }

    public Builder activityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder expertModule(ExpertModule expertModule) {
      this.expertModule = Preconditions.checkNotNull(expertModule);
      return this;
    }

    public Builder gameComponent(GameComponent gameComponent) {
      this.gameComponent = Preconditions.checkNotNull(gameComponent);
      return this;
    }

    /**
     * build throws IllegalStateException if activityModule or gameComponent was never set. A
     * missing ExpertModule is not an error; a new default instance is made instead.
     */
    public ExpertComponent build() {
      Preconditions.checkBuilderRequirement(activityModule, ActivityModule.class);
      if (expertModule == null) {
        this.expertModule = new ExpertModule();
      }
      Preconditions.checkBuilderRequirement(gameComponent, GameComponent.class);
      return new DaggerExpertComponent(activityModule, expertModule, gameComponent);
    }
  }
}
