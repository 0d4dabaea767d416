/*
 * Keeps the task list as view state and fetches nothing itself. Its argument-free factory lets
 * ViewModelProvider create one instance per fragment and return that same instance on later
 * lookups.
 */
package com.privevan.ui.results.groupie.fragment

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.privevan.api.crazywolf.struct.Task
import com.privevan.common.base.viewmodel.BaseViewModel

/**
 * Holds the tasks the list shows; the fragment hands them over from its arguments.
 */
class GroupieResultListViewModel : BaseViewModel<GroupieResultListViewModel.State>(State()) {

    data class State(val tasks: List<Task> = emptyList()) : BaseState()

    fun setTasks(tasks: List<Task>) {
        /**
         * Builds a fresh State rather than copying, so the previous list is dropped entirely.
         */
        setState(State(tasks))
    }

    override fun handleError(throwable: Throwable) = false

    class Factory : ViewModelProvider.NewInstanceFactory() {

        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = GroupieResultListViewModel() as T
    }
}
