/*
 * Keeps the unfound treasures sorted by distance from the player's latest location. Two streams
 * feed State. Each location update re-sorts the current list. Each treasure update filters out
 * found treasures and sorts by the location already held.
 */
package com.privevan.ui.tasks.treasure.treasureList

import android.location.Location
import com.privevan.common.base.viewmodel.BaseViewModel
import com.privevan.data.tasks.treasure.TreasureRepository
import com.privevan.data.tasks.treasure.TreasureTask
import com.privevan.location.data.LocationRepository
import com.privevan.location.tracking.Frequency
import javax.inject.Inject

/**
 * The treasures not yet found, nearest first, with the player's location for their distances.
 */
class TreasureListViewModel @Inject constructor(
    locationRepo: LocationRepository,
    treasureRepository: TreasureRepository
) : BaseViewModel<TreasureListViewModel.State>(TreasureListViewModel.State()) {

    data class State(
        val treasures: List<TreasureTask> = emptyList(),
        val location: Location? = null
    ) : BaseState()

    init {
        subs.add(locationRepo.getLocationUpdates(Frequency.MEDIUM).subscribe({
            setState(state_.copy(location = it, treasures = sortByDistance(state_.treasures, it)))
        }, ::onError))
        subs.add(treasureRepository.getTreasuresRx().subscribe({ tasks ->
            setState(state_.copy(treasures = sortByDistance(tasks.filter { !it.isFound }, state_.location)))
        }, ::onError))
    }

    override fun handleError(throwable: Throwable): Boolean = false

    companion object {
        /**
         * Without a location, the list keeps the repository's order. sortedBy is stable, so
         * treasures at equal distances also keep that order.
         */
        fun sortByDistance(treasures: List<TreasureTask>, location: Location?): List<TreasureTask> =
            if (location == null) treasures else treasures.sortedBy { location.distanceTo(it.location) }
    }
}
