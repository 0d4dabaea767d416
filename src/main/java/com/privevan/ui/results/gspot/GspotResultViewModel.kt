/*
 * Holds the hot/cold screen state and fills it from the repository's Observable. The subscription
 * goes into the inherited subs. The factory passes the repository in because the view model has no
 * argument-free constructor.
 */
package com.privevan.ui.results.gspot

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.privevan.api.hotcold.struct.Point
import com.privevan.common.base.viewmodel.BaseViewModel
import com.privevan.ui.results.gspot.repository.GspotResultRepository

/**
 * Loads the team's hot/cold results once, when built.
 */
class GspotResultViewModel(
    private val repo: GspotResultRepository
) : BaseViewModel<GspotResultViewModel.State>(State()) {

    /**
     * The defaults describe loading, with no error, points or locations. Success replaces the
     * state whole; failure only changes isLoading and error.
     */
    data class State(
        val isLoading: Boolean = true,
        val error: Boolean = false,
        val points: Int? = null,
        val locations: List<Point> = emptyList()
    ) : BaseState()

    init {
        subs.add(repo.getResults().subscribe(
            { setState(State(isLoading = false, points = it.points, locations = it.locations)) },
            {
                // copy keeps the earlier fields, so after a failed first load points is still null
                // and locations is still empty.
                setState(state_.copy(isLoading = false, error = true))
                onError(it)
            }
        ))
    }

    override fun handleError(throwable: Throwable) = false

    class Factory(private val repo: GspotResultRepository) : ViewModelProvider.NewInstanceFactory() {

        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = GspotResultViewModel(repo) as T
    }
}
