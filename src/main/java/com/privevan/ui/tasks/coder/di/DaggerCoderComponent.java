/*
 * Wires one CoderActivity. The builder gathers an ActivityModule, an optional CoderModule and a
 * parent GameComponent, and the constructor turns them into a provider graph. Repository, network
 * status and settings are fetched from GameComponent on each request. The activity, the view model
 * factory and the view model are memoized with DoubleCheck, so each is made once per component.
 * inject writes that view model, plus game storage and settings from GameComponent, into the
 * activity.
 */
package com.privevan.ui.tasks.coder.di;

import androidx.fragment.app.FragmentActivity;

import com.privevan.api.events.struct.Settings;
import com.privevan.common.di.ActivityModule;
import com.privevan.common.di.ActivityModule_ActivityFactory;
import com.privevan.common.network.NetworkStatus;
import com.privevan.ui.GameComponent;
import com.privevan.ui.tasks.coder.CoderActivity;
import com.privevan.ui.tasks.coder.CoderActivity_MembersInjector;
import com.privevan.ui.tasks.coder.CoderRepository;
import com.privevan.ui.tasks.coder.CoderViewModel;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerCoderComponent implements CoderComponent {
  private final DaggerCoderComponent coderComponent = this;

  // Kept after initialize because injectCoderActivity reads gameStorage and gameSettings from it
  // directly on every inject call.
  private final GameComponent gameComponent;

  private Provider<FragmentActivity> activityProvider;

  private Provider<CoderRepository> coderTaskRepositoryProvider;

  private Provider<NetworkStatus> networkStatusProvider;

  private Provider<Settings> gameSettingsProvider;

  private Provider<CoderViewModel.Factory> viewmodelFactoryProvider;

  private Provider<CoderViewModel> viewmodelProvider;

  private DaggerCoderComponent(ActivityModule activityModuleParam,
      CoderModule coderModuleParam, GameComponent gameComponentParam) {
    this.gameComponent = gameComponentParam;
    initialize(activityModuleParam, coderModuleParam, gameComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final ActivityModule activityModuleParam,
      final CoderModule coderModuleParam, final GameComponent gameComponentParam) {
    this.activityProvider = DoubleCheck.provider(ActivityModule_ActivityFactory.create(activityModuleParam));
    this.coderTaskRepositoryProvider = new CoderTaskRepositoryProvider(gameComponentParam);
    this.networkStatusProvider = new NetworkStatusProvider(gameComponentParam);
    this.gameSettingsProvider = new GameSettingsProvider(gameComponentParam);
    // Creation order matters: each provider is built only after the providers passed into it
    // exist, so the view model factory follows the three GameComponent-backed providers and
    // precedes the view model provider.
    this.viewmodelFactoryProvider = DoubleCheck.provider(CoderModule_ViewmodelFactoryFactory.create(coderModuleParam, coderTaskRepositoryProvider, networkStatusProvider, gameSettingsProvider));
    // Because of DoubleCheck, repeated inject calls on the same component all receive the same
    // CoderViewModel instance.
    this.viewmodelProvider = DoubleCheck.provider(CoderModule_ViewmodelFactory.create(coderModuleParam, activityProvider, viewmodelFactoryProvider));
  }

  @Override
  public void inject(CoderActivity activity) {
    injectCoderActivity(activity);
  }

  private CoderActivity injectCoderActivity(CoderActivity instance) {
    CoderActivity_MembersInjector.injectVm(instance, viewmodelProvider.get());
    // Game storage and settings bypass the provider fields and are requested from GameComponent on
    // each call; a null answer raises a NullPointerException.
    CoderActivity_MembersInjector.injectGameStorage(instance, Preconditions.checkNotNullFromComponent(gameComponent.gameStorage()));
    CoderActivity_MembersInjector.injectEventSettings(instance, Preconditions.checkNotNullFromComponent(gameComponent.gameSettings()));
    return instance;
  }

  // Adapts GameComponent's coderTaskRepository accessor into a Provider, calling it on every get
  // without caching and rejecting null.
  private static final class CoderTaskRepositoryProvider implements Provider<CoderRepository> {
    private final GameComponent gameComponent;

    CoderTaskRepositoryProvider(GameComponent gameComponent) {
      this.gameComponent = gameComponent;
    }

    @Override
    public CoderRepository get() {
      return Preconditions.checkNotNullFromComponent(gameComponent.coderTaskRepository());
    }
  }

  private static final class NetworkStatusProvider implements Provider<NetworkStatus> {
    private final GameComponent gameComponent;

    NetworkStatusProvider(GameComponent gameComponent) {
      this.gameComponent = gameComponent;
    }

    @Override
    public NetworkStatus get() {
      return Preconditions.checkNotNullFromComponent(gameComponent.networkStatus());
    }
  }

  // Feeds Settings to the view model factory; injectCoderActivity calls the same gameSettings
  // accessor separately for the eventSettings field.
  private static final class GameSettingsProvider implements Provider<Settings> {
    private final GameComponent gameComponent;

    GameSettingsProvider(GameComponent gameComponent) {
      this.gameComponent = gameComponent;
    }

    @Override
    public Settings get() {
      return Preconditions.checkNotNullFromComponent(gameComponent.gameSettings());
    }
  }

  public static final class Builder {
    private ActivityModule activityModule;

    private CoderModule coderModule;

    private GameComponent gameComponent;

    private Builder() {
    }

    public Builder activityModule(ActivityModule activityModule) {
      // Setters reject null at once, so a missing module surfaces at the call site rather than in
      // build.
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder coderModule(CoderModule coderModule) {
      this.coderModule = Preconditions.checkNotNull(coderModule);
      return this;
    }

    public Builder gameComponent(GameComponent gameComponent) {
      this.gameComponent = Preconditions.checkNotNull(gameComponent);
      return this;
    }

    /**
     * build throws IllegalStateException if ActivityModule or GameComponent was never set, while
     * CoderModule is optional and defaults to a new instance.
     */
    public CoderComponent build() {
      Preconditions.checkBuilderRequirement(activityModule, ActivityModule.class);
      if (coderModule == null) {
        this.coderModule = new CoderModule();
      }
      Preconditions.checkBuilderRequirement(gameComponent, GameComponent.class);
      return new DaggerCoderComponent(activityModule, coderModule, gameComponent);
    }
  }
}
