/*
 * Supplies a LocationRepository by resolving four providers and passing the results to
 * LocationModule.locationRepository: the application Lifecycle, the device and API location
 * sources, and the WebSocketClient. Holding providers rather than values defers every lookup until
 * get() runs, so building the factory triggers none of those dependencies.
 */
package com.privevan.common.di;

import androidx.lifecycle.Lifecycle;
import com.privevan.location.data.LocationRepository;
import com.privevan.location.data.api.LocationApiDataSource;
import com.privevan.location.data.device.LocationDeviceDataSource;
import com.privevan.websocket.WebSocketClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LocationModule_LocationRepositoryFactory implements Factory<LocationRepository> {
  private final LocationModule module;

  private final Provider<Lifecycle> appLifecycleProvider;

  private final Provider<LocationDeviceDataSource> deviceProvider;

  private final Provider<LocationApiDataSource> apiProvider;

  private final Provider<WebSocketClient> wsProvider;

  public LocationModule_LocationRepositoryFactory(LocationModule module, Provider<Lifecycle> appLifecycleProvider, Provider<LocationDeviceDataSource> deviceProvider, Provider<LocationApiDataSource> apiProvider, Provider<WebSocketClient> wsProvider) {
    this.module = module;
    this.appLifecycleProvider = appLifecycleProvider;
    this.deviceProvider = deviceProvider;
    this.apiProvider = apiProvider;
    this.wsProvider = wsProvider;
  }

  /**
   * Java evaluates the arguments left to right, so the Lifecycle is resolved first and the
   * WebSocketClient last. A provider that throws stops the later ones from being asked.
   */
  @Override
  public LocationRepository get() {
    return locationRepository(module, appLifecycleProvider.get(), deviceProvider.get(), apiProvider.get(), wsProvider.get());
  }

  public static LocationModule_LocationRepositoryFactory create(LocationModule module, Provider<Lifecycle> appLifecycleProvider, Provider<LocationDeviceDataSource> deviceProvider, Provider<LocationApiDataSource> apiProvider, Provider<WebSocketClient> wsProvider) {
    return new LocationModule_LocationRepositoryFactory(module, appLifecycleProvider, deviceProvider, apiProvider, wsProvider);
  }

  /**
   * Argument order must match LocationModule.locationRepository; checkNotNullFromProvides turns a
   * null result into a NullPointerException.
   */
  public static LocationRepository locationRepository(LocationModule instance, Lifecycle appLifecycle, LocationDeviceDataSource device, LocationApiDataSource api, WebSocketClient ws) {
    return Preconditions.checkNotNullFromProvides(instance.locationRepository(appLifecycle, device, api, ws));
  }
}
