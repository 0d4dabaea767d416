/*
 * Feeds a RecyclerView from Item values. Each item's layout resource doubles as its view type, so
 * onCreateViewHolder inflates that layout and picks the holder from it. DIFF_CALLBACK matches
 * tasks by id and other items by equality. It also compares the joined media and uploads, so a
 * card is rebound when only those change.
 */
package com.privevan.ui.tasks.groupie.tasklist

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.privevan.GlideRequests
import com.privevan.R
import com.privevan.ui.tasks.groupie.data.Groupie

/**
 * The photo/video task list: a description on top, then one card a task.
 */
class Adapter(
    private val listener: TaskInteractionListener,
    private val glide: GlideRequests
) : ListAdapter<Item, ViewHolder<*>>(DIFF_CALLBACK) {

    override fun getItemViewType(position: Int) = when (getItem(position)) {
        is Item.TopTextItem -> R.layout.item_groupie_top_text
        is Item.TaskItem -> R.layout.item_groupie_task
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder<*> {
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        // Any view type other than the top text layout gets a TaskViewHolder.
        return if (viewType == R.layout.item_groupie_top_text) ViewHolder.TopTextItemViewHolder(view)
        else ViewHolder.TaskViewHolder(view, listener, glide)
    }

    /**
     * The unchecked cast holds because each holder was created for the view type of the item it is
     * bound to.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: ViewHolder<*>, position: Int) {
        (holder as ViewHolder<Item>).bind(getItem(position))
    }

    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Item>() {
            override fun areItemsTheSame(oldItem: Item, newItem: Item) =
                if (oldItem is Item.TaskItem && newItem is Item.TaskItem) oldItem.task.id == newItem.task.id
                else oldItem == newItem

            // A task's equality leaves out its joined media and uploads, which the card shows too.
            override fun areContentsTheSame(oldItem: Item, newItem: Item) = oldItem == newItem &&
                (oldItem !is Item.TaskItem || newItem !is Item.TaskItem || oldItem.task.joined() == newItem.task.joined())
        }

        /**
         * Explanation media are left out, so a change to them alone does not rebind a card. For
         * example, a new upload job changes _uploadJobs, so the contents differ even when the task
         * rows are equal.
         */
        private fun Groupie.joined() = listOf(_image, _video, _uploadJobs)
    }
}
