/*
 * Builds the object graph that supplies a MainActivity with its MainViewModel. The Builder
 * collects an ActivityModule, a MainActivityModule and a GameComponent. initialize then wires
 * Providers in dependency order: the activity, the repositories and services taken from the
 * GameComponent, a keyboard listener, a MainViewModel.Factory and finally the MainViewModel.
 * inject hands the view model to MainActivity_MembersInjector.injectVm. Providers wrapped in
 * DoubleCheck create their value on the first get and return that same value afterwards, so each
 * component instance yields one view model.
 */
package com.privevan.main.di;

import androidx.fragment.app.FragmentActivity;

import com.privevan.common.KeyboardListener;
import com.privevan.common.di.ActivityModule;
import com.privevan.common.di.ActivityModule_ActivityFactory;
import com.privevan.common.network.NetworkStatus;
import com.privevan.main.MainActivity;
import com.privevan.main.MainActivity_MembersInjector;
import com.privevan.main.MainViewModel;
import com.privevan.ui.GameComponent;
import com.privevan.ui.GameStorage;
import com.privevan.ui.events.EventRepository;
import com.privevan.ui.events.pay.PaymentRepository;
import com.privevan.updates.UpdatesRepository;
import com.privevan.websocket.WebSocketClient;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerMainActivityComponent implements MainActivityComponent {
  private Provider<EventRepository> eventRepositoryProvider;

  private Provider<KeyboardListener> keyboardListenerProvider;

  private Provider<NetworkStatus> networkStatusProvider;

  private Provider<UpdatesRepository> updatesRepositoryProvider;

  private Provider<PaymentRepository> paymentRepositoryProvider;

  private Provider<WebSocketClient> webSocketClientProvider;

  private Provider<GameStorage> gameStorageProvider;

  private Provider<MainViewModel.Factory> mainViewModelFactoryProvider;

  /**
   * Cached by DoubleCheck, so the keyboard listener and the view model receive the same
   * FragmentActivity.
   */
  private Provider<FragmentActivity> activityProvider;

  private Provider<MainViewModel> mainViewModelProvider;

  private final DaggerMainActivityComponent mainActivityComponent = this;

  /**
   * Private, so instances come only from Builder.build, which has already checked or defaulted
   * every argument.
   */
  private DaggerMainActivityComponent(ActivityModule activityModuleParam,
      MainActivityModule mainActivityModuleParam, GameComponent gameComponentParam) {

    initialize(activityModuleParam, mainActivityModuleParam, gameComponentParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final ActivityModule activityModuleParam,
      final MainActivityModule mainActivityModuleParam, final GameComponent gameComponentParam) {
    // Assigned first because the keyboard listener and view model factories read this field when
    // they are created; a null captured there would only fail later, at get time.
    this.activityProvider = DoubleCheck.provider(ActivityModule_ActivityFactory.create(activityModuleParam));
    // These adapters hold no cache, and each get calls the GameComponent again. Here they are read
    // only by the DoubleCheck-wrapped view model factory, so each GameComponent method runs at
    // most once per component.
    this.eventRepositoryProvider = new com_privevan_ui_GameComponent_eventRepository(gameComponentParam);
    this.keyboardListenerProvider = DoubleCheck.provider(MainActivityModule_KeyboardListenerFactory.create(mainActivityModuleParam, activityProvider));
    this.networkStatusProvider = new com_privevan_ui_GameComponent_networkStatus(gameComponentParam);
    this.updatesRepositoryProvider = new com_privevan_ui_GameComponent_updatesRepository(gameComponentParam);
    this.paymentRepositoryProvider = new com_privevan_ui_GameComponent_paymentRepository(gameComponentParam);
    this.webSocketClientProvider = new com_privevan_ui_GameComponent_webSocketClient(gameComponentParam);
    this.gameStorageProvider = new com_privevan_ui_GameComponent_gameStorage(gameComponentParam);
    // Created only after all seven providers it reads are assigned. DoubleCheck makes the module's
    // mainViewModelFactory method run once per component, however often the view model provider
    // asks.
    this.mainViewModelFactoryProvider = DoubleCheck.provider(MainActivityModule_MainViewModelFactoryFactory.create(mainActivityModuleParam, eventRepositoryProvider, keyboardListenerProvider, networkStatusProvider, updatesRepositoryProvider, paymentRepositoryProvider, webSocketClientProvider, gameStorageProvider));
    // Placed last because it needs both activityProvider and mainViewModelFactoryProvider; the
    // first get builds the view model, and later calls return that same object.
    this.mainViewModelProvider = DoubleCheck.provider(MainActivityModule_MainViewModelFactory.create(mainActivityModuleParam, activityProvider, mainViewModelFactoryProvider));
  }

  @Override
  public void inject(MainActivity mainActivity) {
    injectMainActivity(mainActivity);
  }

  /**
   * Because of the DoubleCheck wrapper, every call receives the same MainViewModel from this
   * component, even for a different MainActivity.
   */
  private MainActivity injectMainActivity(MainActivity instance) {
    MainActivity_MembersInjector.injectVm(instance, mainViewModelProvider.get());
    return instance;
  }

  /**
   * Each setter rejects null at once with a NullPointerException, so a field can only stay null if
   * its setter is never called.
   */
  public static final class Builder {
    private ActivityModule activityModule;

    private MainActivityModule mainActivityModule;

    private GameComponent gameComponent;

    private Builder() {
    }

    public Builder activityModule(ActivityModule module) {
      this.activityModule = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder mainActivityModule(MainActivityModule module) {
      this.mainActivityModule = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder gameComponent(GameComponent component) {
      this.gameComponent = Preconditions.checkNotNull(component);
      return this;
    }

    /**
     * activityModule and gameComponent are required, and build throws IllegalStateException when
     * either is unset. mainActivityModule falls back to a new instance, so its setter is optional.
     * Each build returns a fresh component with its own caches.
     */
    public MainActivityComponent build() {
      Preconditions.checkBuilderRequirement(activityModule, ActivityModule.class);
      if (mainActivityModule == null) {
        this.mainActivityModule = new MainActivityModule();
      }
      Preconditions.checkBuilderRequirement(gameComponent, GameComponent.class);
      return new DaggerMainActivityComponent(activityModule, mainActivityModule, gameComponent);
    }
  }

  /**
   * Adapts one GameComponent accessor to a Provider; the five classes below follow the same
   * pattern for their own types.
   */
  private static final class com_privevan_ui_GameComponent_eventRepository implements Provider<EventRepository> {
    private final GameComponent gameComponent;

    com_privevan_ui_GameComponent_eventRepository(GameComponent gameComponent) {
      this.gameComponent = gameComponent;
    }

    @Override
    public EventRepository get() {
      // checkNotNullFromComponent throws NullPointerException when the GameComponent returns null,
      // so a null dependency fails here instead of reaching the view model.
      return Preconditions.checkNotNullFromComponent(gameComponent.eventRepository());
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
}
