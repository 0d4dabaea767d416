/*
 * Subscribes once, when the view model is built, to the repository's results. It sorts them by
 * task id and reads repo.finalScore at the moment the list arrives; on failure it keeps the
 * earlier fields and sets error.
 */
package com.privevan.ui.results.imagematch

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.privevan.common.base.viewmodel.BaseViewModel
import com.privevan.map.ImageMatchRepository
import com.privevan.map.MMResultsData

/**
 * The photo match results the repository stored when the team result loaded them.
 */
class ImageMatchResultViewModel(
    private val repo: ImageMatchRepository
) : BaseViewModel<ImageMatchResultViewModel.State>(State()) {

    /**
     * The defaults describe loading; points stays null until results arrive.
     */
    data class State(
        val isLoading: Boolean = true,
        val error: Boolean = false,
        val points: Int? = null,
        val results: List<MMResultsData> = emptyList()
    ) : BaseState()

    init {
        /**
         * Sorting fixes the row order, so task ids 7, 3 and 5 show as rows 1, 2 and 3 holding
         * tasks 3, 5 and 7.
         */
        subs.add(repo.getAllResultsRx().subscribe(
            { results -> setState(State(isLoading = false, points = repo.finalScore, results = results.sortedBy { it.task.id })) },
            {
                // When no load has succeeded, copy keeps the defaults, so points stays null and
                // results stays empty.
                setState(state_.copy(isLoading = false, error = true))
                onError(it)
            }
        ))
    }

    override fun handleError(throwable: Throwable) = false

    class Factory(private val repo: ImageMatchRepository) : ViewModelProvider.NewInstanceFactory() {

        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = ImageMatchResultViewModel(repo) as T
    }
}
