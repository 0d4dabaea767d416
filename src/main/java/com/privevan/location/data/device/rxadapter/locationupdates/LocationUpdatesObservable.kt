/*
 * An Observable of LocationResult batches from the fused provider at the given frequency. Each
 * subscription hands the observer, client and frequency to a new LocationUpdatesDisposable, which
 * is passed to onSubscribe.
 */
package com.privevan.location.data.device.rxadapter.locationupdates

import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationResult
import com.privevan.location.tracking.Frequency
import io.reactivex.Observable
import io.reactivex.Observer

/**
 * Each subscriber registers its own location callback, which is removed when it disposes.
 */
internal class LocationUpdatesObservable(
    private val client: FusedLocationProviderClient,
    private val frequency: Frequency
) : Observable<LocationResult>() {

    override fun subscribeActual(observer: Observer<in LocationResult>) {
        observer.onSubscribe(LocationUpdatesDisposable(observer, client, frequency))
    }
}
