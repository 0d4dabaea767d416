/*
 * Turns one ItemQuestion into a fixed, two-entry list of display items for the result-detail
 * screen. The list is built once in init and published as a Success state. The Factory passes the
 * settings and question to the constructor so a view-model provider can create it.
 */
package com.privevan.ui.results.questiontask.detail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.privevan.api.events.struct.Settings
import com.privevan.api.objects.struct.ItemQuestion
import com.privevan.common.base.viewmodel.BaseViewModel
import com.privevan.ui.results.questiontask.detail.list.Item

class QuestionTaskResultDetailViewModel(val settings: Settings,
    itemQuestion: ItemQuestion) : BaseViewModel<QuestionTaskResultDetailViewModel.State>(
    State.Success()) {

    sealed class State : BaseViewModel.BaseState() {

        data class Success(val items: List<Item> = emptyList()) : State()
    }

    init {
        // Replaces the empty Success given to the base class with the built list. Observers
        // therefore may first see an empty list.
        setState(State.Success(getItemQuestionItems(itemQuestion)))
    }

    private fun getItemQuestionItems(
        itemQuestion: ItemQuestion): List<Item> {

        val result = ArrayList<Item>()

        // The last flag is true when a photo is needed or there was no task. For example,
        // needsPhoto false and hadNoTask true gives true.
        result.add(Item.StatusItem(
            itemQuestion.isCheckedIn,
            itemQuestion.checkInUser,
            itemQuestion.isAnswered,
            itemQuestion.isGivenUp,
            itemQuestion.firstcomer,
            settings,
            itemQuestion.needsPhoto || itemQuestion.hadNoTask))

        // The second entry depends on the task: with no task it shows the points as missing, and
        // otherwise it shows the answer.
        if (itemQuestion.hadNoTask) {

            result.add(Item.SubmittedMissing(itemQuestion.points))

        } else {
            // Correctness is an equality check between the given answer and the correct answer.
            result.add(Item.AnswerItem(itemQuestion.answer ==
                itemQuestion.correctAnswer, itemQuestion, itemQuestion.firstcomer))
        }

        return result
    }

    override fun handleError(throwable: Throwable) = false

    class Factory(private val settings: Settings, private val itemQuestion: ItemQuestion)
        : ViewModelProvider.NewInstanceFactory() {

        /**
         * Ignores modelClass and always builds this view model, then casts it to T unchecked.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {

            return QuestionTaskResultDetailViewModel(settings, itemQuestion) as T
        }
    }
}
