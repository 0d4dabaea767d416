/*
 * Produces the MapViewModel.Factory by handing fifteen dependencies to MapModule.viewModelFactory.
 * The factory stores one provider per dependency plus the module; nothing is resolved at
 * construction, and get reads every provider once, in a fixed order, before calling the module.
 * The static viewModelFactory method is the single place that makes the module call, and it
 * rejects a null result. In DaggerMapComponent this factory is wrapped in DoubleCheck and fed by
 * uncached GameComponent adapters, so the providers are read only on the first get.
 */
package com.privevan.map.di;

import com.privevan.common.network.NetworkStatus;
import com.privevan.data.tasks.detective.DetectiveRepository;
import com.privevan.data.tasks.treasure.TreasureRepository;
import com.privevan.location.data.LocationRepository;
import com.privevan.map.MapRepository;
import com.privevan.map.MapViewModel;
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

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Holds its module and providers in final fields, so the dependencies it supplies are fixed when
 * create is called.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MapModule_ViewModelFactoryFactory implements Factory<MapViewModel.Factory> {
  // The module whose viewModelFactory method builds the result; supplied by create.
  private final MapModule module;

  private final Provider<NetworkStatus> networkStatusProvider;

  private final Provider<EventRepository> eventRepositoryProvider;

  private final Provider<GspotRepository> gspotRepositoryProvider;

  private final Provider<LocationRepository> locationRepositoryProvider;

  private final Provider<CoderRepository> coderRepositoryProvider;

  private final Provider<MapRepository> mapRepositoryProvider;

  private final Provider<SprinterRepository> sprinterRepositoryProvider;

  private final Provider<TreasureRepository> treasureRepoProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  // Provider for the WebSocketClient passed as the ws argument of the module method.
  private final Provider<WebSocketClient> wsProvider;

  // Supplies the GroupieRepository passed as the crazyWolfs argument.
  private final Provider<GroupieRepository> crazyWolfsProvider;

  private final Provider<ExpertRepository> expertRepoProvider;

  private final Provider<DetectiveRepository> detectiveRepoProvider;

  private final Provider<GoldDiggerRepository> goldDiggerRepositoryProvider;

  private final Provider<GameStorage> gameStorageProvider;

  // Only stores the providers; calling get is what pulls values, so constructing this has no side
  // effects on any repository.
  public MapModule_ViewModelFactoryFactory(MapModule module,
      Provider<NetworkStatus> networkStatusProvider,
      Provider<EventRepository> eventRepositoryProvider,
      Provider<GspotRepository> gspotRepositoryProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<CoderRepository> coderRepositoryProvider,
      Provider<MapRepository> mapRepositoryProvider,
      Provider<SprinterRepository> sprinterRepositoryProvider,
      Provider<TreasureRepository> treasureRepoProvider,
      Provider<UserRepository> userRepositoryProvider, Provider<WebSocketClient> wsProvider,
      Provider<GroupieRepository> crazyWolfsProvider, Provider<ExpertRepository> expertRepoProvider,
      Provider<DetectiveRepository> detectiveRepoProvider,
      Provider<GoldDiggerRepository> goldDiggerRepositoryProvider,
      Provider<GameStorage> gameStorageProvider) {
    this.module = module;
    this.networkStatusProvider = networkStatusProvider;
    this.eventRepositoryProvider = eventRepositoryProvider;
    this.gspotRepositoryProvider = gspotRepositoryProvider;
    this.locationRepositoryProvider = locationRepositoryProvider;
    this.coderRepositoryProvider = coderRepositoryProvider;
    this.mapRepositoryProvider = mapRepositoryProvider;
    this.sprinterRepositoryProvider = sprinterRepositoryProvider;
    this.treasureRepoProvider = treasureRepoProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.wsProvider = wsProvider;
    this.crazyWolfsProvider = crazyWolfsProvider;
    this.expertRepoProvider = expertRepoProvider;
    this.detectiveRepoProvider = detectiveRepoProvider;
    this.goldDiggerRepositoryProvider = goldDiggerRepositoryProvider;
    this.gameStorageProvider = gameStorageProvider;
  }

  @Override
  public MapViewModel.Factory get() {
    // Reads the fifteen providers left to right in parameter order; if any provider throws, for
    // example a null check in a parent adapter, the module method is never called. Repeated calls
    // read every provider again and call the module again.
    return viewModelFactory(module, networkStatusProvider.get(), eventRepositoryProvider.get(), gspotRepositoryProvider.get(), locationRepositoryProvider.get(), coderRepositoryProvider.get(), mapRepositoryProvider.get(), sprinterRepositoryProvider.get(), treasureRepoProvider.get(), userRepositoryProvider.get(), wsProvider.get(), crazyWolfsProvider.get(), expertRepoProvider.get(), detectiveRepoProvider.get(), goldDiggerRepositoryProvider.get(), gameStorageProvider.get());
  }

  // Static creator taking the same arguments as the constructor; DaggerMapComponent uses this and
  // passes the providers in exactly this order.
  public static MapModule_ViewModelFactoryFactory create(MapModule module,
      Provider<NetworkStatus> networkStatusProvider,
      Provider<EventRepository> eventRepositoryProvider,
      Provider<GspotRepository> gspotRepositoryProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<CoderRepository> coderRepositoryProvider,
      Provider<MapRepository> mapRepositoryProvider,
      Provider<SprinterRepository> sprinterRepositoryProvider,
      Provider<TreasureRepository> treasureRepoProvider,
      Provider<UserRepository> userRepositoryProvider, Provider<WebSocketClient> wsProvider,
      Provider<GroupieRepository> crazyWolfsProvider, Provider<ExpertRepository> expertRepoProvider,
      Provider<DetectiveRepository> detectiveRepoProvider,
      Provider<GoldDiggerRepository> goldDiggerRepositoryProvider,
      Provider<GameStorage> gameStorageProvider) {
    // Parameter types are all distinct, so a swapped argument is caught at compile time.
    return new MapModule_ViewModelFactoryFactory(module, networkStatusProvider, eventRepositoryProvider, gspotRepositoryProvider, locationRepositoryProvider, coderRepositoryProvider, mapRepositoryProvider, sprinterRepositoryProvider, treasureRepoProvider, userRepositoryProvider, wsProvider, crazyWolfsProvider, expertRepoProvider, detectiveRepoProvider, goldDiggerRepositoryProvider, gameStorageProvider);
  }

  // Lets callers build the factory directly from ready values without providers; get also routes
  // through here.
  public static MapViewModel.Factory viewModelFactory(MapModule instance,
      NetworkStatus networkStatus, EventRepository eventRepository, GspotRepository gspotRepository,
      LocationRepository locationRepository, CoderRepository coderRepository,
      MapRepository mapRepository, SprinterRepository sprinterRepository,
      TreasureRepository treasureRepo, UserRepository userRepository, WebSocketClient ws,
      GroupieRepository crazyWolfs, ExpertRepository expertRepo, DetectiveRepository detectiveRepo,
      GoldDiggerRepository goldDiggerRepository, GameStorage gameStorage) {
    // checkNotNullFromProvides throws NullPointerException when the module returns null, so
    // callers of get never receive a null factory.
    return Preconditions.checkNotNullFromProvides(instance.viewModelFactory(networkStatus, eventRepository, gspotRepository, locationRepository, coderRepository, mapRepository, sprinterRepository, treasureRepo, userRepository, ws, crazyWolfs, expertRepo, detectiveRepo, goldDiggerRepository, gameStorage));
  }
}
