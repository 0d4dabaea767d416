/*
 * Produces a MainViewModel.Factory by collecting seven dependencies, each from its own Provider,
 * and passing them to SpeedingModule.mainViewModelFactory. They are events, keyboard listener,
 * network status, updates, payments, socket client and game storage. The class keeps only the
 * module and the providers; nothing is resolved until get is called, and nothing is cached
 * afterwards.
 */
package com.privevan.ui.speeding.di;

import com.privevan.common.KeyboardListener;
import com.privevan.common.network.NetworkStatus;
import com.privevan.main.MainViewModel;
import com.privevan.ui.GameStorage;
import com.privevan.ui.events.EventRepository;
import com.privevan.ui.events.pay.PaymentRepository;
import com.privevan.updates.UpdatesRepository;
import com.privevan.websocket.WebSocketClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SpeedingModule_MainViewModelFactoryFactory implements Factory<MainViewModel.Factory> {
  private final SpeedingModule module;

  /**
   * The field names here (events, updates, ws) differ from those in DaggerSpeedingComponent, but
   * the types match one to one.
   */
  private final Provider<EventRepository> eventsProvider;

  private final Provider<KeyboardListener> keyboardListenerProvider;

  private final Provider<NetworkStatus> networkStatusProvider;

  private final Provider<UpdatesRepository> updatesProvider;

  private final Provider<PaymentRepository> paymentRepositoryProvider;

  private final Provider<WebSocketClient> wsProvider;

  private final Provider<GameStorage> gameStorageProvider;

  public SpeedingModule_MainViewModelFactoryFactory(SpeedingModule module,
      Provider<EventRepository> eventsProvider,
      Provider<KeyboardListener> keyboardListenerProvider,
      Provider<NetworkStatus> networkStatusProvider,
      Provider<UpdatesRepository> updatesProvider,
      Provider<PaymentRepository> paymentRepositoryProvider,
      Provider<WebSocketClient> wsProvider,
      Provider<GameStorage> gameStorageProvider) {
    this.module = module;
    this.eventsProvider = eventsProvider;
    this.keyboardListenerProvider = keyboardListenerProvider;
    this.networkStatusProvider = networkStatusProvider;
    this.updatesProvider = updatesProvider;
    this.paymentRepositoryProvider = paymentRepositoryProvider;
    this.wsProvider = wsProvider;
    this.gameStorageProvider = gameStorageProvider;
  }

  @Override
  public MainViewModel.Factory get() {
    return mainViewModelFactory(module, eventsProvider.get(), keyboardListenerProvider.get(), networkStatusProvider.get(), updatesProvider.get(), paymentRepositoryProvider.get(), wsProvider.get(), gameStorageProvider.get());
  }

  /**
   * The argument order must match the constructor, and the types enforce it because all seven
   * provider types differ.
   */
  public static SpeedingModule_MainViewModelFactoryFactory create(SpeedingModule module,
      Provider<EventRepository> eventsProvider,
      Provider<KeyboardListener> keyboardListenerProvider,
      Provider<NetworkStatus> networkStatusProvider,
      Provider<UpdatesRepository> updatesProvider,
      Provider<PaymentRepository> paymentRepositoryProvider,
      Provider<WebSocketClient> wsProvider,
      Provider<GameStorage> gameStorageProvider) {
    return new SpeedingModule_MainViewModelFactoryFactory(module, eventsProvider, keyboardListenerProvider, networkStatusProvider, updatesProvider, paymentRepositoryProvider, wsProvider, gameStorageProvider);
  }

  /**
   * Static entry for callers that already hold the values; throws NullPointerException if the
   * module returns null instead of a factory.
   */
  public static MainViewModel.Factory mainViewModelFactory(SpeedingModule instance,
      EventRepository events, KeyboardListener keyboardListener, NetworkStatus networkStatus,
      UpdatesRepository updates, PaymentRepository paymentRepository, WebSocketClient ws,
      GameStorage gameStorage) {
    return Preconditions.checkNotNullFromProvides(instance.mainViewModelFactory(events, keyboardListener, networkStatus, updates, paymentRepository, ws, gameStorage));
  }
}
