/*
 * Loads one gold digger task from the repository and completes it on request. setTaskId subscribes
 * once per id. completeTask sends the completion, using isCompleting to block a second request
 * until success or failure clears it.
 */
package com.privevan.ui.tasks.golddigger.info

import com.privevan.api.golddigger.struct.Task
import com.privevan.common.base.viewmodel.BaseViewModel
import com.privevan.ui.tasks.golddigger.data.GoldDiggerRepository

/**
 * One gold digger task. Its safe opens with the task's code; opening it completes the task.
 */
class GoldDiggerTaskViewModel(private val repo: GoldDiggerRepository) :
    BaseViewModel<GoldDiggerTaskViewModel.State>(GoldDiggerTaskViewModel.State()) {

    data class State(
        val task: Task? = null,
        val isCompleting: Boolean = false
    ) : BaseState()

    private var shownTaskId: Int? = null

    fun setTaskId(taskId: Int) {
        if (shownTaskId == taskId) return
        shownTaskId = taskId
        subs.add(repo.getTask(taskId).subscribe({ setState(state_.copy(task = it)) }, ::onError))
    }

    fun completeTask() {
        val task = state_.task ?: return
        // Ignored before the task has loaded or while a completion is in flight.
        if (state_.isCompleting) return
        setState(state_.copy(isCompleting = true))
        subs.add(repo.completeTask(task.id).subscribe(
            { setState(state_.copy(isCompleting = false)) },
            {
                // The flag is cleared before the error is reported, so another attempt can start.
                setState(state_.copy(isCompleting = false))
                onError(it)
            }
        ))
    }

    override fun handleError(throwable: Throwable): Boolean = false
}
