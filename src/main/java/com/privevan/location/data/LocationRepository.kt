/*
 * Combines the device location source and the tracking API for the game. Tracking info is cached
 * in a BehaviorSubject that is filled by refreshes and by the answers to activate and deactivate
 * calls, so every subscriber sees the latest state. Location reads pass straight through to the
 * device source.
 */
package com.privevan.location.data

import android.location.Location
import androidx.lifecycle.Lifecycle
import com.privevan.api.teams.struct.TrackingInfo
import com.privevan.common.base.repository.ApiRepository
import com.privevan.common.base.repository.CachingRepository
import com.privevan.common.base.repository.WebSocketRepository
import com.privevan.location.data.api.LocationApiDataSource
import com.privevan.location.data.device.LocationDeviceDataSource
import com.privevan.location.tracking.Frequency
import com.privevan.websocket.WebSocketClient
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.annotations.CheckReturnValue
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject

/**
 * The device location and the team's tracking info (who tracks the team), kept for the game.
 */
class LocationRepository(
    override val appLifecycle: Lifecycle,
    private val device: LocationDeviceDataSource,
    private val api: LocationApiDataSource,
    override val webSocketClient: WebSocketClient
) : ApiRepository, CachingRepository, WebSocketRepository {

    override var isRefreshing = false
    override val subs = CompositeDisposable()
    /**
     * Declared var because clear swaps in a new, empty subject.
     */
    private var trackingInfoSubject = BehaviorSubject.create<TrackingInfo>()

    init {
        init()
    }

    /**
     * Fetched on the first subscription; later changes arrive through refreshes.
     */
    val trackingInfo: Observable<TrackingInfo>
        get() {
            // hasValue is false before the first answer and after clear, so the first read after
            // either one starts a fetch.
            if (!trackingInfoSubject.hasValue()) refresh()
            // Values arrive on the main thread, whatever thread the API answered on.
            return trackingInfoSubject.observeOn(AndroidSchedulers.mainThread())
        }

    /**
     * Null until the first tracking info arrives, and again after clear.
     */
    val trackingInfoNow: TrackingInfo?
        get() = trackingInfoSubject.value

    val lastLocation: Single<Location>
        get() = device.getLastLocation()

    @CheckReturnValue
    fun getLocationUpdates(frequency: Frequency): Observable<Location> = device.getLocationUpdates(frequency)

    /**
     * The server's answer replaces the cached info, so observers see the new tracker without
     * another fetch.
     */
    @CheckReturnValue
    fun activateTracking(): Completable = api.activateTracking()
        .doOnSuccess(trackingInfoSubject::onNext)
        .ignoreElement()

    @CheckReturnValue
    fun deactivateTracking(): Completable = api.deactivateTracking()
        .doOnSuccess(trackingInfoSubject::onNext)
        .ignoreElement()

    override fun refreshDataFromApi(): Observable<*> = api.getTrackingInfo()
        .doOnSuccess(trackingInfoSubject::onNext)
        .toObservable()

    override fun clear() {
        appLifecycle.removeObserver(this)
        // Replacing the subject empties the cache. Existing subscribers stay on the old subject
        // and receive no further values.
        trackingInfoSubject = BehaviorSubject.create()
        subs.clear()
    }
}
