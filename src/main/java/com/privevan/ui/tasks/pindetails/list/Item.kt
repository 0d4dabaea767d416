/*
 * Models the rows of a pin-details list as a sealed set of item kinds, each carrying an integer
 * id. It also supplies a DiffUtil callback that matches rows by concrete class plus id and
 * compares their contents with equals.
 */
package com.privevan.ui.tasks.pindetails.list

import androidx.recyclerview.widget.DiffUtil
import com.privevan.api.events.struct.Settings
import com.privevan.map.data.QuestionTask
import com.privevan.ui.tasks.pindetails.data.Answer
import com.privevan.ui.tasks.pindetails.data.TaskImage

sealed class Item(val id: Int) {
    data class CheckboxesItem(val isMissing: Boolean, val isCheckedIn: Boolean, val isAnswered: Boolean, val isGivenUp: Boolean,
                              val trackedUserName: String?, val checkedInUserName: String?, val firstcomerYourTeamFound: Boolean?,
                              val firstcomerPoints: Int?, val settings: Settings, val pinType: Int): Item(-1)
    data class QrItem(val qr: String, val isCompleted: Boolean, val points: Int): Item(-1)
    object SpaceItem: Item(Int.MAX_VALUE)
    data class ImageItem(val image: TaskImage): Item(image.id)
    data class AnsweredImageItem(val image: TaskImage, val isGivenUp: Boolean, val isCheckedIn: Boolean): Item(image.id)
    data class HeaderItem(val title: Int): Item(title)
    data class QuestionItem(val task: QuestionTask): Item(task.id)
    /**
     * All answers of one question share this id, and the !! throws when questionId is null.
     */
    data class AnswerItem(val answer: Answer, val questionCompleted: Boolean, val selected: Boolean, val enabled: Boolean): Item(answer.questionId!!.toInt())
    object GiveUpItem: Item(-1)

    companion object {
        @JvmStatic
        val DIFF_CALLBACK: DiffUtil.ItemCallback<Item> = object: DiffUtil.ItemCallback<Item>() {
            // The class check keeps ids from colliding across kinds, so an ImageItem and an
            // AnsweredImageItem built from image id 5 count as different items.
            override fun areItemsTheSame(oldItem: Item, newItem: Item) =
                oldItem.javaClass == newItem.javaClass && oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: Item, newItem: Item) = oldItem == newItem
        }
    }

    /**
     * Data subclasses generate their own field-based equals, so this id-based version covers only
     * SpaceItem and GiveUpItem.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Item

        if (id != other.id) return false

        return true
    }

    override fun hashCode(): Int {
        return id
    }
}
