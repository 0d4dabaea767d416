/*
 * Wires the detective screens' dependencies. The Builder collects an ActivityModule, an optional
 * DetectiveModule and a GameComponent. The constructor runs initialize once to build a provider
 * graph, and the two inject methods write view models and game objects into
 * DetectiveDetailsActivity or ClueDetailsActivity fields. Game-level objects come from the
 * GameComponent through small wrapper providers that query it on every get, while the activity and
 * both view models are wrapped in DoubleCheck so each exists at most once per component instance.
 */
package com.privevan.ui.tasks.detective.di;

import androidx.fragment.app.FragmentActivity;

import com.privevan.common.di.ActivityModule;
import com.privevan.common.di.ActivityModule_ActivityFactory;
import com.privevan.common.network.NetworkStatus;
import com.privevan.data.tasks.detective.DetectiveRepository;
import com.privevan.location.data.LocationRepository;
import com.privevan.ui.GameComponent;
import com.privevan.ui.GameStorage;
import com.privevan.ui.tasks.detective.ClueDetailsActivity;
import com.privevan.ui.tasks.detective.ClueDetailsActivity_MembersInjector;
import com.privevan.ui.tasks.detective.ClueDetailsViewModel;
import com.privevan.ui.tasks.detective.DetectiveDetailsActivity;
import com.privevan.ui.tasks.detective.DetectiveDetailsActivity_MembersInjector;
import com.privevan.ui.tasks.detective.DetectiveDetailsViewModel;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerDetectiveComponent implements DetectiveComponent {
  private final DaggerDetectiveComponent detectiveComponent = this;

  /**
   * Both view-model providers are set in initialize and wrapped in DoubleCheck, so every activity
   * injected through one component receives the same view-model object of its type.
   */
  private Provider<ClueDetailsViewModel> vmClueProvider;

  private Provider<DetectiveDetailsViewModel> vmDetectiveProvider;

  /**
   * Read directly by injectDetectiveDetailsActivity for storage and settings; the wrapper
   * providers keep their own reference to the same component.
   */
  private final GameComponent gameComponent;

  private Provider<FragmentActivity> activityProvider;

  private Provider<GameStorage> gameStorageProvider;

  private Provider<NetworkStatus> networkStatusProvider;

  private Provider<LocationRepository> locationRepositoryProvider;

  private Provider<DetectiveRepository> detectiveRepositoryProvider;

  private DaggerDetectiveComponent(ActivityModule activityModuleParam,
      DetectiveModule detectiveModuleParam, GameComponent gameComponentParam) {
    this.gameComponent = gameComponentParam;
    initialize(activityModuleParam, detectiveModuleParam, gameComponentParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(DetectiveDetailsActivity activity) {
    injectDetectiveDetailsActivity(activity);
  }

  @Override
  public void inject(ClueDetailsActivity activity) {
    injectClueDetailsActivity(activity);
  }

  @SuppressWarnings("unchecked")
  private void initialize(final ActivityModule activityModuleParam,
      final DetectiveModule detectiveModuleParam, final GameComponent gameComponentParam) {
    // DoubleCheck keeps the first activity resolved, so both view models are built from the same
    // FragmentActivity.
    this.activityProvider = DoubleCheck.provider(ActivityModule_ActivityFactory.create(activityModuleParam));
    // These wrappers do not cache; each get asks the GameComponent again and throws
    // NullPointerException if it returns null.
    this.gameStorageProvider = new GameComponentGameStorageProvider(gameComponentParam);
    this.networkStatusProvider = new GameComponentNetworkStatusProvider(gameComponentParam);
    this.locationRepositoryProvider = new GameComponentLocationRepositoryProvider(gameComponentParam);
    this.detectiveRepositoryProvider = new GameComponentDetectiveRepositoryProvider(gameComponentParam);
    // The view-model factories capture the provider fields as they are now, so the five providers
    // above must already be assigned; reordering would hand the factories nulls.
    this.vmDetectiveProvider = DoubleCheck.provider(DetectiveModule_VmDetectiveFactory.create(detectiveModuleParam, activityProvider, gameStorageProvider, networkStatusProvider, locationRepositoryProvider, detectiveRepositoryProvider));
    this.vmClueProvider = DoubleCheck.provider(DetectiveModule_VmClueFactory.create(detectiveModuleParam, activityProvider, networkStatusProvider, locationRepositoryProvider, detectiveRepositoryProvider));
  }

  private DetectiveDetailsActivity injectDetectiveDetailsActivity(DetectiveDetailsActivity instance
      ) {
    // The view model comes from the cached provider, while storage and settings are fetched
    // straight from gameComponent on every injection, with the same null check the wrappers apply.
    DetectiveDetailsActivity_MembersInjector.injectVm(instance, vmDetectiveProvider.get());
    DetectiveDetailsActivity_MembersInjector.injectGameStorage(instance, Preconditions.checkNotNullFromComponent(gameComponent.gameStorage()));
    // Settings has no provider field; only this method reads it, and a null from gameSettings()
    // throws NullPointerException.
    DetectiveDetailsActivity_MembersInjector.injectEventSettings(instance, Preconditions.checkNotNullFromComponent(gameComponent.gameSettings()));
    return instance;
  }

  private ClueDetailsActivity injectClueDetailsActivity(ClueDetailsActivity instance) {
    ClueDetailsActivity_MembersInjector.injectVm(instance, vmClueProvider.get());
    return instance;
  }

  /**
   * Each setter rejects null at once with NullPointerException and returns the builder for
   * chaining; build checks what is still missing.
   */
  public static final class Builder {
    private ActivityModule activityModule;

    private DetectiveModule detectiveModule;

    private GameComponent gameComponent;

    private Builder() {
    }

    public Builder activityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder detectiveModule(DetectiveModule detectiveModule) {
      this.detectiveModule = Preconditions.checkNotNull(detectiveModule);
      return this;
    }

    public Builder gameComponent(GameComponent gameComponent) {
      this.gameComponent = Preconditions.checkNotNull(gameComponent);
      return this;
    }

    public DetectiveComponent build() {
      // activityModule and gameComponent are required, and leaving either unset makes build throw
      // IllegalStateException, whereas an unset detectiveModule is replaced by a new
      // DetectiveModule.
      Preconditions.checkBuilderRequirement(activityModule, ActivityModule.class);
      if (detectiveModule == null) {
        this.detectiveModule = new DetectiveModule();
      }
      Preconditions.checkBuilderRequirement(gameComponent, GameComponent.class);
      return new DaggerDetectiveComponent(activityModule, detectiveModule, gameComponent);
    }
  }

  /**
   * Adapts GameComponent.detectiveRepository() to a Provider so the factories can take it like any
   * other dependency; the same pattern repeats below for location, network status and game
   * storage.
   */
  private static final class GameComponentDetectiveRepositoryProvider implements Provider<DetectiveRepository> {
    private final GameComponent gameComponent;

    GameComponentDetectiveRepositoryProvider(GameComponent gameComponent) {
      this.gameComponent = gameComponent;
    }

    @Override
    public DetectiveRepository get() {
      return Preconditions.checkNotNullFromComponent(gameComponent.detectiveRepository());
    }
  }

  private static final class GameComponentLocationRepositoryProvider implements Provider<LocationRepository> {
    private final GameComponent gameComponent;

    GameComponentLocationRepositoryProvider(GameComponent gameComponent) {
      this.gameComponent = gameComponent;
    }

    @Override
    public LocationRepository get() {
      return Preconditions.checkNotNullFromComponent(gameComponent.locationRepository());
    }
  }

  private static final class GameComponentNetworkStatusProvider implements Provider<NetworkStatus> {
    private final GameComponent gameComponent;

    GameComponentNetworkStatusProvider(GameComponent gameComponent) {
      this.gameComponent = gameComponent;
    }

    @Override
    public NetworkStatus get() {
      return Preconditions.checkNotNullFromComponent(gameComponent.networkStatus());
    }
  }

  private static final class GameComponentGameStorageProvider implements Provider<GameStorage> {
    private final GameComponent gameComponent;

    GameComponentGameStorageProvider(GameComponent gameComponent) {
      this.gameComponent = gameComponent;
    }

    @Override
    public GameStorage get() {
      return Preconditions.checkNotNullFromComponent(gameComponent.gameStorage());
    }
  }
}
