/*
 * Models a list's rows as a closed set of item kinds, with a DiffUtil callback deciding when old
 * and new rows are the same entry.
 */
package com.privevan.ui.results.imagematch.detail.list

import androidx.recyclerview.widget.DiffUtil
import com.privevan.api.events.struct.Settings

sealed class Item(
        val id: Int
) {

    companion object {

        @JvmStatic
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Item>() {

            // Identity needs the same subclass and the same id; since every subclass passes NO_ID,
            // any two AnswerItem rows count as the same entry.
            override fun areItemsTheSame(oldItem: Item, newItem: Item) =
                    oldItem::class == newItem::class && oldItem.id == newItem.id

            // Compares with data-class equality over each subclass's constructor fields, so a
            // changed points value makes the row rebind.
            override fun areContentsTheSame(oldItem: Item, newItem: Item) = oldItem == newItem
        }

        private const val NO_ID = -1
    }

    data class StatusItem(
            val didArrive: Boolean,
            val checkInUsername: String?,
            val didAnswer: Boolean,
            val didGiveUp: Boolean,
            val settings: Settings,
            val firstcomerPoints: Int?,
            val foundByYourTeam: Boolean?,
            val isMissing: Boolean
    ) : Item(id = NO_ID)

    data class SubmittedMissing(val points: Int) : Item(id = NO_ID)

    data class AnswerItem(
            val isCorrect: Boolean,
            val didAnswer: Boolean,
            val imageUrl: String?,
            val points: Int,
            val firstcomerPoints: Int?,
            val foundByYourTeam: Boolean?
    ) : Item(id = NO_ID)
}
