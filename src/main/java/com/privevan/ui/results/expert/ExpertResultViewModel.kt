/*
 * Subscribes once to the brain teaser results when built and keeps the points and the questions in
 * State for the pager screen.
 */
package com.privevan.ui.results.expert

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.privevan.api.brainteaser.struct.Question
import com.privevan.common.base.viewmodel.BaseViewModel
import com.privevan.ui.results.expert.repository.ExpertResultRepository

/**
 * Loads the team's brain teaser results once, when built, in the teasers' order.
 */
class ExpertResultViewModel(
    private val repo: ExpertResultRepository
) : BaseViewModel<ExpertResultViewModel.State>(State()) {

    data class State(
        val isLoading: Boolean = true,
        val error: Boolean = false,
        val points: Int? = null,
        val questions: List<Question> = emptyList()
    ) : BaseState()

    /**
     * Questions are sorted by their order field before they are stored, e.g. orders 3, 1, 2 become
     * 1, 2, 3, so page positions follow that order. sortedBy is stable, so equal orders keep the
     * server's sequence.
     */
    init {
        subs.add(repo.getResults().subscribe(
            { setState(State(isLoading = false, points = it.points, questions = it.questions.sortedBy { q -> q.order })) },
            {
                // On error the questions already stored stay; loading stops and error is set
                // before onError receives the throwable.
                setState(state_.copy(isLoading = false, error = true))
                onError(it)
            }
        ))
    }

    override fun handleError(throwable: Throwable) = false

    class Factory(private val repo: ExpertResultRepository) : ViewModelProvider.NewInstanceFactory() {

        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = ExpertResultViewModel(repo) as T
    }
}
