/*
 * Holds the screen state for one coder task: the task pin, whether it was seen before, and the
 * online flag. Network changes flow into state from construction on. A call to setTaskId starts
 * loading the task. Factory lets the activity's ViewModel store build an instance from the
 * injected dependencies.
 */
package com.privevan.ui.tasks.coder

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.privevan.api.events.struct.Settings
import com.privevan.common.base.viewmodel.BaseViewModel
import com.privevan.common.network.NetworkStatus
import com.privevan.map.data.CoderTaskPin
import javax.inject.Inject

/**
 * One coder task: its info and the QR code the organizer scans to complete it; the completion
 * arrives from the server (websocket).
 */
class CoderViewModel @Inject constructor(
    private val coderRepo: CoderRepository,
    networkStatus: NetworkStatus,
    private val gameSettings: Settings
) : BaseViewModel<CoderViewModel.State>(CoderViewModel.State()) {

    data class State(
        val task: CoderTaskPin? = null,
        val seenBefore: Boolean = false,
        val isOnline: Boolean = true
    ) : BaseState()

    init {
        /**
         * Every online or offline change is copied into state, and the subscription is kept in
         * subs.
         */
        subs.add(networkStatus.isOnline().subscribe { setState(state_.copy(isOnline = it)) })
    }

    private var shownTaskId: Int? = null

    fun setTaskId(taskId: Int) {
        // A repeated call with the same id returns here, so no second pair of subscriptions is
        // added.
        if (shownTaskId == taskId) return
        shownTaskId = taskId
        // Values from this stream are dropped; only its errors reach onError.
        subs.add(coderRepo.getCoderTasks().subscribe({ }, ::onError))
        // getTask emits a pair, which is split into the pin and the seen flag.
        subs.add(coderRepo.getTask(taskId).subscribe({ (task, seen) ->
            setState(state_.copy(task = task, seenBefore = seen))
        }, ::onError))
    }

    override fun handleError(throwable: Throwable): Boolean = false

    class Factory(
        private val coderRepo: CoderRepository,
        private val networkStatus: NetworkStatus,
        private val gameSettings: Settings
    ) : ViewModelProvider.NewInstanceFactory() {

        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            CoderViewModel(coderRepo, networkStatus, gameSettings) as T
    }
}
