/*
 * Builds the two detail rows for one photo match task. load subscribes to the repository's stored
 * result for a pin id and replaces the state with the rows from getItems. Errors go to onError and
 * leave the items unchanged.
 */
package com.privevan.ui.results.imagematch.detail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.privevan.api.events.struct.Settings
import com.privevan.common.base.viewmodel.BaseViewModel
import com.privevan.map.ImageMatchRepository
import com.privevan.map.MMResultsData
import com.privevan.ui.results.imagematch.detail.list.Item

/**
 * The result rows of one photo match task, built from what the repository stored.
 */
class ImageMatchResultDetailViewModel(
    private val settings: Settings,
    private val repo: ImageMatchRepository
) : BaseViewModel<ImageMatchResultDetailViewModel.State>(State()) {

    data class State(val items: List<Item> = emptyList()) : BaseState()

    fun load(pinId: Int) {
        /**
         * Each call adds another subscription to subs, so if load runs twice, whichever result
         * emits last sets the state.
         */
        subs.add(repo.getResultDataRx(pinId).subscribe({ setState(State(getItems(it))) }, ::onError))
    }

    /**
     * The status row, then the points of a task that needed no answer, or the answer row.
     */
    private fun getItems(result: MMResultsData): List<Item> {
        val pin = result.pin
        val task = result.task
        // Giving up cancels the answer: a selected answer on a given-up task counts as not
        // answered.
        val didAnswer = task.selectedAnswer != null && !task.isGivenUp
        val status = Item.StatusItem(pin.isCheckedIn, pin.userName, didAnswer, task.isGivenUp, settings,
            pin.firstcomerPoints, pin.foundByYourTeam, pin.isMissing)
        // A missing pin gets a points-only row with the task's points when the pin is complete,
        // else 0; every other pin gets the answer row.
        val second = if (pin.isMissing) {
            Item.SubmittedMissing(if (pin.isComplete()) task.points else 0)
        } else {
            // Uses the medium size of the chosen photo, falling back to the correct one. An
            // isCorrect of null counts as wrong.
            Item.AnswerItem(pin.isCorrect == true, didAnswer, (result.chosenImage ?: result.correctImage)?.medium,
                task.points, pin.firstcomerPoints, pin.foundByYourTeam)
        }
        return listOf(status, second)
    }

    override fun handleError(throwable: Throwable) = false

    class Factory(
        private val settings: Settings,
        private val repo: ImageMatchRepository
    ) : ViewModelProvider.NewInstanceFactory() {

        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = ImageMatchResultDetailViewModel(settings, repo) as T
    }
}
