/*
 * Holds one treasure, the player's location and the navigation setting, and derives the distance
 * between them on each read. setTreasureId starts all loading, so the state stays empty until it
 * is called.
 */
package com.privevan.ui.tasks.treasure.treasureInfo

import android.location.Location
import com.privevan.api.events.struct.Settings
import com.privevan.common.base.viewmodel.BaseViewModel
import com.privevan.data.tasks.treasure.TreasureRepository
import com.privevan.data.tasks.treasure.TreasureTask
import com.privevan.location.data.LocationRepository
import com.privevan.location.tracking.Frequency
import javax.inject.Inject

/**
 * One treasure: what finding it gives, how far away it is, and whether it can still be hunted.
 */
class TreasureInfoViewModel @Inject constructor(
    private val locationRepo: LocationRepository,
    private val treasureRepository: TreasureRepository,
    private val gameSettings: Settings
) : BaseViewModel<TreasureInfoViewModel.State>(TreasureInfoViewModel.State()) {

    data class State(
        val task: TreasureTask? = null,
        val location: Location? = null,
        val canNavigate: Boolean = false
    ) : BaseState() {
        val distanceMeters: Int? get() = task?.let { location?.distanceTo(it.location)?.toInt() }
    }

    private var treasureId: Int? = null

    fun setTreasureId(id: Int) {
        // Passing the same id again does nothing, so a view model kept across recreation doesn't
        // subscribe twice.
        if (treasureId == id) return
        treasureId = id
        // canNavigate is nullable in the settings, and only true enables it.
        setState(state_.copy(canNavigate = gameSettings.canNavigate == true))
        subs.add(treasureRepository.getTreasureRx(id).subscribe({ setState(state_.copy(task = it)) }, ::onError))
        // startWith emits the last known location first, so a distance can show before the first
        // update.
        subs.add(locationRepo.getLocationUpdates(Frequency.MEDIUM).startWith(locationRepo.lastLocation.toObservable())
            .subscribe({ setState(state_.copy(location = it)) }, ::onError))
    }

    override fun handleError(throwable: Throwable): Boolean = false
}
