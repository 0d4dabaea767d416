/*
 * Builds the object graph for FilterSettingsActivity. A Builder collects an activity module, an
 * optional filter settings module and a game component, and the private constructor wires the
 * providers once in initialize. inject then writes two things into the activity: a view model from
 * that wiring, and a settings object fetched from the game component. The view model, its factory
 * and the activity are each memoized per component, so repeated injections share them.
 */
package com.privevan.ui.filter.di;

import androidx.fragment.app.FragmentActivity;

import com.privevan.common.di.ActivityModule;
import com.privevan.common.di.ActivityModule_ActivityFactory;
import com.privevan.ui.GameComponent;
import com.privevan.ui.filter.FilterSettingsActivity;
import com.privevan.ui.filter.FilterSettingsActivity_MembersInjector;
import com.privevan.ui.filter.FilterSettingsViewModel;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerFilterSettingsComponent implements FilterSettingsComponent {
  private final DaggerFilterSettingsComponent filterSettingsComponent = this;

  private Provider<FilterSettingsViewModel.Factory> viewmodelFactoryProvider;

  private Provider<FragmentActivity> activityProvider;

  private Provider<FilterSettingsViewModel> viewmodelProvider;

  /**
   * Kept after construction because settings are fetched from it on every inject rather than
   * through a cached provider.
   */
  private final GameComponent gameComponent;

  private DaggerFilterSettingsComponent(ActivityModule activityModuleParam,
      FilterSettingsModule filterSettingsModuleParam, GameComponent gameComponentParam) {
    this.gameComponent = gameComponentParam;
    initialize(activityModuleParam, filterSettingsModuleParam, gameComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final ActivityModule activityModuleParam,
      final FilterSettingsModule filterSettingsModuleParam,
      final GameComponent gameComponentParam) {
    // Order matters: activityProvider and viewmodelFactoryProvider are passed as arguments when
    // the view model provider is built below, so assigning them later would hand it null
    // providers. DoubleCheck makes each provider create its value once and return that same
    // instance afterwards.
    this.activityProvider = DoubleCheck.provider(ActivityModule_ActivityFactory.create(activityModuleParam));
    this.viewmodelFactoryProvider = DoubleCheck.provider(FilterSettingsModule_ViewmodelFactoryFactory.create(filterSettingsModuleParam));
    this.viewmodelProvider = DoubleCheck.provider(FilterSettingsModule_ViewmodelFactory.create(filterSettingsModuleParam, activityProvider, viewmodelFactoryProvider));
  }

  @Override
  public void inject(FilterSettingsActivity filterSettingsActivity) {
    injectFilterSettingsActivity(filterSettingsActivity);
  }

  private FilterSettingsActivity injectFilterSettingsActivity(FilterSettingsActivity instance) {
    FilterSettingsActivity_MembersInjector.injectVm(instance, viewmodelProvider.get());
    // checkNotNullFromComponent throws NullPointerException if gameSettings() returns null, so a
    // missing settings value fails at injection rather than later inside the activity.
    FilterSettingsActivity_MembersInjector.injectSettings(instance, Preconditions.checkNotNullFromComponent(gameComponent.gameSettings()));
    return instance;
  }

  public static final class Builder {
    private ActivityModule activityModule;

    private FilterSettingsModule filterSettingsModule;

    private GameComponent gameComponent;

    private Builder() {
    }

    public Builder activityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder filterSettingsModule(FilterSettingsModule filterSettingsModule) {
      this.filterSettingsModule = Preconditions.checkNotNull(filterSettingsModule);
      return this;
    }

    public Builder gameComponent(GameComponent gameComponent) {
      this.gameComponent = Preconditions.checkNotNull(gameComponent);
      return this;
    }

    /**
     * The activity module and game component are required and throw IllegalStateException if
     * unset. The filter settings module falls back to a new default instance.
     */
    public FilterSettingsComponent build() {
      Preconditions.checkBuilderRequirement(activityModule, ActivityModule.class);
      if (filterSettingsModule == null) {
        this.filterSettingsModule = new FilterSettingsModule();
      }
      Preconditions.checkBuilderRequirement(gameComponent, GameComponent.class);
      return new DaggerFilterSettingsComponent(activityModule, filterSettingsModule, gameComponent);
    }
  }
}
