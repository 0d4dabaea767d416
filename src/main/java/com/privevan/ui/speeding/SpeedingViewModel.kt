/*
 * Loads a speeding record once per id and keeps the id and its places as state; isOverLimit is the
 * single rule for speeding, used by the screen and by overLimit.
 */
package com.privevan.ui.speeding

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.privevan.common.base.viewmodel.BaseViewModel
import com.privevan.map.data.SpeedingPin

class SpeedingViewModel(private val repository: SpeedingRepository) :
    BaseViewModel<SpeedingViewModel.State>(SpeedingViewModel.State()) {

    data class State(
        val speedingId: Int = 0,
        val locations: List<SpeedingPin> = emptyList()
    ) : BaseState() {
        /**
         * Counts places over the limit; for example, speeds 48, 52.5 and 60 at limit 50 give 2.
         */
        val overLimit: Int get() = locations.count { isOverLimit(it) }
    }

    private var shownSpeedingId: Int? = null

    fun setSpeedingId(speedingId: Int) {
        // Skips the refetch when the activity is recreated and calls this again with the same id.
        if (shownSpeedingId == speedingId) return
        shownSpeedingId = speedingId
        setState(state_.copy(speedingId = speedingId))
        subs.add(repository.getSpeeding(speedingId).subscribe({ setState(state_.copy(locations = it)) }, ::onError))
    }

    override fun handleError(throwable: Throwable): Boolean = false

    class Factory(private val repository: SpeedingRepository) : ViewModelProvider.NewInstanceFactory() {

        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = SpeedingViewModel(repository) as T
    }

    companion object {
        fun isOverLimit(pin: SpeedingPin) = pin.speed.toInt() > pin.speedLimit
    }
}
