/*
 * Supplies a LocationDeviceDataSource by resolving a FusedLocationProviderClient and passing it to
 * LocationModule.provideLocationDeviceDataSource. The device source therefore always wraps
 * whichever client that provider yields.
 */
package com.privevan.common.di;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.privevan.location.data.device.LocationDeviceDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LocationModule_ProvideLocationDeviceDataSourceFactory implements Factory<LocationDeviceDataSource> {
  private final LocationModule module;

  private final Provider<FusedLocationProviderClient> clientProvider;

  public LocationModule_ProvideLocationDeviceDataSourceFactory(LocationModule module, Provider<FusedLocationProviderClient> clientProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
  }

  /**
   * The client is fetched on each call, so a provider that builds a client per call would give
   * each data source its own client.
   */
  @Override
  public LocationDeviceDataSource get() {
    return provideLocationDeviceDataSource(module, clientProvider.get());
  }

  public static LocationModule_ProvideLocationDeviceDataSourceFactory create(LocationModule module, Provider<FusedLocationProviderClient> clientProvider) {
    return new LocationModule_ProvideLocationDeviceDataSourceFactory(module, clientProvider);
  }

  /**
   * Static form of the same step; a null from the module becomes a NullPointerException.
   */
  public static LocationDeviceDataSource provideLocationDeviceDataSource(LocationModule instance, FusedLocationProviderClient client) {
    return Preconditions.checkNotNullFromProvides(instance.provideLocationDeviceDataSource(client));
  }
}
