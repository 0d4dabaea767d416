/*
 * Records the device's movement against game targets. Each location fix is stored in the location
 * database and checked against cached nearby task pins and uncollected clue pins to request
 * check-ins. The same fix is then used to choose how often the next fixes are requested. A timer
 * refreshes the pin cache from the latest fix, while clue pins come from the detective repository
 * only when that mode is on. Location tracking starts only when resubscribeToLocations is called,
 * and every subscription goes into one CompositeDisposable that onDestroy clears.
 */
package com.privevan.location.tracking

import android.location.Location
import com.privevan.App
import com.privevan.common.base.ErrorHandler
import com.privevan.data.db.SprinterDot
import com.privevan.location.isWithin
import com.privevan.location.data.db.LocationDao
import com.privevan.location.data.db.toPostLocation
import com.privevan.location.data.device.LocationDeviceDataSource
import com.privevan.main.MainActivity
import com.privevan.map.data.TaskPin
import com.privevan.map.data.database.MapDao
import com.privevan.ui.tasks.detective.CluePin
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import java.net.SocketTimeoutException
import java.util.concurrent.TimeUnit

class CheckInManager(
    private val locationDao: LocationDao,
    private val mapDao: MapDao,
    private val device: LocationDeviceDataSource
) : ErrorHandler {
    /**
     * Written by save on each fix and read by the pin refresh timer. It stays null until the first
     * fix arrives.
     */
    private var lastLocation: Location? = null
    private val subs = CompositeDisposable()
    /**
     * Replaced as a whole on the main thread by each refresh. save and calculateFrequency read
     * whatever list is current at that moment.
     */
    private var pins: List<TaskPin> = listOf()
    private var diamonds: List<SprinterDot> = listOf()
    private var cluePins: List<CluePin> = listOf()
    /**
     * Arrival time of the previous fix, used to show the gap between consecutive fixes.
     */
    private var time = System.currentTimeMillis()
    private var time3 = System.currentTimeMillis()

    override fun onError(throwable: Throwable) {
        super.onError(throwable)
    }

    /**
     * The first refresh tick fires 10 s after construction, then every 30 s on the io scheduler.
     */
    init {
        // Periodically reloads the non-visited pins near the last known location
        val observable = Observable.interval(10, 30, TimeUnit.SECONDS, Schedulers.io())
            .map { lastLocation!! } // fails until the first location arrives; retry() restarts the interval
            .retry()
            .flatMapSingle {
                mapDao.getNonVisitedPinsNearby(
                    it.latitude.toFloat(),
                    it.longitude.toFloat()
                )
            }
            // The query also returns pins flagged deleted, which are no longer on the map.
            .map { nearby -> nearby.filterNot { it.isDeleted } }
            .observeOn(AndroidSchedulers.mainThread())
        // The nearby list is applied on the main thread, and its size is shown in a text view.
        subs.add(observable.subscribe(Consumer {
            pins = it
            MainActivity.tv2?.text = "Tuvumā:\n" + it.size + " pinu"
        }, Consumer { onError(it) }))

        // When hasDetective is false, cluePins stays empty, so clue check-ins and clue distances
        // have no effect.
        val hasDetective = App.gameComponent().gameSettings().hasDetective
        if (hasDetective) {
            subs.add(App.gameComponent().detectiveRepository().getClues()
                .subscribe(Consumer { clues ->
                    cluePins = clues.filter { !it.isCollected }
                }, Consumer { onError(it) }))
        }
    }

    /**
     * Each fix is saved first and then used to recompute the frequency. If the frequency changes,
     * a new subscription at that frequency is added, and the throw ends this one through its empty
     * error consumer. For example, a LOW subscription that sees a pin edge 70 m away switches to
     * HIGH.
     */
    fun resubscribeToLocations(frequency: Frequency) {
        subs.add(device.getLocationUpdates(frequency)
            .delaySubscription(1, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
            .doOnNext { save(it) }
            .subscribe(Consumer {
                val newFrequency = calculateFrequency(it, pins)
                if (frequency != newFrequency) {
                    Timber.e("KESTREL_dd_dd switch $frequency -> ${newFrequency}")
                    resubscribeToLocations(newFrequency)
                    // terminates this subscription so the old location updates stop
                    throw RuntimeException()
                }
            }, Consumer { }))
    }

    /**
     * Returns true only for SocketTimeoutException and false for any other throwable.
     */
    override fun handleError(throwable: Throwable): Boolean {
        return throwable is SocketTimeoutException
    }

    private fun save(location: Location) {
        MainActivity.tv1?.text = "GPS FRQ:\n" + (System.currentTimeMillis() - time) + " ms"
        time = System.currentTimeMillis()
        val lastTime = lastLocation?.time ?: location.time
        val newTime = location.time
        // Updated before the checks run, so the next pin refresh queries around this fix.
        lastLocation = location

        saveToDb(location)

        time3 = System.currentTimeMillis()
        // pins changes only on refresh, so while the device stays inside a pin's radius every fix
        // requests another check-in for it.
        pins.forEach {
            if (it.location.isWithin(location, it.radius)) saveCheckedIn(it)
        }
        cluePins.forEach {
            if (it.location.isWithin(location, it.radius)) clueCheckIn(it)
        }
        time3 = System.currentTimeMillis()
    }

    /**
     * clear disposes every subscription, including the location updates, but leaves the composite
     * usable for later additions.
     */
    fun onDestroy() {
        subs.clear()
    }

    /**
     * The insert runs on the io scheduler, and any failure is routed to onError.
     */
    private fun saveToDb(location: Location) {
        val postLocation = location.toPostLocation()
        subs.add(
            Completable.fromAction { locationDao.insert(postLocation) }
                .subscribeOn(Schedulers.io())
                .subscribe(Action { }, Consumer { onError(it) })
        )
    }

    /**
     * Marks the pin as checked in under the current user's name, running on the io scheduler.
     */
    private fun saveCheckedIn(pin: TaskPin) {
        subs.add(mapDao.setCheckedIn(
            pin.id,
            App.gameComponent().userRepository().userObject.name
        )
            .subscribeOn(Schedulers.io())
            .subscribe(Action { }, Consumer { onError(it) })
        )
    }

    private fun clueCheckIn(pin: CluePin){
        subs.add(App.gameComponent().detectiveRepository().collectClue(pin.id)
            .subscribeOn(Schedulers.io())
            .subscribe(Action { }, Consumer { onError(it) })
        )
    }

    /**
     * Each distance is the distance to the pin minus its radius, so a negative value means the
     * device is inside the pin. For example, a 50 m radius pin at 120 m gives 70, which selects
     * HIGH, and a 100 m radius pin at 600 m gives 500, which selects MEDIUM. Empty task pins or an
     * accuracy above 100 m return LOW before clue distances are considered.
     */
    private fun calculateFrequency(currentLocation: Location, pins: List<TaskPin>): Frequency {
        MainActivity.tv3?.text = "GPS accr.:\n" + currentLocation.accuracy.toInt() + " m"
        // no pins nearby or the fix is too inaccurate
        if (pins.isEmpty() || currentLocation.accuracy > 100) {
            MainActivity.tv6?.text = "Distance:\nUNKNOWN"
            return Frequency.LOW
        }

        val pinDistances = pins.map {
            (it.location.distanceTo(currentLocation).toInt() - it.radius)
        }
        val clueDistances = cluePins.map {
            (it.location.distanceTo(currentLocation).toInt() - it.radius)
        }
        val all = pinDistances + clueDistances
        MainActivity.tv6?.text = "Distance\nclosest pin:\n" + all.minOrNull() + " m"
        val frequency = when {
            all.any { distanceToPin -> distanceToPin < 100 } -> Frequency.HIGH
            all.any { distanceToPin -> distanceToPin < 1000 } -> Frequency.MEDIUM
            else -> Frequency.LOW
        }
        return frequency
    }
}
