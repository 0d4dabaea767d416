/*
 * Assembles the view model for TrackingSettingsActivity and injects it into the activity's vm
 * field. Network status and the location and user repositories come from the GameComponent and
 * feed TrackingSettingsModule's view-model factory. The module then combines that factory with the
 * FragmentActivity supplied by ActivityModule to produce the view model. The activity, the factory
 * and the view model are each wrapped in DoubleCheck, so all three are built at most once per
 * component. The Builder needs both an ActivityModule and a GameComponent.
 */
package com.privevan.location.tracking.settings;

import androidx.fragment.app.FragmentActivity;

import com.privevan.common.di.ActivityModule;
import com.privevan.common.di.ActivityModule_ActivityFactory;
import com.privevan.common.network.NetworkStatus;
import com.privevan.location.data.LocationRepository;
import com.privevan.ui.GameComponent;
import com.privevan.user.UserRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerTrackingSettingsComponent implements TrackingSettingsComponent {
  /**
   * The three GameComponent-backed providers below cache nothing and call the GameComponent on
   * each get.
   */
  private Provider<NetworkStatus> networkStatusProvider;

  private Provider<LocationRepository> locationRepositoryProvider;

  private Provider<UserRepository> userRepositoryProvider;

  private Provider<TrackingSettingsViewModel.Factory> viewModelFactoryProvider;

  private Provider<FragmentActivity> activityProvider;

  private Provider<TrackingSettingsViewModel> viewModelProvider;

  private final DaggerTrackingSettingsComponent trackingSettingsComponent = this;

  private DaggerTrackingSettingsComponent(ActivityModule activityModuleParam,
      TrackingSettingsModule trackingSettingsModuleParam,
      GameComponent gameComponent) {

    initialize(activityModuleParam, trackingSettingsModuleParam, gameComponent);

  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final ActivityModule activityModuleParam,
      final TrackingSettingsModule trackingSettingsModuleParam,
      final GameComponent gameComponent) {
    // Assigned first because viewModelProvider captures it at creation. DoubleCheck makes the
    // activity value from ActivityModule get read once and then reused.
    this.activityProvider = DoubleCheck.provider(ActivityModule_ActivityFactory.create(activityModuleParam));
    this.networkStatusProvider = new NetworkStatusProvider(gameComponent);
    this.locationRepositoryProvider = new LocationRepositoryProvider(gameComponent);
    this.userRepositoryProvider = new UserRepositoryProvider(gameComponent);
    // This provider also captures its three input providers at creation, so it must come after
    // them. Caching it means the repositories are fetched from the GameComponent only once.
    this.viewModelFactoryProvider = DoubleCheck.provider(TrackingSettingsModule_ViewModelFactoryFactory.create(trackingSettingsModuleParam, networkStatusProvider, locationRepositoryProvider, userRepositoryProvider));
    // Caching here means every inject on this component hands out the same view model object.
    this.viewModelProvider = DoubleCheck.provider(TrackingSettingsModule_ViewModelFactory.create(trackingSettingsModuleParam, activityProvider, viewModelFactoryProvider));
  }

  @Override
  public void inject(TrackingSettingsActivity activity) {
    injectTrackingSettingsActivity(activity);
  }

  private TrackingSettingsActivity injectTrackingSettingsActivity(TrackingSettingsActivity instance) {
    // Writes through the static injector so the cached viewModelProvider is used directly.
    TrackingSettingsActivity_MembersInjector.injectVm(instance, viewModelProvider.get());
    return instance;
  }

  public static final class Builder {
    private ActivityModule activityModule;

    private TrackingSettingsModule trackingSettingsModule;

    private GameComponent gameComponent;

    private Builder() {
    }

    public Builder activityModule(ActivityModule activityModule) {
      // checkNotNull throws NullPointerException on null, so each setter accepts only a real
      // module or component.
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder trackingSettingsModule(TrackingSettingsModule trackingSettingsModule) {
      this.trackingSettingsModule = Preconditions.checkNotNull(trackingSettingsModule);
      return this;
    }

    public Builder gameComponent(GameComponent gameComponent) {
      this.gameComponent = Preconditions.checkNotNull(gameComponent);
      return this;
    }

    public TrackingSettingsComponent build() {
      // ActivityModule is required, unlike TrackingSettingsModule. It is checked first, so when
      // both required inputs are missing, the error names ActivityModule.
      Preconditions.checkBuilderRequirement(activityModule, ActivityModule.class);
      if (trackingSettingsModule == null) {
        this.trackingSettingsModule = new TrackingSettingsModule();
      }
      Preconditions.checkBuilderRequirement(gameComponent, GameComponent.class);
      return new DaggerTrackingSettingsComponent(activityModule, trackingSettingsModule, gameComponent);
    }
  }

  /**
   * Each adapter forwards to one GameComponent accessor, and checkNotNullFromComponent throws if
   * that accessor returns null.
   */
  private static final class NetworkStatusProvider implements Provider<NetworkStatus> {
    private final GameComponent gameComponent;

    NetworkStatusProvider(GameComponent gameComponent) {this.gameComponent = gameComponent;}

    @Override
    public NetworkStatus get() {
      return Preconditions.checkNotNullFromComponent(gameComponent.networkStatus());
    }
  }

  private static final class LocationRepositoryProvider implements Provider<LocationRepository> {
    private final GameComponent gameComponent;

    LocationRepositoryProvider(GameComponent gameComponent) {this.gameComponent = gameComponent;}

    @Override
    public LocationRepository get() {
      return Preconditions.checkNotNullFromComponent(gameComponent.locationRepository());
    }
  }

  private static final class UserRepositoryProvider implements Provider<UserRepository> {
    private final GameComponent gameComponent;

    UserRepositoryProvider(GameComponent gameComponent) {this.gameComponent = gameComponent;}

    @Override
    public UserRepository get() {
      return Preconditions.checkNotNullFromComponent(gameComponent.userRepository());
    }
  }
}
