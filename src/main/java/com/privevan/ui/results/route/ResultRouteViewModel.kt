/*
 * Holds the route screen's state. It asks MapRepository for the route results and adds the API
 * error mapping and retry itself. On success it replaces the state with the distance and each
 * path's coordinates; on failure it keeps the current values and sets the error flag.
 */
package com.privevan.ui.results.route

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.privevan.api.privevan.struct.Coordinates
import com.privevan.common.base.viewmodel.BaseViewModel
import com.privevan.common.rx.mapApiExceptions
import com.privevan.common.rx.retryIntelligently
import com.privevan.map.MapRepository

/**
 * Loads the team's route once, when built: its distance and the paths it is made of.
 */
class ResultRouteViewModel(
    private val mapRepository: MapRepository
) : BaseViewModel<ResultRouteViewModel.State>(State()) {

    /**
     * The defaults describe the screen before any answer: loading, with no distance and no paths.
     */
    data class State(
        val isLoading: Boolean = true,
        val error: Boolean = false,
        val distance: Int? = null,
        val paths: List<List<Coordinates>> = emptyList()
    ) : BaseState()

    init {
        /**
         * The route result is turned into an Observable so that the same mapApiExceptions and
         * retryIntelligently chain used by the results repositories can follow it. Each path is
         * reduced to its coordinate list.
         */
        subs.add(mapRepository.getRouteResults().toObservable().mapApiExceptions().retryIntelligently().subscribe(
            { route -> setState(State(isLoading = false, distance = route.distance, paths = route.paths.map { it.coordinates })) },
            {
                // The state is set before onError is called, so the error flag is already in place
                // whatever onError does next.
                setState(state_.copy(isLoading = false, error = true))
                onError(it)
            }
        ))
    }

    override fun handleError(throwable: Throwable) = false

    class Factory(private val mapRepository: MapRepository) : ViewModelProvider.NewInstanceFactory() {

        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = ResultRouteViewModel(mapRepository) as T
    }
}
