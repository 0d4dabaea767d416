/*
 * RecyclerView adapter that shows one row per task score, all inflated from a single layout.
 * Clicks on a row are forwarded through the Callback given to the constructor. set turns Task
 * objects into ScoreItems and submits them as the new list.
 */
package com.privevan.ui.results.tabs.teamresult.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.privevan.R
import com.privevan.api.results.struct.Task

class Adapter(
        private val callback: Callback
) : ListAdapter<Item, Holder<*>>(object : DiffUtil.ItemCallback<Item>() {
    override fun areItemsTheSame(oldItem: Item, newItem: Item): Boolean = false
    override fun areContentsTheSame(oldItem: Item, newItem: Item): Boolean = false
}) {

    interface Callback {
        fun onTeamResultClicked(score: Pair<String, Int>)
    }

    private val tasksWithoutDetailedView = listOf("finish")

    // The third ScoreItem argument is true only for the player's own team and a type not listed
    // above, so a "finish" task is never true.
    fun set(scores: List<Task>, isMyTeam: Boolean) {
        submitList(scores.map { score ->
            Item.ScoreItem(score.type, score.points, isMyTeam && score.type !in tasksWithoutDetailedView)
        })
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder<*> {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_results_score, parent, false)
        return Holder.ScoreHolder(view, callback)
    }

    override fun onBindViewHolder(holder: Holder<*>, position: Int) {
        val item = getItem(position)

        // Only ScoreHolder is ever created and set only builds ScoreItems, so this cast holds for
        // every position.
        when (holder) {
            is Holder.ScoreHolder -> holder.bind(item as Item.ScoreItem)
        }
    }
}
