/*
 * Adapts the fused location provider to RxJava: a stream of updates at a chosen frequency, and a
 * single current fix. When the provider has no cached fix, getLastLocation falls back to the first
 * HIGH-frequency update and ties that subscription to the Single, so disposing the Single stops
 * the updates. Both subscribe on the main thread.
 */
package com.privevan.location.data.device

import android.annotation.SuppressLint
import android.location.Location
import com.google.android.gms.location.FusedLocationProviderClient
import com.privevan.location.data.device.rxadapter.locationupdates.LocationUpdatesObservable
import com.privevan.location.tracking.Frequency
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.annotations.CheckReturnValue

/**
 * The device's own location, through the fused location provider. Callers must hold the fine
 * location permission.
 */
class LocationDeviceDataSource(private val client: FusedLocationProviderClient) {

    /**
     * A LocationResult can carry several fixes, and flatMapIterable emits them one at a time in
     * order.
     */
    @CheckReturnValue
    fun getLocationUpdates(frequency: Frequency): Observable<Location> =
        LocationUpdatesObservable(client, frequency)
            .subscribeOn(AndroidSchedulers.mainThread())
            .flatMapIterable { it.locations }

    /**
     * The last known fix, or else the first new one.
     */
    @SuppressLint("MissingPermission")
    @CheckReturnValue
    fun getLastLocation(): Single<Location> = Single.create<Location> { emitter ->
        client.lastLocation
            .addOnSuccessListener { location ->
                if (location != null) emitter.onSuccess(location)
                else emitter.setDisposable(getLocationUpdates(Frequency.HIGH).firstOrError().subscribe(emitter::onSuccess, emitter::tryOnError))
            }
            .addOnFailureListener { emitter.tryOnError(it) }
    }.subscribeOn(AndroidSchedulers.mainThread())
}
