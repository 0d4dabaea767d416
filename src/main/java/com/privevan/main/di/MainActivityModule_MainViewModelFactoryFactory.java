/*
 * Supplies a MainViewModel.Factory by resolving seven dependencies from their Providers and
 * passing them, with the module, to MainActivityModule.mainViewModelFactory. The seven are the
 * event, update and payment repositories, the keyboard listener, network status, the WebSocket
 * client and game storage. get resolves all seven on each call. Nothing here caches the result, so
 * a caller that wants a single factory must wrap this class, as DaggerMainActivityComponent does
 * with DoubleCheck.
 */
package com.privevan.main.di;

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

public final class MainActivityModule_MainViewModelFactoryFactory implements Factory<MainViewModel.Factory> {
  private final MainActivityModule module;

  private final Provider<EventRepository> eventsProvider;

  private final Provider<KeyboardListener> keyboardListenerProvider;

  private final Provider<NetworkStatus> networkStatusProvider;

  private final Provider<UpdatesRepository> updatesProvider;

  private final Provider<PaymentRepository> paymentRepositoryProvider;

  private final Provider<WebSocketClient> wsProvider;

  private final Provider<GameStorage> gameStorageProvider;

  /**
   * Stores the providers without calling any of them, so no dependency is resolved until get.
   */
  public MainActivityModule_MainViewModelFactoryFactory(MainActivityModule module,
      Provider<EventRepository> eventsProvider,
      Provider<KeyboardListener> keyboardListenerProvider,
      Provider<NetworkStatus> networkStatusProvider,
      Provider<UpdatesRepository> updatesProvider,
      Provider<PaymentRepository> paymentRepositoryProvider,
      Provider<WebSocketClient> wsProvider, Provider<GameStorage> gameStorageProvider) {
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
    // The providers are called in argument order, from eventsProvider to gameStorageProvider,
    // before the module method runs. If any get throws, the module method is never reached and no
    // factory is made.
    return mainViewModelFactory(module, eventsProvider.get(), keyboardListenerProvider.get(), networkStatusProvider.get(), updatesProvider.get(), paymentRepositoryProvider.get(), wsProvider.get(), gameStorageProvider.get());
  }

  /**
   * Every provider parameter has a distinct type, so passing them in the wrong order fails to
   * compile instead of silently swapping dependencies.
   */
  public static MainActivityModule_MainViewModelFactoryFactory create(MainActivityModule module,
      Provider<EventRepository> eventsProvider,
      Provider<KeyboardListener> keyboardListenerProvider,
      Provider<NetworkStatus> networkStatusProvider,
      Provider<UpdatesRepository> updatesProvider,
      Provider<PaymentRepository> paymentRepositoryProvider,
      Provider<WebSocketClient> wsProvider, Provider<GameStorage> gameStorageProvider) {
    return new MainActivityModule_MainViewModelFactoryFactory(module, eventsProvider, keyboardListenerProvider, networkStatusProvider, updatesProvider, paymentRepositoryProvider, wsProvider, gameStorageProvider);
  }

  public static MainViewModel.Factory mainViewModelFactory(MainActivityModule instance,
      EventRepository events, KeyboardListener keyboardListener, NetworkStatus networkStatus,
      UpdatesRepository updates, PaymentRepository paymentRepository, WebSocketClient ws,
      GameStorage gameStorage) {
    // Throws NullPointerException if the module method returns null, so get never yields null.
    return Preconditions.checkNotNullFromProvides(instance.mainViewModelFactory(events, keyboardListener, networkStatus, updates, paymentRepository, ws, gameStorage));
  }
}
