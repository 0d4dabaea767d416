/*
 * Wires the object graph for SprinterActivity with Dagger. The Builder collects an ActivityModule,
 * an optional SprinterModule and a parent GameComponent. The constructor keeps the parent and
 * calls initialize to create every provider once, and inject then fills the activity's fields.
 * Location, sprinter repository, network status and settings are read from the parent each time
 * they are requested. The activity, the view-model factory, the view model and RxPermissions are
 * wrapped in DoubleCheck, so each is made at most once per component instance and only on first
 * use. No activity, view model or permissions object exists before the first inject.
 */
package com.privevan.ui.tasks.sprinter.di;

import androidx.fragment.app.FragmentActivity;

import com.privevan.api.events.struct.Settings;
import com.privevan.common.di.ActivityModule;
import com.privevan.common.di.ActivityModule_ActivityFactory;
import com.privevan.common.di.ActivityModule_RxPermissionsFactory;
import com.privevan.common.network.NetworkStatus;
import com.privevan.location.data.LocationRepository;
import com.privevan.ui.GameComponent;
import com.privevan.ui.tasks.sprinter.SprinterActivity;
import com.privevan.ui.tasks.sprinter.SprinterActivity_MembersInjector;
import com.privevan.ui.tasks.sprinter.SprinterRepository;
import com.privevan.ui.tasks.sprinter.SprinterViewModel;
import com.tbruyelle.rxpermissions2.RxPermissions;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerSprinterComponent implements SprinterComponent {
  private final DaggerSprinterComponent sprinterComponent = this;

  // Kept as a field because injectSprinterActivity reads the location repository straight from the
  // parent, not through locationRepositoryProvider.
  private final GameComponent gameComponent;

  private Provider<FragmentActivity> activityProvider;

  // Memoized, so the first get() builds the view model through SprinterModule and every later
  // inject on this component receives that same object.
  private Provider<SprinterViewModel> viewModelProvider;

  private Provider<RxPermissions> rxPermissionsProvider;

  private Provider<LocationRepository> locationRepositoryProvider;

  private Provider<SprinterRepository> sprinterRepositoryProvider;

  private Provider<NetworkStatus> networkStatusProvider;

  private Provider<Settings> gameSettingsProvider;

  // One SprinterViewModel.Factory per component, and its four inputs are fetched from the parent
  // only when the factory is first built.
  private Provider<SprinterViewModel.Factory> viewModelFactoryProvider;

  private DaggerSprinterComponent(ActivityModule activityModuleParam,
      SprinterModule sprinterModuleParam, GameComponent gameComponentParam) {
    this.gameComponent = gameComponentParam;
    initialize( activityModuleParam, sprinterModuleParam, gameComponentParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  // Assignment order matters because each field's current value is passed into the next create
  // call, and the SprinterModule factories only store what they receive. For example, assigning
  // viewModelProvider before viewModelFactoryProvider would pass a null provider in and fail on
  // the first get().
  @SuppressWarnings("unchecked")
  private void initialize(final ActivityModule activityModuleParam,
      final SprinterModule sprinterModuleParam, final GameComponent gameComponentParam) {
    // Scoped, so the view model and RxPermissions are built from the same activity instance.
    this.activityProvider = DoubleCheck.provider(ActivityModule_ActivityFactory.create(activityModuleParam));
    // These four adapters are not memoized, and each get() asks the parent GameComponent again.
    this.locationRepositoryProvider = new LocationRepositoryProvider(gameComponentParam);
    this.sprinterRepositoryProvider = new SprinterRepositoryProvider(gameComponentParam);
    this.networkStatusProvider = new NetworkStatusProvider(gameComponentParam);
    this.gameSettingsProvider = new GameSettingsProvider(gameComponentParam);
    this.viewModelFactoryProvider = DoubleCheck.provider(SprinterModule_ViewModelFactoryFactory.create(sprinterModuleParam, locationRepositoryProvider, sprinterRepositoryProvider, networkStatusProvider, gameSettingsProvider));
    this.viewModelProvider = DoubleCheck.provider(SprinterModule_ViewModelFactory.create(sprinterModuleParam, activityProvider, viewModelFactoryProvider));
    this.rxPermissionsProvider = DoubleCheck.provider(ActivityModule_RxPermissionsFactory.create(activityModuleParam, activityProvider));
  }

  @Override
  public void inject(SprinterActivity sprinterActivity) {
    injectSprinterActivity(sprinterActivity);
  }

  private SprinterActivity injectSprinterActivity(SprinterActivity instance) {
    // A null from the parent throws here instead of leaving the field empty. On the first inject,
    // the vm get() triggers the activity, the factory and its four parent lookups. A second inject
    // on the same component receives the same view model and RxPermissions.
    SprinterActivity_MembersInjector.injectLocationRepository(instance, Preconditions.checkNotNullFromComponent(gameComponent.locationRepository()));
    SprinterActivity_MembersInjector.injectVm(instance, viewModelProvider.get());
    SprinterActivity_MembersInjector.injectPermissions(instance, rxPermissionsProvider.get());
    return instance;
  }

  public static final class Builder {
    private ActivityModule activityModule;

    private SprinterModule sprinterModule;

    private GameComponent gameComponent;

    private Builder() {
    }

    /**
     * Null is rejected immediately with NullPointerException rather than at build time.
     */
    public Builder activityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder sprinterModule(SprinterModule sprinterModule) {
      this.sprinterModule = Preconditions.checkNotNull(sprinterModule);
      return this;
    }

    public Builder gameComponent(GameComponent gameComponent) {
      this.gameComponent = Preconditions.checkNotNull(gameComponent);
      return this;
    }

    /**
     * activityModule and gameComponent are required, and a missing one throws
     * IllegalStateException. sprinterModule falls back to a new default instance, so calling
     * sprinterModule(...) is optional.
     */
    public SprinterComponent build() {
      Preconditions.checkBuilderRequirement(activityModule, ActivityModule.class);
      if (sprinterModule == null) {
        this.sprinterModule = new SprinterModule();
      }
      Preconditions.checkBuilderRequirement(gameComponent, GameComponent.class);
      return new DaggerSprinterComponent(activityModule, sprinterModule, gameComponent);
    }
  }

  // Each adapter turns one GameComponent accessor into a Provider and throws NullPointerException
  // if the parent returns null.
  private static final class LocationRepositoryProvider implements Provider<LocationRepository> {
    private final GameComponent gameComponent;

    LocationRepositoryProvider(GameComponent gameComponent) {
      this.gameComponent = gameComponent;
    }

    @Override
    public LocationRepository get() {
      return Preconditions.checkNotNullFromComponent(gameComponent.locationRepository());
    }
  }

  private static final class SprinterRepositoryProvider implements Provider<SprinterRepository> {
    private final GameComponent gameComponent;

    SprinterRepositoryProvider(GameComponent gameComponent) {
      this.gameComponent = gameComponent;
    }

    @Override
    public SprinterRepository get() {
      return Preconditions.checkNotNullFromComponent(gameComponent.sprinterRepository());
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
}
