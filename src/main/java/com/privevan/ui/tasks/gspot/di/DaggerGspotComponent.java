/*
 * Builds the object graph that supplies a GspotActivity with its GspotViewModel. The Builder
 * collects an ActivityModule, an optional GspotModule and a GameComponent. initialize then chains
 * providers: the repository from the GameComponent feeds the view model factory, and that factory
 * together with the activity feeds the view model. Nothing is created until inject asks for the
 * view model. The activity, the factory and the view model are each cached for the life of this
 * component.
 */
package com.privevan.ui.tasks.gspot.di;

import androidx.fragment.app.FragmentActivity;

import com.privevan.common.di.ActivityModule;
import com.privevan.common.di.ActivityModule_ActivityFactory;
import com.privevan.ui.GameComponent;
import com.privevan.ui.tasks.gspot.GspotActivity;
import com.privevan.ui.tasks.gspot.GspotActivity_MembersInjector;
import com.privevan.ui.tasks.gspot.GspotRepository;
import com.privevan.ui.tasks.gspot.GspotViewModel;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerGspotComponent implements GspotComponent {
  private Provider<FragmentActivity> activityProvider;

  private Provider<GspotRepository> gspotRepositoryProvider;

  private Provider<GspotViewModel.Factory> viewmodelFactoryProvider;

  private Provider<GspotViewModel> viewmodelProvider;

  private DaggerGspotComponent(ActivityModule activityModuleParam,
      GspotModule gspotModuleParam, GameComponent gameComponentParam) {

    initialize(activityModuleParam, gspotModuleParam, gameComponentParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final ActivityModule activityModuleParam,
      final GspotModule gspotModuleParam, final GameComponent gameComponentParam) {
    // DoubleCheck memoizes the wrapped provider, so every later get() on this component returns
    // the first activity instance.
    this.activityProvider = DoubleCheck.provider(ActivityModule_ActivityFactory.create(activityModuleParam));
    this.gspotRepositoryProvider = new GameComponentGspotRepositoryProvider(gameComponentParam);
    // Must come after gspotRepositoryProvider is assigned, because the field's current value is
    // passed in; moving it earlier would hand the factory a null provider.
    this.viewmodelFactoryProvider = DoubleCheck.provider(GspotModule_ViewmodelFactoryFactory.create(gspotModuleParam, gspotRepositoryProvider));
    // Injecting two activities through one component therefore gives both the same cached
    // GspotViewModel.
    this.viewmodelProvider = DoubleCheck.provider(GspotModule_ViewmodelFactory.create(gspotModuleParam, activityProvider, viewmodelFactoryProvider));
  }

  @Override
  public void inject(GspotActivity gSpotActivity) {
    injectGspotActivity(gSpotActivity);
  }

  private GspotActivity injectGspotActivity(GspotActivity instance) {
    GspotActivity_MembersInjector.injectVm(instance, viewmodelProvider.get());
    return instance;
  }

  private static final class GameComponentGspotRepositoryProvider implements Provider<GspotRepository> {
    private final GameComponent gameComponent;

    GameComponentGspotRepositoryProvider(GameComponent gameComponent) {
      this.gameComponent = gameComponent;
    }

    @Override
    public GspotRepository get() {
      // Calls the GameComponent on every get() without caching; a null result throws a
      // NullPointerException.
      return Preconditions.checkNotNullFromComponent(gameComponent.gspotRepository());
    }
  }

  public static final class Builder {
    private ActivityModule activityModule;

    private GspotModule gspotModule;

    private GameComponent gameComponent;

    private Builder() {
    }

    public Builder activityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder gspotModule(GspotModule gspotModule) {
      this.gspotModule = Preconditions.checkNotNull(gspotModule);
      return this;
    }

    public Builder gameComponent(GameComponent gameComponent) {
      this.gameComponent = Preconditions.checkNotNull(gameComponent);
      return this;
    }

    public GspotComponent build() {
      Preconditions.checkBuilderRequirement(activityModule, ActivityModule.class);
      // GspotModule is the only optional input, and a fresh default instance is used when it is
      // left unset; a missing ActivityModule or GameComponent makes build throw an
      // IllegalStateException.
      if (gspotModule == null) {
        this.gspotModule = new GspotModule();
      }
      Preconditions.checkBuilderRequirement(gameComponent, GameComponent.class);
      return new DaggerGspotComponent(activityModule, gspotModule, gameComponent);
    }
  }
}
