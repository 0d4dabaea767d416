/*
 * Holds the question results screen's state. A single subscription to the repository's results,
 * opened in init, either replaces the default loading state with the team's points and questions
 * or flags the state as failed. The Factory gives the ViewModel provider a way to build it with a
 * repository.
 */
package com.privevan.ui.results.questiontask

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.privevan.api.objects.struct.ItemQuestion
import com.privevan.common.base.viewmodel.BaseViewModel
import com.privevan.ui.results.questiontask.repository.QuestionTaskResultRepository

/**
 * Loads the team's question results once, when built.
 */
class QuestionTaskResultViewModel(
    private val repo: QuestionTaskResultRepository
) : BaseViewModel<QuestionTaskResultViewModel.State>(State()) {

    data class State(
        val isLoading: Boolean = true,
        val error: Boolean = false,
        val points: Int? = null,
        val questions: List<ItemQuestion> = emptyList()
    ) : BaseState()

    init {
        /**
         * On success a fresh State is built, so every field not passed here, such as error, goes
         * back to its default.
         */
        subs.add(repo.getResults().subscribe(
            { setState(State(isLoading = false, points = it.points, questions = it.questions)) },
            {
                // copy keeps any values already set and changes only the two flags.
                setState(state_.copy(isLoading = false, error = true))
                onError(it)
            }
        ))
    }

    override fun handleError(throwable: Throwable) = false

    class Factory(private val repo: QuestionTaskResultRepository) : ViewModelProvider.NewInstanceFactory() {

        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = QuestionTaskResultViewModel(repo) as T
    }
}
