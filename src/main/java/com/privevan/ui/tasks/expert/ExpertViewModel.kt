/*
 * Holds the brain teaser list screen's state. It follows the repository's task stream, sorted by
 * order, and the network status. It keeps answer choices by question id until submit sends one to
 * the repository, and it asks the repository to mark new questions seen.
 */
package com.privevan.ui.tasks.expert

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.privevan.common.base.viewmodel.BaseViewModel
import com.privevan.common.network.NetworkStatus
import com.privevan.ui.tasks.expert.questionlist.Item

/**
 * The brain teaser list. A chosen answer is kept here until it is submitted; the questions shown
 * are marked seen.
 */
class ExpertViewModel(
    private val repo: ExpertRepository,
    networkStatus: NetworkStatus
) : BaseViewModel<ExpertViewModel.State>(ExpertViewModel.State()) {

    data class State(
        val experts: List<Expert> = emptyList(),
        val selected: Map<Int, Int> = emptyMap(),
        val isOnline: Boolean = true
    ) : BaseState() {
        /**
         * A top text row always comes first. A pending choice replaces the stored answer only on
         * unanswered questions: for example, question 7 unanswered with selected {7: 2} shows
         * answerNumber 2.
         */
        val items: List<Item>
            get() = listOf<Item>(Item.TopTextItem) + experts.map { expert ->
                val choice = selected[expert.id]
                Item.ExpertItem(if (!expert.isAnswered && choice != null) expert.copy(answerNumber = choice) else expert)
            }
    }

    init {
        subs.add(networkStatus.isOnline().subscribe { setState(state_.copy(isOnline = it)) })
        subs.add(repo.getTasks().subscribe({ experts ->
            setState(state_.copy(experts = experts.sortedBy { it.order }))
        }, ::onError))
        repo.refresh()
    }

    fun selectAnswer(id: Int, answerNumber: Int) {
        // Returns when the id is unknown (the null check fails) or the question is already
        // answered.
        if (state_.experts.firstOrNull { it.id == id }?.isAnswered != false) return
        setState(state_.copy(selected = state_.selected + (id to answerNumber)))
    }

    fun submit(id: Int) {
        // Without a choice nothing is sent. The choice is removed only on success, so a failed
        // submit keeps it for another try.
        val answer = state_.selected[id] ?: return
        subs.add(repo.answer(id, answer).subscribe({
            setState(state_.copy(selected = state_.selected - id))
        }, ::onError))
    }

    fun markSeen() {
        // Sends the ids of every question still flagged new.
        repo.markSeen(state_.experts.filter { it.isNew }.map { it.id })
    }

    override fun handleError(throwable: Throwable): Boolean = false

    class Factory(
        private val repo: ExpertRepository,
        private val networkStatus: NetworkStatus
    ) : ViewModelProvider.NewInstanceFactory() {

        /**
         * Always builds ExpertViewModel, whatever class is asked for.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = ExpertViewModel(repo, networkStatus) as T
    }
}
