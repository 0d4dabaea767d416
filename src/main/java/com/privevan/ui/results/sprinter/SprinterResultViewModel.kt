/*
 * Holds the sprinter results screen's state. A single subscription to the repository, opened in
 * init, replaces the default loading state with the team's points and games, or flags the state as
 * failed. The Factory lets the ViewModel provider build it with a repository.
 */
package com.privevan.ui.results.sprinter

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.privevan.api.pacman.struct.Game
import com.privevan.common.base.viewmodel.BaseViewModel
import com.privevan.ui.results.sprinter.repository.SprinterResultRepository

/**
 * Loads the team's sprinter games once, when built.
 */
class SprinterResultViewModel(
    private val repo: SprinterResultRepository
) : BaseViewModel<SprinterResultViewModel.State>(State()) {

    data class State(
        val isLoading: Boolean = true,
        val error: Boolean = false,
        val points: Int? = null,
        val games: List<Game> = emptyList()
    ) : BaseState()

    init {
        /**
         * A fresh State on success resets every field that is not passed here, including error.
         */
        subs.add(repo.getResults().subscribe(
            { setState(State(isLoading = false, points = it.points, games = it.games)) },
            {
                // copy keeps anything already shown and only switches loading off and error on.
                setState(state_.copy(isLoading = false, error = true))
                onError(it)
            }
        ))
    }

    override fun handleError(throwable: Throwable) = false

    class Factory(private val repo: SprinterResultRepository) : ViewModelProvider.NewInstanceFactory() {

        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = SprinterResultViewModel(repo) as T
    }
}
