/*
 * Combines one clue from the detective repository with the player's location and online state to
 * decide whether the clue can be collected. High-frequency location updates and network changes
 * feed state from construction on. setClueId loads the clue, and collect sends the request while
 * isCollecting blocks a second one.
 */
package com.privevan.ui.tasks.detective

import android.location.Location
import com.privevan.api.detective.struct.Clue
import com.privevan.common.base.viewmodel.BaseViewModel
import com.privevan.common.network.NetworkStatus
import com.privevan.data.tasks.detective.DetectiveRepository
import com.privevan.location.data.LocationRepository
import com.privevan.location.tracking.Frequency
import javax.inject.Inject

/**
 * One clue: it can be collected within its radius of the player.
 */
class ClueDetailsViewModel @Inject constructor(
    networkStatus: NetworkStatus,
    locationRepo: LocationRepository,
    private val detectiveRepository: DetectiveRepository
) : BaseViewModel<ClueDetailsViewModel.State>(ClueDetailsViewModel.State()) {

    data class State(
        val clue: Clue? = null,
        val location: Location? = null,
        val isOnline: Boolean = true,
        val isCollecting: Boolean = false
    ) : BaseState() {
        /**
         * Straight-line metres from the current fix to the clue's coordinates; null until both are
         * known.
         */
        val distance: Int?
            get() {
                val coordinates = clue?.coordinates ?: return null
                val here = location ?: return null
                val there = Location("").apply {
                    latitude = coordinates.latitude.toDouble()
                    longitude = coordinates.longitude.toDouble()
                }
                // distanceTo gives Float metres, and toInt drops the fraction, so 12.9 m becomes
                // 12.
                return here.distanceTo(there).toInt()
            }
        /**
         * A clue with no radius counts as radius 0, so it needs a distance of 0 after truncation.
         * An already collected clue can never be collected again.
         */
        val canCollect: Boolean
            get() = clue != null && clue.isCollected != true && isWithinRadius(distance, clue.radius ?: 0)
    }

    init {
        subs.add(networkStatus.isOnline().subscribe { setState(state_.copy(isOnline = it)) })
        subs.add(locationRepo.getLocationUpdates(Frequency.HIGH).subscribe({ setState(state_.copy(location = it)) }, ::onError))
    }

    private var shownClueId: Int? = null

    fun setClueId(clueId: Int) {
        if (shownClueId == clueId) return
        shownClueId = clueId
        subs.add(detectiveRepository.getClue(clueId).subscribe({ setState(state_.copy(clue = it)) }, ::onError))
    }

    fun collect() {
        val clue = state_.clue ?: return
        // Nothing is sent unless the clue is in reach and no request is pending.
        if (!state_.canCollect || state_.isCollecting) return
        setState(state_.copy(isCollecting = true))
        // Both success and failure clear isCollecting, so collect can run again afterwards.
        subs.add(detectiveRepository.collectClue(clue.id).subscribe(
            { setState(state_.copy(isCollecting = false)) },
            {
                setState(state_.copy(isCollecting = false))
                onError(it)
            }
        ))
    }

    override fun handleError(throwable: Throwable): Boolean = false

    companion object {
        /**
         * The check is inclusive: with radius 30, a distance of 30 passes and 31 fails. A null
         * distance never passes.
         */
        fun isWithinRadius(distance: Int?, radius: Int) = distance != null && distance <= radius
    }
}
