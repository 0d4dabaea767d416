/*
 * Subscribes once to the photo and video task results when built and keeps the points and tasks in
 * State for the activity.
 */
package com.privevan.ui.results.groupie

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.privevan.api.crazywolf.struct.Task
import com.privevan.common.base.viewmodel.BaseViewModel
import com.privevan.ui.results.groupie.repository.GroupieResultRepository

/**
 * Loads the team's photo and video task results once, when built, in the tasks' order.
 */
class GroupiesResultViewModel(
    private val repo: GroupieResultRepository
) : BaseViewModel<GroupiesResultViewModel.State>(State()) {

    /**
     * tasks stays null, not empty, until the first success, which lets the activity tell "not
     * loaded" apart from "no tasks".
     */
    data class State(
        val isLoading: Boolean = true,
        val error: Boolean = false,
        val points: Int? = null,
        val tasks: List<Task>? = null
    ) : BaseState()

    init {
        /**
         * Tasks are sorted by their order field before they are stored, e.g. orders 2, 1 become 1,
         * 2.
         */
        subs.add(repo.getResults().subscribe(
            { setState(State(isLoading = false, points = it.points, tasks = it.tasks.sortedBy { task -> task.order })) },
            {
                // An error leaves tasks as they were, which is null if nothing loaded, and sets
                // error.
                setState(state_.copy(isLoading = false, error = true))
                onError(it)
            }
        ))
    }

    override fun handleError(throwable: Throwable) = false

    class Factory(private val repo: GroupieResultRepository) : ViewModelProvider.NewInstanceFactory() {

        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = GroupiesResultViewModel(repo) as T
    }
}
