/*
 * Subscribes to the repository's result stream when built and keeps the latest points and cases in
 * State, which both detective screens render.
 */
package com.privevan.ui.results.detective

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.privevan.api.detective.struct.Case
import com.privevan.common.base.viewmodel.BaseViewModel
import com.privevan.ui.results.detective.repository.DetectiveResultRepository

/**
 * The team's detective cases, kept up to date while the screen lives.
 */
class DetectiveResultViewModel(
    private val repo: DetectiveResultRepository
) : BaseViewModel<DetectiveResultViewModel.State>(State()) {

    /**
     * Starts as loading with no points and no cases; a null points value means no result has
     * arrived yet.
     */
    data class State(
        val isLoading: Boolean = true,
        val error: Boolean = false,
        val points: Int? = null,
        val cases: List<Case> = emptyList()
    ) : BaseState()

    init {
        subs.add(repo.getResults().subscribe(
            { setState(State(isLoading = false, points = it.points, cases = it.cases)) },
            {
                // An error ends this subscription. The state keeps the cases already shown, stops
                // loading and sets error, and then onError receives the throwable.
                setState(state_.copy(isLoading = false, error = true))
                onError(it)
            }
        ))
    }

    override fun handleError(throwable: Throwable) = false

    class Factory(private val repo: DetectiveResultRepository) : ViewModelProvider.NewInstanceFactory() {

        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = DetectiveResultViewModel(repo) as T
    }
}
