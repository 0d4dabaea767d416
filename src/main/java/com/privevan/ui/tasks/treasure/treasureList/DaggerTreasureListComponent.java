/*
 * Builds the object graph for the treasure list screen with Dagger. A Builder collects an
 * ActivityModule, an optional TreasureListModule and a parent GameComponent, and the private
 * constructor wires providers from them. Both repositories come from the GameComponent on each
 * request. The activity and the view model are cached per component, so every inject call hands
 * the same view model instance to the activity.
 */
package com.privevan.ui.tasks.treasure.treasureList;

import androidx.fragment.app.FragmentActivity;

import com.privevan.common.di.ActivityModule;
import com.privevan.common.di.ActivityModule_ActivityFactory;
import com.privevan.data.tasks.treasure.TreasureRepository;
import com.privevan.location.data.LocationRepository;
import com.privevan.ui.GameComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerTreasureListComponent implements TreasureListComponent {
  /**
   * Wrapped in DoubleCheck, so the module's vm method runs at most once for this component and
   * later get calls return the cached result.
   */
  private Provider<TreasureListViewModel> viewModelProvider;

  private Provider<FragmentActivity> activityProvider;

  private Provider<LocationRepository> locationRepositoryProvider;

  private Provider<TreasureRepository> treasureRepositoryProvider;

  private final DaggerTreasureListComponent treasureListComponent = this;

  private DaggerTreasureListComponent(ActivityModule activityModuleParam,
      TreasureListModule treasureListModuleParam, GameComponent gameComponentParam) {

    initialize(activityModuleParam, treasureListModuleParam, gameComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final ActivityModule activityModuleParam,
      final TreasureListModule treasureListModuleParam,
      final GameComponent gameComponentParam) {
    this.activityProvider = DoubleCheck.provider(ActivityModule_ActivityFactory.create(activityModuleParam));
    // Not cached here: each get calls the GameComponent again.
    this.locationRepositoryProvider = new LocationRepositoryProvider(gameComponentParam);
    this.treasureRepositoryProvider = new TreasureRepositoryProvider(gameComponentParam);
    // Created last because the factory captures the three provider fields as they are at this
    // moment; built earlier, it would hold null providers and fail on its first get.
    this.viewModelProvider = DoubleCheck.provider(TreasureListModule_VmFactory.create(treasureListModuleParam, activityProvider, locationRepositoryProvider, treasureRepositoryProvider));
  }

  @Override
  public void inject(TreasureListActivity activity) {
    injectTreasureListActivity(activity);
  }

  /**
   * The first injection triggers creation of the activity, both repositories and the view model,
   * in that order, through the cached provider.
   */
  private TreasureListActivity injectTreasureListActivity(TreasureListActivity instance) {
    TreasureListActivity_MembersInjector.injectVm(instance, viewModelProvider.get());
    return instance;
  }

  public static final class Builder {
    private ActivityModule activityModule;

    private TreasureListModule treasureListModule;

    private GameComponent gameComponent;

    private Builder() {
    }

    public Builder activityModule(ActivityModule activityModule) {
      // Null is rejected at once with a NullPointerException rather than at build time.
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder treasureListModule(TreasureListModule treasureListModule) {
      this.treasureListModule = Preconditions.checkNotNull(treasureListModule);
      return this;
    }

    public Builder gameComponent(GameComponent gameComponent) {
      this.gameComponent = Preconditions.checkNotNull(gameComponent);
      return this;
    }

    public TreasureListComponent build() {
      // activityModule and gameComponent are required, and checkBuilderRequirement throws
      // IllegalStateException if either setter was not called. A missing TreasureListModule is
      // replaced by a new default instance.
      Preconditions.checkBuilderRequirement(activityModule, ActivityModule.class);
      if (treasureListModule == null) {
        this.treasureListModule = new TreasureListModule();
      }
      Preconditions.checkBuilderRequirement(gameComponent, GameComponent.class);
      return new DaggerTreasureListComponent(activityModule, treasureListModule, gameComponent);
    }
  }

  private static final class LocationRepositoryProvider implements Provider<LocationRepository> {
    private final GameComponent gameComponent;

    LocationRepositoryProvider(GameComponent gameComponent) {
      this.gameComponent = gameComponent;
    }

    @Override
    public LocationRepository get() {
      // checkNotNullFromComponent throws NullPointerException if the GameComponent hands back
      // null, so a missing repository surfaces here on first use.
      return Preconditions.checkNotNullFromComponent(gameComponent.locationRepository());
    }
  }

  private static final class TreasureRepositoryProvider implements Provider<TreasureRepository> {
    private final GameComponent gameComponent;

    TreasureRepositoryProvider(GameComponent gameComponent) {
      this.gameComponent = gameComponent;
    }

    @Override
    public TreasureRepository get() {
      return Preconditions.checkNotNullFromComponent(gameComponent.treasureRepository());
    }
  }
}
