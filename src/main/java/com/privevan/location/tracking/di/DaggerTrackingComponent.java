/*
 * Assembles the dependencies of the tracking service and injects them into a
 * TrackingForegroundService. The GameComponent supplies the DAOs and data sources, and
 * TrackingModule turns them into a CheckInManager and a LocationUploader. initialize wraps the
 * GameComponent accessors as Providers, then wraps both module factories in DoubleCheck. As a
 * result, each of the two objects is built at most once per component and reused by every inject
 * call. The Builder needs a GameComponent, while a TrackingModule is optional.
 */
package com.privevan.location.tracking.di;

import com.privevan.location.data.db.LocationDao;
import com.privevan.location.data.device.LocationDeviceDataSource;
import com.privevan.location.tracking.CheckInManager;
import com.privevan.location.tracking.LocationUploader;
import com.privevan.location.tracking.TrackingForegroundService;
import com.privevan.location.tracking.TrackingForegroundService_MembersInjector;
import com.privevan.map.data.database.MapDao;
import com.privevan.map.data.database.PersistenceDbDataSource;
import com.privevan.ui.GameComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerTrackingComponent implements TrackingComponent {
  /**
   * The four GameComponent-backed providers cache nothing; each get calls the matching
   * GameComponent accessor again.
   */
  private Provider<LocationDao> locationDaoProvider;

  private Provider<MapDao> mapDaoProvider;

  private Provider<LocationDeviceDataSource> locationDeviceDataSourceProvider;

  /**
   * Holds the single CheckInManager for this component.
   */
  private Provider<CheckInManager> locationPosterProvider;

  private Provider<PersistenceDbDataSource> persistenceDbProvider;

  private Provider<LocationUploader> locationUploaderProvider;

  private final DaggerTrackingComponent trackingComponent = this;

  private DaggerTrackingComponent(TrackingModule trackingModuleParam,
      GameComponent gameComponent) {

    initialize(trackingModuleParam, gameComponent);

  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final TrackingModule trackingModuleParam,
      final GameComponent gameComponent) {
    // The providers that feed a factory are assigned before that factory is created, because
    // create captures the field values as they are at that moment; a later assignment would leave
    // the factory holding null.
    this.locationDaoProvider = new LocationDaoProvider(gameComponent);
    this.mapDaoProvider = new MapDaoProvider(gameComponent);
    this.locationDeviceDataSourceProvider = new LocationDeviceDataSourceProvider(gameComponent);
    // DoubleCheck runs the factory on the first get and returns that same CheckInManager on every
    // later get, even across threads.
    this.locationPosterProvider = DoubleCheck.provider(TrackingModule_LocationPosterFactory.create(trackingModuleParam, locationDaoProvider, mapDaoProvider, locationDeviceDataSourceProvider));
    this.persistenceDbProvider = new PersistenceDbProvider(gameComponent);
    // Shares locationDaoProvider with the check-in factory, so both objects receive the same
    // LocationDao only if the GameComponent returns the same one each time.
    this.locationUploaderProvider = DoubleCheck.provider(TrackingModule_LocationUploaderFactory.create(trackingModuleParam, locationDaoProvider, persistenceDbProvider));
  }

  /**
   * Overwrites the two fields of an existing service; two services injected by one component end
   * up sharing the same CheckInManager and LocationUploader.
   */
  @Override
  public void inject(TrackingForegroundService trackingForegroundService) {
    injectTrackingForegroundService(trackingForegroundService);
  }

  private TrackingForegroundService injectTrackingForegroundService(
      TrackingForegroundService instance) {
    // Calls the static injectors directly with the cached providers instead of building a
    // MembersInjector.
    TrackingForegroundService_MembersInjector.injectCheckInManager(instance, locationPosterProvider.get());
    TrackingForegroundService_MembersInjector.injectLocationUploader(instance, locationUploaderProvider.get());
    return instance;
  }

  public static final class Builder {
    private TrackingModule trackingModule;

    private GameComponent gameComponent;

    private Builder() {
    }

    public Builder trackingModule(TrackingModule trackingModule) {
      // Preconditions.checkNotNull throws NullPointerException on null, so a previously set module
      // cannot be cleared this way.
      this.trackingModule = Preconditions.checkNotNull(trackingModule);
      return this;
    }

    public Builder gameComponent(GameComponent gameComponent) {
      this.gameComponent = Preconditions.checkNotNull(gameComponent);
      return this;
    }

    /**
     * A missing TrackingModule is replaced by a default instance. A missing GameComponent makes
     * checkBuilderRequirement throw an IllegalStateException before any providers are wired.
     */
    public TrackingComponent build() {
      if (trackingModule == null) {
        this.trackingModule = new TrackingModule();
      }
      Preconditions.checkBuilderRequirement(gameComponent, GameComponent.class);
      return new DaggerTrackingComponent(trackingModule, gameComponent);
    }
  }

  /**
   * Adapts gameComponent.locationDao() to a Provider. checkNotNullFromComponent throws if the
   * accessor returns null, so a null never reaches the module.
   */
  private static final class LocationDaoProvider implements Provider<LocationDao> {
    private final GameComponent gameComponent;

    LocationDaoProvider(GameComponent gameComponent) {this.gameComponent = gameComponent;}

    @Override
    public LocationDao get() {
      return Preconditions.checkNotNullFromComponent(gameComponent.locationDao());
    }
  }

  private static final class MapDaoProvider implements Provider<MapDao> {
    private final GameComponent gameComponent;

    MapDaoProvider(GameComponent gameComponent) {this.gameComponent = gameComponent;}

    @Override
    public MapDao get() {
      return Preconditions.checkNotNullFromComponent(gameComponent.mapDao());
    }
  }

  private static final class LocationDeviceDataSourceProvider implements Provider<LocationDeviceDataSource> {
    private final GameComponent gameComponent;

    LocationDeviceDataSourceProvider(GameComponent gameComponent) {this.gameComponent = gameComponent;}

    @Override
    public LocationDeviceDataSource get() {
      return Preconditions.checkNotNullFromComponent(gameComponent.locationDeviceDataSource());
    }
  }

  private static final class PersistenceDbProvider implements Provider<PersistenceDbDataSource> {
    private final GameComponent gameComponent;

    PersistenceDbProvider(GameComponent gameComponent) {this.gameComponent = gameComponent;}

    @Override
    public PersistenceDbDataSource get() {
      return Preconditions.checkNotNullFromComponent(gameComponent.persistenceDb());
    }
  }
}
