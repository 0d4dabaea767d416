/*
 * Holds the tracking screen's State, fed by two streams subscribed in init: the repository's
 * tracking info and the online flag. activate and deactivate run a repository Completable through
 * run, which raises isLoading for the call and lowers it on success or error. isTracking and
 * isTrackedByMe are computed from trackingInfo on every read; the second compares the tracker's id
 * with the user id held in Preferences.
 */
package com.privevan.location.tracking.settings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.privevan.api.teams.struct.TrackingInfo
import com.privevan.common.base.viewmodel.BaseViewModel
import com.privevan.common.network.NetworkStatus
import com.privevan.location.data.LocationRepository
import com.privevan.preferences.Preferences
import com.privevan.user.UserRepository

/**
 * Who tracks the team, and turning tracking on (with this phone) or off.
 */
class TrackingSettingsViewModel(
    networkStatus: NetworkStatus,
    private val location: LocationRepository,
    private val users: UserRepository
) : BaseViewModel<TrackingSettingsViewModel.State>(State()) {

    init {
        // Every tracking value clears isLoading. That ends the initial loading, and a value
        // arriving while a request is pending also re-enables the buttons early.
        subs.add(location.trackingInfo.subscribe({ setState(stateValue.copy(trackingInfo = it, isLoading = false)) }, ::onError))
        subs.add(networkStatus.isOnline().subscribe({ setState(stateValue.copy(isOnline = it)) }, ::onError))
    }

    fun activate() = run { location.activateTracking() }

    fun deactivate() = run { location.deactivateTracking() }

    private fun run(action: () -> io.reactivex.Completable) {
        setState(stateValue.copy(isLoading = true))
        // Both outcomes clear isLoading. On error, the error goes to onError only after the flag
        // is lowered, so the buttons return even when the call fails.
        subs.add(action().subscribe({ setState(stateValue.copy(isLoading = false)) }, {
            setState(stateValue.copy(isLoading = false))
            onError(it)
        }))
    }

    override fun handleError(throwable: Throwable) = false

    data class State(
        val trackingInfo: TrackingInfo? = null,
        val isOnline: Boolean = true,
        val isLoading: Boolean = true
    ) : BaseViewModel.BaseState() {
        /**
         * A tracking flag without a user counts as not tracking.
         */
        val isTracking get() = trackingInfo?.isTracking == true && trackingInfo.user != null
        val isTrackedByMe get() = isTracking && trackingInfo?.user?.id == Preferences.userId
    }

    @Suppress("UNCHECKED_CAST")
    class Factory(
        private val networkStatus: NetworkStatus,
        private val location: LocationRepository,
        private val users: UserRepository
    ) : ViewModelProvider.Factory {
        /**
         * Ignores modelClass and builds a TrackingSettingsViewModel every time; the unchecked cast
         * holds only when that class is requested.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            TrackingSettingsViewModel(networkStatus, location, users) as T
    }
}
