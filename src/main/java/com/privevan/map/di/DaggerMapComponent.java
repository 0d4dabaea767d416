/*
 * Wires a MapFragment with its dependencies. The Builder collects a FragmentModule, a MapModule (a
 * new one is made when none is given) and a parent GameComponent, and the constructor builds a
 * graph of providers once. Fragment-level objects (the fragment, its view lifecycle, the
 * disposable container, the view model factory and the view model) are wrapped in DoubleCheck, so
 * each is created at most once per component. App-wide dependencies are fetched again from
 * GameComponent on every get through the small adapter classes at the bottom. inject pulls values
 * from these providers and hands them to the fragment's member injector, which triggers the first
 * real object creation.
 */
package com.privevan.map.di;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import com.privevan.common.LifecycleAwareCompositeDisposable;
import com.privevan.common.di.FragmentModule;
import com.privevan.common.di.FragmentModule_FragmentFactory;
import com.privevan.common.di.FragmentModule_ViewLifeCycleFactory;
import com.privevan.common.network.NetworkStatus;
import com.privevan.data.tasks.detective.DetectiveRepository;
import com.privevan.data.tasks.treasure.TreasureRepository;
import com.privevan.location.data.LocationRepository;
import com.privevan.map.MapFragment;
import com.privevan.map.MapFragment_MembersInjector;
import com.privevan.map.MapRepository;
import com.privevan.map.MapViewModel;
import com.privevan.ui.GameComponent;
import com.privevan.ui.GameStorage;
import com.privevan.ui.events.EventRepository;
import com.privevan.ui.tasks.coder.CoderRepository;
import com.privevan.ui.tasks.expert.ExpertRepository;
import com.privevan.ui.tasks.golddigger.data.GoldDiggerRepository;
import com.privevan.ui.tasks.groupie.GroupieRepository;
import com.privevan.ui.tasks.gspot.GspotRepository;
import com.privevan.ui.tasks.sprinter.SprinterRepository;
import com.privevan.user.UserRepository;
import com.privevan.websocket.WebSocketClient;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Implements MapComponent. Provider fields are assigned only inside initialize, which runs once
 * from the constructor, and are read afterwards.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DaggerMapComponent implements MapComponent {
  private final DaggerMapComponent mapComponent = this;

  // Cached: every get returns the same Fragment taken from the FragmentModule.
  private Provider<Fragment> fragmentProvider;

  // Cached view lifecycle, computed from the module and the cached fragment, so it always refers
  // to the same fragment.
  private Provider<Lifecycle> viewLifeCycleProvider;

  // Cached disposable container; its first get also resolves the fragment and then the lifecycle
  // it is bound to.
  private Provider<LifecycleAwareCompositeDisposable> lifecycleAwareCompositeDisposableProvider;

  // This field and the ones down to gameStorageProvider are not cached: each get calls the
  // GameComponent accessor again and uses whatever instance it returns.
  private Provider<NetworkStatus> networkStatusProvider;

  private Provider<EventRepository> eventRepositoryProvider;

  private Provider<GspotRepository> gspotRepositoryProvider;

  private Provider<LocationRepository> locationRepositoryProvider;

  private Provider<CoderRepository> coderTaskRepositoryProvider;

  private Provider<MapRepository> mapRepositoryProvider;

  private Provider<SprinterRepository> sprinterRepositoryProvider;

  private Provider<TreasureRepository> treasureRepositoryProvider;

  private Provider<UserRepository> userRepositoryProvider;

  private Provider<WebSocketClient> webSocketClientProvider;

  private Provider<GroupieRepository> groupieRepositoryProvider;

  private Provider<ExpertRepository> expertRepositoryProvider;

  private Provider<DetectiveRepository> detectiveRepositoryProvider;

  private Provider<GoldDiggerRepository> goldDiggerRepositoryProvider;

  private Provider<GameStorage> gameStorageProvider;

  // Cached factory; its first get reads all fifteen GameComponent-backed providers once, and later
  // gets reuse the same factory.
  private Provider<MapViewModel.Factory> viewModelFactoryProvider;

  // Cached view model built from the cached fragment and the cached factory.
  private Provider<MapViewModel> viewModelProvider;

  // Parent component kept for the direct lookups in injectMapFragment, which do not go through the
  // provider fields.
  private final GameComponent gameComponent;

  // Reached only from Builder.build, which has already checked that the fragment module and game
  // component are non-null.
  private DaggerMapComponent(FragmentModule fragmentModuleParam, MapModule mapModuleParam,
      GameComponent gameComponentParam) {
    this.gameComponent = gameComponentParam;
    // initialize only assembles providers; no dependency object is created until something calls
    // get, such as inject.
    initialize(fragmentModuleParam, mapModuleParam, gameComponentParam);

  }

  // Entry point; set fragmentModule and gameComponent on the returned Builder before calling
  // build, or build throws.
  public static Builder builder() {
    return new Builder();
  }

  // The order of assignments matters: each provider is assigned before any factory that takes it
  // as an argument is created, e.g. fragmentProvider, then viewLifeCycleProvider, then
  // lifecycleAwareCompositeDisposableProvider. Creating a dependent factory first would capture a
  // null provider.
  @SuppressWarnings("unchecked")
  private void initialize(final FragmentModule fragmentModuleParam, final MapModule mapModuleParam,
      final GameComponent gameComponentParam) {
    // DoubleCheck.provider makes the first get compute and store the value and every later get
    // return it; concurrent first calls also end up with one instance.
    this.fragmentProvider = DoubleCheck.provider(FragmentModule_FragmentFactory.create(fragmentModuleParam));
    this.viewLifeCycleProvider = DoubleCheck.provider(FragmentModule_ViewLifeCycleFactory.create(fragmentModuleParam, fragmentProvider));
    this.lifecycleAwareCompositeDisposableProvider = DoubleCheck.provider(MapModule_LifecycleAwareCompositeDisposableFactory.create(mapModuleParam, viewLifeCycleProvider));
    // Plain adapters with no caching, so a change in what GameComponent returns is seen on the
    // next get.
    this.networkStatusProvider = new NetworkStatusProvider(gameComponentParam);
    this.eventRepositoryProvider = new EventRepositoryProvider(gameComponentParam);
    this.gspotRepositoryProvider = new GspotRepositoryProvider(gameComponentParam);
    this.locationRepositoryProvider = new LocationRepositoryProvider(gameComponentParam);
    this.coderTaskRepositoryProvider = new CoderTaskRepositoryProvider(gameComponentParam);
    this.mapRepositoryProvider = new MapRepositoryProvider(gameComponentParam);
    this.sprinterRepositoryProvider = new SprinterRepositoryProvider(gameComponentParam);
    this.treasureRepositoryProvider = new TreasureRepositoryProvider(gameComponentParam);
    this.userRepositoryProvider = new UserRepositoryProvider(gameComponentParam);
    this.webSocketClientProvider = new WebSocketClientProvider(gameComponentParam);
    this.groupieRepositoryProvider = new GroupieRepositoryProvider(gameComponentParam);
    this.expertRepositoryProvider = new ExpertRepositoryProvider(gameComponentParam);
    this.detectiveRepositoryProvider = new DetectiveRepositoryProvider(gameComponentParam);
    this.goldDiggerRepositoryProvider = new GoldDiggerRepositoryProvider(gameComponentParam);
    this.gameStorageProvider = new GameStorageProvider(gameComponentParam);
    // Arguments follow the parameter order of create; each provider has a distinct type, so mixing
    // two up fails to compile rather than misrouting a dependency.
    this.viewModelFactoryProvider = DoubleCheck.provider(MapModule_ViewModelFactoryFactory.create(mapModuleParam, networkStatusProvider, eventRepositoryProvider, gspotRepositoryProvider, locationRepositoryProvider, coderTaskRepositoryProvider, mapRepositoryProvider, sprinterRepositoryProvider, treasureRepositoryProvider, userRepositoryProvider, webSocketClientProvider, groupieRepositoryProvider, expertRepositoryProvider, detectiveRepositoryProvider, goldDiggerRepositoryProvider, gameStorageProvider));
    // Uses the same cached fragmentProvider as the lifecycle chain, so the view model and the
    // disposables are tied to one fragment.
    this.viewModelProvider = DoubleCheck.provider(MapModule_ViewModelFactory.create(mapModuleParam, fragmentProvider, viewModelFactoryProvider));
  }

  @Override
  public void inject(MapFragment mapFragment) {
    // The returned instance is ignored because the fragment passed in is filled in place.
    injectMapFragment(mapFragment);
  }

  private MapFragment injectMapFragment(MapFragment instance) {
    // The first call here builds fragment, then lifecycle, then the disposable container; later
    // inject calls on the same component reuse it.
    MapFragment_MembersInjector.injectSubs(instance, lifecycleAwareCompositeDisposableProvider.get());
    // Location and game storage are read straight from GameComponent rather than through the
    // provider fields; checkNotNullFromComponent throws NullPointerException if the parent returns
    // null.
    MapFragment_MembersInjector.injectLocation(instance, Preconditions.checkNotNullFromComponent(gameComponent.locationRepository()));
    // The first get builds the factory from every parent-backed dependency and then the view
    // model; a second inject on this component gets the same view model.
    MapFragment_MembersInjector.injectVm(instance, viewModelProvider.get());
    MapFragment_MembersInjector.injectGameStorage(instance, Preconditions.checkNotNullFromComponent(gameComponent.gameStorage()));
    // Game settings have no provider field and are read only here, once per inject.
    MapFragment_MembersInjector.injectEventSettings(instance, Preconditions.checkNotNullFromComponent(gameComponent.gameSettings()));
    return instance;
  }

  // Collects the three inputs; each setter rejects null at once, and build checks the two required
  // ones are present.
  public static final class Builder {
    private FragmentModule fragmentModule;

    private MapModule mapModule;

    private GameComponent gameComponent;

    private Builder() {
    }

    public Builder fragmentModule(FragmentModule fragmentModule) {
      // Fails immediately on null, so a null never reaches build.
      this.fragmentModule = Preconditions.checkNotNull(fragmentModule);
      return this;
    }

    public Builder mapModule(MapModule mapModule) {
      this.mapModule = Preconditions.checkNotNull(mapModule);
      return this;
    }

    public Builder gameComponent(GameComponent gameComponent) {
      this.gameComponent = Preconditions.checkNotNull(gameComponent);
      return this;
    }

    public MapComponent build() {
      Preconditions.checkBuilderRequirement(fragmentModule, FragmentModule.class);
      // MapModule is optional: when unset, a fresh one from its no-argument constructor is used.
      if (mapModule == null) {
        this.mapModule = new MapModule();
      }
      // Throws IllegalStateException if gameComponent was never set, as the fragmentModule check
      // above does for that module.
      Preconditions.checkBuilderRequirement(gameComponent, GameComponent.class);
      return new DaggerMapComponent(fragmentModule, mapModule, gameComponent);
    }
  }

  // Adapts one GameComponent accessor to Provider; the nested classes below follow the same
  // pattern, each with its own accessor.
  private static final class NetworkStatusProvider implements Provider<NetworkStatus> {
    private final GameComponent gameComponent;

    NetworkStatusProvider(GameComponent gameComponent) {
      this.gameComponent = gameComponent;
    }

    @Override
    public NetworkStatus get() {
      // Runs the accessor on every call and throws NullPointerException if it returns null;
      // nothing is stored between calls.
      return Preconditions.checkNotNullFromComponent(gameComponent.networkStatus());
    }
  }

  private static final class EventRepositoryProvider implements Provider<EventRepository> {
    private final GameComponent gameComponent;

    EventRepositoryProvider(GameComponent gameComponent) {
      this.gameComponent = gameComponent;
    }

    @Override
    public EventRepository get() {
      return Preconditions.checkNotNullFromComponent(gameComponent.eventRepository());
    }
  }

  private static final class GspotRepositoryProvider implements Provider<GspotRepository> {
    private final GameComponent gameComponent;

    GspotRepositoryProvider(GameComponent gameComponent) {
      this.gameComponent = gameComponent;
    }

    @Override
    public GspotRepository get() {
      return Preconditions.checkNotNullFromComponent(gameComponent.gspotRepository());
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

  // Reads the coderTaskRepository accessor and exposes it as a CoderRepository.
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

  private static final class MapRepositoryProvider implements Provider<MapRepository> {
    private final GameComponent gameComponent;

    MapRepositoryProvider(GameComponent gameComponent) {
      this.gameComponent = gameComponent;
    }

    @Override
    public MapRepository get() {
      return Preconditions.checkNotNullFromComponent(gameComponent.mapRepository());
    }
  }

  // Same shape: one accessor call per get, null-checked, no cache.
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

  private static final class UserRepositoryProvider implements Provider<UserRepository> {
    private final GameComponent gameComponent;

    UserRepositoryProvider(GameComponent gameComponent) {
      this.gameComponent = gameComponent;
    }

    @Override
    public UserRepository get() {
      return Preconditions.checkNotNullFromComponent(gameComponent.userRepository());
    }
  }

  // Each get asks the parent for the WebSocketClient again, so the factory sees whatever instance
  // the parent holds at that moment.
  private static final class WebSocketClientProvider implements Provider<WebSocketClient> {
    private final GameComponent gameComponent;

    WebSocketClientProvider(GameComponent gameComponent) {
      this.gameComponent = gameComponent;
    }

    @Override
    public WebSocketClient get() {
      return Preconditions.checkNotNullFromComponent(gameComponent.webSocketClient());
    }
  }

  private static final class GroupieRepositoryProvider implements Provider<GroupieRepository> {
    private final GameComponent gameComponent;

    GroupieRepositoryProvider(GameComponent gameComponent) {
      this.gameComponent = gameComponent;
    }

    @Override
    public GroupieRepository get() {
      return Preconditions.checkNotNullFromComponent(gameComponent.groupieRepository());
    }
  }

  private static final class ExpertRepositoryProvider implements Provider<ExpertRepository> {
    private final GameComponent gameComponent;

    ExpertRepositoryProvider(GameComponent gameComponent) {
      this.gameComponent = gameComponent;
    }

    @Override
    public ExpertRepository get() {
      return Preconditions.checkNotNullFromComponent(gameComponent.expertRepository());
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

  // Null-checked delegate to goldDiggerRepository, used only through viewModelFactoryProvider.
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

  // Backs gameStorageProvider; injectMapFragment calls the same gameStorage accessor directly
  // instead.
  private static final class GameStorageProvider implements Provider<GameStorage> {
    private final GameComponent gameComponent;

    GameStorageProvider(GameComponent gameComponent) {
      this.gameComponent = gameComponent;
    }

    @Override
    public GameStorage get() {
      return Preconditions.checkNotNullFromComponent(gameComponent.gameStorage());
    }
  }
}
