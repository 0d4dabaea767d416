/*
 * Keeps one question in its state. The state starts empty, and the fragment's applyState returns
 * early until setQuestion fills it.
 */
package com.privevan.ui.results.expert.fragment

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.privevan.api.brainteaser.struct.Question
import com.privevan.common.base.viewmodel.BaseViewModel

/**
 * Holds the brain teaser the page shows; the fragment hands it over from its arguments.
 */
class ExpertResultFragmentViewModel : BaseViewModel<ExpertResultFragmentViewModel.State>(State()) {

    data class State(val question: Question? = null) : BaseState()

    /**
     * Replaces the whole state on each call, so a repeated injection simply sets the same question
     * again.
     */
    fun setQuestion(question: Question) {
        setState(State(question))
    }

    override fun handleError(throwable: Throwable) = false

    class Factory : ViewModelProvider.NewInstanceFactory() {

        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = ExpertResultFragmentViewModel() as T
    }
}
