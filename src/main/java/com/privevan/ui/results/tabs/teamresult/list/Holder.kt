/*
 * Binds team result rows: each score row shows a task type's title and points and, when clickable,
 * reports the type and points as a pair to the adapter's callback.
 */
package com.privevan.ui.results.tabs.teamresult.list

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.privevan.R

sealed class Holder<I : Item>(itemView: View) : RecyclerView.ViewHolder(itemView) {

    abstract fun bind(item: I)

    /**
     * A task type and its points; a clickable row opens that type's result.
     */
    class ScoreHolder(itemView: View, private val callback: Adapter.Callback) : Holder<Item.ScoreItem>(itemView) {

        private val title: TextView = itemView.findViewById(R.id.score_title)
        private val points: TextView = itemView.findViewById(R.id.score_points)

        override fun bind(item: Item.ScoreItem) {
            // typeTitle maps a known type to a string resource; an unlisted type falls back to the
            // raw type string.
            title.text = typeTitle(item.type)?.let { itemView.resources.getString(it) } ?: item.type
            // Int.MIN_VALUE marks a row without points: the text below is still set, but it stays
            // hidden.
            points.visibility = if (item.points == Int.MIN_VALUE) View.GONE else View.VISIBLE
            points.text = itemView.resources.getQuantityString(R.plurals.points, item.points, item.points)
            // Holders are reused, so the listener is replaced on every bind, and a row that is not
            // clickable gets none.
            itemView.isClickable = item.isClickable
            itemView.setOnClickListener(
                if (item.isClickable) View.OnClickListener { callback.onTeamResultClicked(item.type to item.points) } else null
            )
        }

        // Only these thirteen types have titles, and the match is exact, so a type written in
        // other case returns null.
        private fun typeTitle(type: String): Int? = when (type) {
            "question" -> R.string.task_type_question
            "imagematch" -> R.string.task_type_imagematch
            "pacman" -> R.string.task_type_pacman
            "hotcold" -> R.string.task_type_hotcold
            "brainteaser" -> R.string.task_type_brainteaser
            "crazywolf" -> R.string.task_type_crazywolf
            "coder" -> R.string.task_type_coder
            "treasure" -> R.string.task_type_treasure
            "golddigger" -> R.string.task_type_golddigger
            "detective" -> R.string.task_type_detective
            "route" -> R.string.task_type_route
            "finish" -> R.string.task_type_finish
            "penalty" -> R.string.task_type_penalty
            else -> null
        }
    }
}
