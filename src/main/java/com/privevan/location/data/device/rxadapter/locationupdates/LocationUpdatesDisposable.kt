/*
 * Turns fused location provider callbacks into an RxJava Disposable. Constructing it registers
 * this object as the location callback, with a request built from the given Frequency. Each
 * LocationResult then goes to the observer's onNext until dispose is called. Dispose unregisters
 * the callback and sets the flag. The chosen frequency is also written to a MainActivity text
 * view.
 */
package com.privevan.location.data.device.rxadapter.locationupdates

import android.annotation.SuppressLint
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.privevan.location.tracking.Frequency
import com.privevan.main.MainActivity
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

internal class LocationUpdatesDisposable(
    private val observer: Observer<in LocationResult>,
    private val client: FusedLocationProviderClient,
    frequency: Frequency
) : LocationCallback(), Disposable {

    /**
     * Set only by dispose. onLocationResult checks it, so a result that arrives after removal is
     * dropped and never reaches the observer.
     */
    private var disposed = false

    init {
        // Updates start during construction, so creating the object is what begins tracking. There
        // is no separate start call.
        requestUpdates(frequency)
    }

    override fun isDisposed() = disposed

    override fun dispose() {
        // The same object was passed to requestLocationUpdates as the callback, so removing this
        // instance stops its updates.
        client.removeLocationUpdates(this)

        disposed = true
    }

    override fun onLocationResult(locationResult: LocationResult) {
        if (!isDisposed) {
            observer.onNext(locationResult)
        }
    }

    @SuppressLint("MissingPermission")
    private fun requestUpdates(frequency: Frequency) {
        MainActivity.tv5?.text = "Frequency:\n" + frequency
        val request = createLocationRequest(frequency)

        client.requestLocationUpdates(request!!, this, null)
    }

    /**
     * Maps each Frequency to an interval, a fastest interval and a priority. For example, MEDIUM
     * asks for a fix every 5000 ms, accepts one as often as every 3000 ms, and uses high accuracy.
     * Of these cases only LOW uses balanced power accuracy.
     */
    private fun createLocationRequest(frequency: Frequency): LocationRequest? {
        val request: LocationRequest?

        when (frequency) {
            Frequency.LOW -> {
                request = LocationRequest().apply {
                    interval = TimeUnit.SECONDS.toMillis(15) // 15s
                    fastestInterval = TimeUnit.SECONDS.toMillis(5) // 5s
                    priority = LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY
                }
            }
            Frequency.MEDIUM -> {
                request = LocationRequest().apply {
                    interval = TimeUnit.SECONDS.toMillis(5) // 5s
                    fastestInterval = TimeUnit.SECONDS.toMillis(3) // 3s
                    priority = LocationRequest.PRIORITY_HIGH_ACCURACY
                }
            }
            Frequency.HIGH -> {
                request = LocationRequest().apply {
                    interval = TimeUnit.SECONDS.toMillis(2) // 2s
                    fastestInterval = TimeUnit.SECONDS.toMillis(2) // 2s
                    priority = LocationRequest.PRIORITY_HIGH_ACCURACY
                }
            }
            Frequency.VERY_HIGH -> {
                request = LocationRequest().apply {
                    interval = TimeUnit.SECONDS.toMillis(1) // 1s
                    // Evaluates to 500 ms, half of the 1000 ms interval.
                    fastestInterval = TimeUnit.MILLISECONDS.toMillis(500) // 0.5s
                    priority = LocationRequest.PRIORITY_HIGH_ACCURACY
                }
            }
            else -> request = null
        }
        return request
    }
}
