/*
 * Builds the location stack of a game session as a chain. The application Context yields a
 * FusedLocationProviderClient, and that client backs a LocationDeviceDataSource. The device source
 * then joins an API source, a WebSocketClient and the application Lifecycle in a
 * LocationRepository. Every binding carries @GameScope, so one component hands the same instances
 * to all its consumers.
 */
package com.privevan.common.di

import android.content.Context
import androidx.lifecycle.Lifecycle
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.privevan.common.di.qualifiers.ApplicationContext
import com.privevan.common.di.qualifiers.ApplicationLifecycle
import com.privevan.common.di.scopes.GameScope
import com.privevan.location.data.LocationRepository
import com.privevan.location.data.api.LocationApiDataSource
import com.privevan.location.data.device.LocationDeviceDataSource
import com.privevan.websocket.WebSocketClient
import dagger.Module
import dagger.Provides

@Module
class LocationModule {

    @Provides @GameScope
    fun provideFusedLocationProviderClient(@ApplicationContext context: Context): FusedLocationProviderClient =
        LocationServices.getFusedLocationProviderClient(context)

    @Provides @GameScope
    fun provideLocationDeviceDataSource(client: FusedLocationProviderClient) = LocationDeviceDataSource(client)

    @Provides @GameScope
    fun locationApiDataSource() = LocationApiDataSource()

    /**
     * The qualifier on appLifecycle is required; without it Dagger would look for an unqualified
     * Lifecycle binding.
     */
    @Provides @GameScope
    fun locationRepository(@ApplicationLifecycle appLifecycle: Lifecycle, device: LocationDeviceDataSource,
                           api: LocationApiDataSource, ws: WebSocketClient) =
        LocationRepository(appLifecycle, device, api, ws)
}
