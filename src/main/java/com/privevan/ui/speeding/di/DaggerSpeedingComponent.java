/*
 * Builds the object graph that gives a SpeedingActivity both a SpeedingViewModel and a
 * MainViewModel. The Builder takes an ActivityModule, an optional SpeedingModule and a
 * GameComponent, and initialize then creates one provider chain per view model. The speeding chain
 * runs from repository to view model factory to view model. The main chain gathers seven
 * dependencies into a MainViewModel.Factory, which together with the activity yields the
 * MainViewModel. Repositories, network status, socket client and storage are read from the
 * GameComponent through small adapter classes, while the activity, keyboard listener, factories
 * and view models are cached with DoubleCheck for the life of the component.
 */
package com.privevan.ui.speeding.di;

import androidx.fragment.app.FragmentActivity;

import com.privevan.common.KeyboardListener;
import com.privevan.common.di.ActivityModule;
import com.privevan.common.di.ActivityModule_ActivityFactory;
import com.privevan.common.network.NetworkStatus;
import com.privevan.main.MainViewModel;
import com.privevan.ui.GameComponent;
import com.privevan.ui.GameStorage;
import com.privevan.ui.events.EventRepository;
import com.privevan.ui.events.pay.PaymentRepository;
import com.privevan.ui.speeding.SpeedingActivity;
import com.privevan.ui.speeding.SpeedingActivity_MembersInjector;
import com.privevan.ui.speeding.SpeedingRepository;
import com.privevan.ui.speeding.SpeedingViewModel;
import com.privevan.updates.UpdatesRepository;
import com.privevan.websocket.WebSocketClient;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerSpeedingComponent implements SpeedingComponent {
  private final DaggerSpeedingComponent speedingComponent = this;

  /**
   * Shared by both view model chains and the keyboard listener; DoubleCheck makes all three see
   * the same activity instance.
   */
  private Provider<FragmentActivity> activityProvider;

  private Provider<SpeedingViewModel.Factory> viewModelFactoryProvider;

  private Provider<SpeedingViewModel> viewModelProvider;

  private Provider<SpeedingRepository> speedingRepositoryProvider;

  /**
   * The GameComponent-backed providers from here on are not cached themselves, so each get calls
   * the GameComponent again.
   */
  private Provider<EventRepository> eventRepositoryProvider;

  private Provider<KeyboardListener> keyboardListenerProvider;

  private Provider<NetworkStatus> networkStatusProvider;

  private Provider<UpdatesRepository> updatesRepositoryProvider;

  private Provider<PaymentRepository> paymentRepositoryProvider;

  private Provider<WebSocketClient> webSocketClientProvider;

  private Provider<GameStorage> gameStorageProvider;

  private Provider<MainViewModel.Factory> mainViewModelFactoryProvider;

  private Provider<MainViewModel> mainViewModelProvider;

  private DaggerSpeedingComponent(ActivityModule activityModuleParam,
      SpeedingModule speedingModuleParam, GameComponent gameComponentParam) {

    initialize(activityModuleParam, speedingModuleParam, gameComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each factory captures the provider fields as they are at that moment, so every provider must
   * be assigned before any factory that takes it. activityProvider comes first,
   * keyboardListenerProvider and the six GameComponent adapters precede
   * mainViewModelFactoryProvider, and each factory provider precedes its view model provider;
   * reordering would pass null into a factory.
   */
  private void initialize(final ActivityModule activityModuleParam,
      final SpeedingModule speedingModuleParam, final GameComponent gameComponentParam) {
    this.activityProvider = DoubleCheck.provider(ActivityModule_ActivityFactory.create(activityModuleParam));
    // Assigns speedingRepositoryProvider inline while passing it on; only the cached factory calls
    // it, so the GameComponent is asked for the repository once per component.
    this.viewModelFactoryProvider = DoubleCheck.provider(SpeedingModule_ViewModelFactoryFactory.create(speedingModuleParam, speedingRepositoryProvider = new com_privevan_ui_GameComponent_speedingRepository(gameComponentParam)));
    this.viewModelProvider = DoubleCheck.provider(SpeedingModule_ViewModelFactory.create(speedingModuleParam, activityProvider, viewModelFactoryProvider));
    this.eventRepositoryProvider = new com_privevan_ui_GameComponent_eventRepository(gameComponentParam);
    // The keyboard listener is built from the activity and cached, so the main view model factory
    // gets one listener per component.
    this.keyboardListenerProvider = DoubleCheck.provider(SpeedingModule_KeyboardListenerFactory.create(speedingModuleParam, activityProvider));
    this.networkStatusProvider = new com_privevan_ui_GameComponent_networkStatus(gameComponentParam);
    this.updatesRepositoryProvider = new com_privevan_ui_GameComponent_updatesRepository(gameComponentParam);
    this.paymentRepositoryProvider = new com_privevan_ui_GameComponent_paymentRepository(gameComponentParam);
    this.webSocketClientProvider = new com_privevan_ui_GameComponent_webSocketClient(gameComponentParam);
    this.gameStorageProvider = new com_privevan_ui_GameComponent_gameStorage(gameComponentParam);
    // Because this factory provider is cached, the seven dependency providers are each read once,
    // on the first request for a MainViewModel.
    this.mainViewModelFactoryProvider = DoubleCheck.provider(SpeedingModule_MainViewModelFactoryFactory.create(speedingModuleParam, eventRepositoryProvider, keyboardListenerProvider, networkStatusProvider, updatesRepositoryProvider, paymentRepositoryProvider, webSocketClientProvider, gameStorageProvider));
    this.mainViewModelProvider = DoubleCheck.provider(SpeedingModule_MainViewModelFactory.create(speedingModuleParam, activityProvider, mainViewModelFactoryProvider));
  }

  @Override
  public void inject(SpeedingActivity activity) {
    injectSpeedingActivity(activity);
  }

  /**
   * Fills vm before vmMain. The first call builds each chain, and later calls on this component
   * return the same two cached view models.
   */
  private SpeedingActivity injectSpeedingActivity(SpeedingActivity instance) {
    SpeedingActivity_MembersInjector.injectVm(instance, viewModelProvider.get());
    SpeedingActivity_MembersInjector.injectVmMain(instance, mainViewModelProvider.get());
    return instance;
  }

  public static final class Builder {
    private ActivityModule activityModule;

    private SpeedingModule speedingModule;

    private GameComponent gameComponent;

    private Builder() {
    }

    public Builder activityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder speedingModule(SpeedingModule speedingModule) {
      this.speedingModule = Preconditions.checkNotNull(speedingModule);
      return this;
    }

    public Builder gameComponent(GameComponent gameComponent) {
      this.gameComponent = Preconditions.checkNotNull(gameComponent);
      return this;
    }

    /**
     * Throws IllegalStateException if activityModule or gameComponent was never set;
     * speedingModule may be omitted and then defaults to a new SpeedingModule. The setters above
     * already reject null with NullPointerException.
     */
    public SpeedingComponent build() {
      Preconditions.checkBuilderRequirement(activityModule, ActivityModule.class);
      if (speedingModule == null) {
        this.speedingModule = new SpeedingModule();
      }
      Preconditions.checkBuilderRequirement(gameComponent, GameComponent.class);
      return new DaggerSpeedingComponent(activityModule, speedingModule, gameComponent);
    }
  }

  /**
   * Adapter that reads GameStorage from the GameComponent on each get; like the adapters below it,
   * it throws NullPointerException if the component returns null.
   */
  private static final class com_privevan_ui_GameComponent_gameStorage implements Provider<GameStorage> {
    private final GameComponent gameComponent;

    com_privevan_ui_GameComponent_gameStorage(GameComponent gameComponent) {
      this.gameComponent = gameComponent;
    }

    @Override
    public GameStorage get() {
      return Preconditions.checkNotNullFromComponent(gameComponent.gameStorage());
    }
  }

  /**
   * Supplies the WebSocketClient from the GameComponent, failing with NullPointerException on a
   * null result.
   */
  private static final class com_privevan_ui_GameComponent_webSocketClient implements Provider<WebSocketClient> {
    private final GameComponent gameComponent;

    com_privevan_ui_GameComponent_webSocketClient(GameComponent gameComponent) {
      this.gameComponent = gameComponent;
    }

    @Override
    public WebSocketClient get() {
      return Preconditions.checkNotNullFromComponent(gameComponent.webSocketClient());
    }
  }

  private static final class com_privevan_ui_GameComponent_paymentRepository implements Provider<PaymentRepository> {
    private final GameComponent gameComponent;

    com_privevan_ui_GameComponent_paymentRepository(GameComponent gameComponent) {
      this.gameComponent = gameComponent;
    }

    @Override
    public PaymentRepository get() {
      return Preconditions.checkNotNullFromComponent(gameComponent.paymentRepository());
    }
  }

  private static final class com_privevan_ui_GameComponent_updatesRepository implements Provider<UpdatesRepository> {
    private final GameComponent gameComponent;

    com_privevan_ui_GameComponent_updatesRepository(GameComponent gameComponent) {
      this.gameComponent = gameComponent;
    }

    @Override
    public UpdatesRepository get() {
      return Preconditions.checkNotNullFromComponent(gameComponent.updatesRepository());
    }
  }

  private static final class com_privevan_ui_GameComponent_networkStatus implements Provider<NetworkStatus> {
    private final GameComponent gameComponent;

    com_privevan_ui_GameComponent_networkStatus(GameComponent gameComponent) {
      this.gameComponent = gameComponent;
    }

    @Override
    public NetworkStatus get() {
      return Preconditions.checkNotNullFromComponent(gameComponent.networkStatus());
    }
  }

  /**
   * Reads the EventRepository, which is passed first to the main view model factory.
   */
  private static final class com_privevan_ui_GameComponent_eventRepository implements Provider<EventRepository> {
    private final GameComponent gameComponent;

    com_privevan_ui_GameComponent_eventRepository(GameComponent gameComponent) {
      this.gameComponent = gameComponent;
    }

    @Override
    public EventRepository get() {
      return Preconditions.checkNotNullFromComponent(gameComponent.eventRepository());
    }
  }

  /**
   * Feeds only the speeding view model factory; the other GameComponent adapters feed the main
   * view model factory.
   */
  private static final class com_privevan_ui_GameComponent_speedingRepository implements Provider<SpeedingRepository> {
    private final GameComponent gameComponent;

    com_privevan_ui_GameComponent_speedingRepository(GameComponent gameComponent) {
      this.gameComponent = gameComponent;
    }

    @Override
    public SpeedingRepository get() {
      return Preconditions.checkNotNullFromComponent(gameComponent.speedingRepository());
    }
  }
}
