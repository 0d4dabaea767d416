/*
 * Shows leaderboard rows in a RecyclerView. updateItems swaps in a whole new list and redraws
 * every row, and each row gets a PositionHolder built with the shared click callback and Glide
 * requests.
 */
package com.privevan.ui.results.tabs.leaderboard.list

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.privevan.GlideRequests
import com.privevan.R

/**
 * The leaderboard's rows, one PositionHolder each.
 */
class Adapter(
    private val callback: Callback,
    private val glide: GlideRequests
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface Callback {
        fun onItemClicked(item: Item)
    }

    private var items: List<Item> = emptyList()

    fun updateItems(items: List<Item>) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    /**
     * Every row uses one layout, so viewType is ignored.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        Holder.PositionHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_leaderboard_position, parent, false),
            callback,
            glide
        )

    /**
     * The cast holds because PositionItem is Item's only kind and every holder created above is a
     * PositionHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = items[position]) {
            is Item.PositionItem -> (holder as Holder.PositionHolder).bind(item)
        }
    }
}
