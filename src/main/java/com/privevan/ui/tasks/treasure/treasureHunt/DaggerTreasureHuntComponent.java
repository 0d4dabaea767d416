/*
 * Wires the ArGameActivity graph with Dagger. The Builder requires an ActivityModule, a
 * TreasureHuntModule and a parent GameComponent, initialize builds every provider once, and inject
 * writes RxPermissions and the ArGameViewModel into the activity. Network status and the
 * detective, treasure, gold-digger and location repositories are pulled from the parent on each
 * request through small adapter classes. The activity, RxPermissions and the view model are
 * memoized with DoubleCheck. The view model comes from TreasureHuntModule_VmFactory, fed with the
 * activity provider plus the five parent providers, so it is not built until the first inject.
 */
package com.privevan.ui.tasks.treasure.treasureHunt;

import androidx.fragment.app.FragmentActivity;

import com.privevan.common.di.ActivityModule;
import com.privevan.common.di.ActivityModule_ActivityFactory;
import com.privevan.common.di.ActivityModule_RxPermissionsFactory;
import com.privevan.common.network.NetworkStatus;
import com.privevan.data.tasks.detective.DetectiveRepository;
import com.privevan.data.tasks.treasure.TreasureRepository;
import com.privevan.location.data.LocationRepository;
import com.privevan.ui.GameComponent;
import com.privevan.ui.tasks.golddigger.data.GoldDiggerRepository;
import com.tbruyelle.rxpermissions2.RxPermissions;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerTreasureHuntComponent implements TreasureHuntComponent {
  private final DaggerTreasureHuntComponent treasureHuntComponent = this;

  private Provider<FragmentActivity> activityProvider;

  // Memoized, so every inject on this component receives the same view model.
  private Provider<ArGameViewModel> vmProvider;

  private Provider<RxPermissions> rxPermissionsProvider;

  // Unscoped, and each get() calls the parent GameComponent again.
  private Provider<NetworkStatus> networkStatusProvider;

  private Provider<DetectiveRepository> detectiveRepositoryProvider;

  private Provider<TreasureRepository> treasureRepositoryProvider;

  private Provider<GoldDiggerRepository> goldDiggerRepositoryProvider;

  private Provider<LocationRepository> locationRepositoryProvider;

  // The parent is not kept in a field here, and every use of it goes through the providers built
  // in initialize.
  private DaggerTreasureHuntComponent(ActivityModule activityModuleParam,
      TreasureHuntModule treasureHuntModuleParam, GameComponent gameComponentParam) {

    initialize( activityModuleParam, treasureHuntModuleParam, gameComponentParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  // Order matters: activityProvider must be set before rxPermissionsProvider and vmProvider, and
  // the five parent adapters before vmProvider. Each create call receives the field's current
  // value, and a reordering would pass a null provider in that fails on first use.
  @SuppressWarnings("unchecked")
  private void initialize(final ActivityModule activityModuleParam,
      final TreasureHuntModule treasureHuntModuleParam, final GameComponent gameComponentParam) {
    this.activityProvider = DoubleCheck.provider(ActivityModule_ActivityFactory.create(activityModuleParam));
    this.rxPermissionsProvider = DoubleCheck.provider(ActivityModule_RxPermissionsFactory.create(activityModuleParam, activityProvider));
    this.networkStatusProvider = new NetworkStatusProvider(gameComponentParam);
    this.detectiveRepositoryProvider = new DetectiveRepositoryProvider(gameComponentParam);
    this.treasureRepositoryProvider = new TreasureRepositoryProvider(gameComponentParam);
    this.goldDiggerRepositoryProvider = new GoldDiggerRepositoryProvider(gameComponentParam);
    this.locationRepositoryProvider = new LocationRepositoryProvider(gameComponentParam);
    this.vmProvider = DoubleCheck.provider(TreasureHuntModule_VmFactory.create(treasureHuntModuleParam, activityProvider, networkStatusProvider, detectiveRepositoryProvider, treasureRepositoryProvider, goldDiggerRepositoryProvider, locationRepositoryProvider));
  }

  @Override
  public void inject(ArGameActivity arGameActivity) {
    injectArGameActivity(arGameActivity);
  }

  private ArGameActivity injectArGameActivity(ArGameActivity instance) {
    // Permissions are set first. On the first inject, the vm get() triggers the activity, the five
    // parent lookups and the module's view-model method.
    ArGameActivity_MembersInjector.injectPermissions(instance, rxPermissionsProvider.get());
    ArGameActivity_MembersInjector.injectVm(instance, vmProvider.get());
    return instance;
  }

  public static final class Builder {
    private ActivityModule activityModule;

    private TreasureHuntModule treasureHuntModule;

    private GameComponent gameComponent;

    private Builder() {
    }

    /**
     * Null is rejected immediately with NullPointerException.
     */
    public Builder activityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder treasureHuntModule(TreasureHuntModule treasureHuntModule) {
      this.treasureHuntModule = Preconditions.checkNotNull(treasureHuntModule);
      return this;
    }

    public Builder gameComponent(GameComponent gameComponent) {
      this.gameComponent = Preconditions.checkNotNull(gameComponent);
      return this;
    }

    /**
     * All three parts are required, including treasureHuntModule, which has no default. Any
     * missing one makes build throw IllegalStateException naming that class.
     */
    public TreasureHuntComponent build() {
      Preconditions.checkBuilderRequirement(activityModule, ActivityModule.class);
      Preconditions.checkBuilderRequirement(treasureHuntModule, TreasureHuntModule.class);
      Preconditions.checkBuilderRequirement(gameComponent, GameComponent.class);
      return new DaggerTreasureHuntComponent(activityModule, treasureHuntModule, gameComponent);
    }
  }

  // Each adapter below forwards get() to one GameComponent accessor and throws
  // NullPointerException if it returns null. A misconfigured parent therefore shows up at first
  // use rather than at build time.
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

  private static final class DetectiveRepositoryProvider implements Provider<DetectiveRepository> {
    private final GameComponent gameComponent;

    DetectiveRepositoryProvider(GameComponent gameComponent) {
      this.gameComponent = gameComponent;
    }

    @Override
    public DetectiveRepository get() {
      return Preconditions.checkNotNullFromComponent(gameComponent.detectiveRepository());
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

  private static final class GoldDiggerRepositoryProvider implements Provider<GoldDiggerRepository> {
    private final GameComponent gameComponent;

    GoldDiggerRepositoryProvider(GameComponent gameComponent) {
      this.gameComponent = gameComponent;
    }

    @Override
    public GoldDiggerRepository get() {
      return Preconditions.checkNotNullFromComponent(gameComponent.goldDiggerRepository());
    }
  }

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
}
