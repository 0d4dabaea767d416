package com.privevan.ui.tasks.golddigger.safe

import com.privevan.common.base.viewmodel.BaseViewModel

/**
 * The safe of a gold digger task: it opens when the entered code equals the task's code,
 * otherwise the attempt is refused.
 */
class SafeLockViewModel(private val code: String) :
    BaseViewModel<SafeLockViewModel.State>(SafeLockViewModel.State()) {

    data class State(
        val isWrong: Boolean = false,
        val isOpen: Boolean = false
    ) : BaseState()

    fun tryOpen(entered: String) {
        if (state_.isOpen) return
        setState(if (isCorrect(entered, code)) state_.copy(isOpen = true, isWrong = false)
        else state_.copy(isWrong = true))
    }

    override fun handleError(throwable: Throwable): Boolean = false

    companion object {
        fun isCorrect(entered: String, code: String) =
            entered.isNotBlank() && entered.trim().equals(code.trim(), ignoreCase = true)
    }
}
