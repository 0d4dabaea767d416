package com.privevan.ui.results

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.privevan.common.base.viewmodel.BaseViewModel

/**
 * The results tab holds no data of its own: its pages (team result, leaderboards) load theirs.
 */
class ResultsViewModel : BaseViewModel<ResultsViewModel.State>(State()) {

    class State : BaseViewModel.BaseState()

    override fun handleError(throwable: Throwable): Boolean = false

    class Factory : ViewModelProvider.NewInstanceFactory() {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = ResultsViewModel() as T
    }
}
