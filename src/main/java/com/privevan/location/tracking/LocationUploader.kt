/*
 * Moves stored location fixes from the local database into the persistent offline request queue.
 * start runs upload on an IO thread every 30 seconds, with the first run after 30 seconds, and
 * stop cancels that timer.
 */
package com.privevan.location.tracking

import com.privevan.api.privevan.struct.Coordinates
import com.privevan.api.teams.PostLocations
import com.privevan.api.teams.struct.TrackingLocation
import com.privevan.location.data.db.LocationDao
import com.privevan.map.data.database.PersistenceDbDataSource
import com.privevan.ui.tasks.pindetails.data.RequestPriority
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import java.util.concurrent.TimeUnit

/**
 * Every 30 s hands the stored location fixes to the offline queue (Teams__PostLocations), which
 * sends them when online, and deletes them from the database.
 */
class LocationUploader(
    private val locationDao: LocationDao,
    private val persistenceDb: PersistenceDbDataSource
) {
    private val subs = CompositeDisposable()

    fun start() {
        // An error is logged and ends the interval, so no later uploads run until start is called
        // again.
        subs.add(Observable.interval(INTERVAL_SECONDS, INTERVAL_SECONDS, TimeUnit.SECONDS, Schedulers.io())
            .subscribe({ upload() }, Timber::e))
    }

    /**
     * Runs on the calling thread; does nothing when no fix is stored.
     */
    fun upload() {
        val locations = locationDao.getAll()
        if (locations.isEmpty()) return
        val request = PostLocations().apply {
            this.locations = locations.map { location ->
                TrackingLocation().apply {
                    coordinates = Coordinates().apply {
                        latitude = location.latitude.toFloat()
                        longitude = location.longitude.toFloat()
                    }
                    // Milliseconds are truncated to whole seconds: 12345678 ms gives 12345.
                    ts = (location.time / 1000).toInt()
                }
            }
        }
        // Blocks until the request is queued. Fixes are deleted only after that, so a failure
        // keeps them for the next run. Fixes stored after getAll are not in this list and stay
        // too.
        persistenceDb.initiateOfflineAction(request, RequestPriority.SOON).blockingGet()
        locationDao.delete(locations)
    }

    fun stop() = subs.clear()

    companion object {
        private const val INTERVAL_SECONDS = 30L
    }
}
