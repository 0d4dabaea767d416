/*
 * Builds the object graph for the route result screen. The Builder collects an activity module, an
 * optional route module and a parent game component. Map repository, view-model factory and
 * activity are then linked into providers that produce one view model for the activity's vm field.
 * The activity, factory and view model are cached with DoubleCheck, so repeated inject calls on
 * one component share them.
 */
package com.privevan.ui.results.route.di;

import androidx.fragment.app.FragmentActivity;

import com.privevan.common.di.ActivityModule;
import com.privevan.common.di.ActivityModule_ActivityFactory;
import com.privevan.map.MapRepository;
import com.privevan.ui.GameComponent;
import com.privevan.ui.results.route.ResultRouteActivity;
import com.privevan.ui.results.route.ResultRouteActivity_MembersInjector;
import com.privevan.ui.results.route.ResultRouteViewModel;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerResultRouteComponent implements ResultRouteComponent {
  private final DaggerResultRouteComponent resultRouteComponent = this;

  private Provider<FragmentActivity> activityProvider;

  private Provider<MapRepository> mapRepositoryProvider;

  private Provider<ResultRouteViewModel.Factory> viewModelFactoryProvider;

  private Provider<ResultRouteViewModel> viewModelProvider;

  private DaggerResultRouteComponent(ActivityModule activityModuleParam,
      ResultRouteModule resultRouteModuleParam, GameComponent gameComponentParam) {

    // Providers are only linked, so no map repository is requested until the first inject.
    initialize(activityModuleParam, resultRouteModuleParam, gameComponentParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final ActivityModule activityModuleParam,
      final ResultRouteModule resultRouteModuleParam, final GameComponent gameComponentParam) {
    // DoubleCheck makes the activity read from the module once per component.
    this.activityProvider = DoubleCheck.provider(ActivityModule_ActivityFactory.create(activityModuleParam));
    // Not cached, and each get asks the game component. Its only caller is the cached factory
    // provider, so it is read once.
    this.mapRepositoryProvider = new MapRepositoryProvider(gameComponentParam);
    // Each create captures the provider field's current value, so mapRepositoryProvider and
    // activityProvider must be assigned before these lines or the stored providers would be null.
    this.viewModelFactoryProvider = DoubleCheck.provider(ResultRouteModule_ViewModelFactoryFactory.create(resultRouteModuleParam, mapRepositoryProvider));
    this.viewModelProvider = DoubleCheck.provider(ResultRouteModule_ViewModelFactory.create(resultRouteModuleParam, activityProvider, viewModelFactoryProvider));
  }

  @Override
  public void inject(ResultRouteActivity activity) {
    injectResultRouteActivity(activity);
  }

  private ResultRouteActivity injectResultRouteActivity(ResultRouteActivity instance) {
    // The first get resolves the activity, map repository, factory and view model in turn. Later
    // calls reuse the cached view model.
    ResultRouteActivity_MembersInjector.injectVm(instance, viewModelProvider.get());
    return instance;
  }

  public static final class Builder {
    private ActivityModule activityModule;

    private ResultRouteModule resultRouteModule;

    private GameComponent gameComponent;

    private Builder() {
    }

    public Builder activityModule(ActivityModule activityModuleParam) {
      // Null is rejected immediately with NullPointerException.
      this.activityModule = Preconditions.checkNotNull(activityModuleParam);
      return this;
    }

    public Builder resultRouteModule(ResultRouteModule resultRouteModuleParam) {
      this.resultRouteModule = Preconditions.checkNotNull(resultRouteModuleParam);
      return this;
    }

    public Builder gameComponent(GameComponent gameComponentParam) {
      this.gameComponent = Preconditions.checkNotNull(gameComponentParam);
      return this;
    }

    public ResultRouteComponent build() {
      // Missing activity module or game component throws IllegalStateException. A missing route
      // module is replaced by a default instance.
      Preconditions.checkBuilderRequirement(activityModule, ActivityModule.class);
      if (resultRouteModule == null) {
        this.resultRouteModule = new ResultRouteModule();
      }
      Preconditions.checkBuilderRequirement(gameComponent, GameComponent.class);
      return new DaggerResultRouteComponent(activityModule, resultRouteModule, gameComponent);
    }
  }

  private static final class MapRepositoryProvider implements Provider<MapRepository> {
    private final GameComponent gameComponent;

    MapRepositoryProvider(GameComponent gameComponent) {
      this.gameComponent = gameComponent;
    }

    @Override
    public MapRepository get() {
      // A null map repository from the game component throws NullPointerException here.
      return Preconditions.checkNotNullFromComponent(gameComponent.mapRepository());
    }
  }
}
