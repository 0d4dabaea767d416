package com.privevan.ui.results.questiontask.detail.list

import androidx.recyclerview.widget.DiffUtil
import com.privevan.api.events.struct.Settings
import com.privevan.api.objects.struct.Firstcomer
import com.privevan.api.objects.struct.ItemQuestion
import com.privevan.api.users.struct.User

/**
 * The rows of a question's result: its status, then either the points for a missing task or the
 * answer.
 */
sealed class Item {

    companion object {

        @JvmStatic
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Item>() {

            // A question has one row of each kind.
            override fun areItemsTheSame(oldItem: Item, newItem: Item) = oldItem::class == newItem::class

            override fun areContentsTheSame(oldItem: Item, newItem: Item) = oldItem == newItem
        }
    }

    data class StatusItem(
        val didArrive: Boolean,
        val checkInUser: User?,
        val didAnswer: Boolean,
        val didGiveUp: Boolean,
        val firstcomer: Firstcomer?,
        val settings: Settings,
        val isMissing: Boolean
    ) : Item()

    data class SubmittedMissing(val points: Int) : Item()

    data class AnswerItem(
        val isCorrect: Boolean,
        val itemQuestion: ItemQuestion,
        val firstcomer: Firstcomer?
    ) : Item()
}
