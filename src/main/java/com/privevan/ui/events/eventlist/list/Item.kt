package com.privevan.ui.events.eventlist.list

import androidx.recyclerview.widget.DiffUtil
import com.privevan.ui.events.data.EventWithTeam

/**
 * Rows of the events list: a heading, or an event card.
 */
sealed class Item {

    data class HeadingItem(val text: String) : Item()

    data class EventItem(val eventWithTeam: EventWithTeam) : Item()

    companion object {
        val DIFF_CALLBACK: DiffUtil.ItemCallback<Item> = object : DiffUtil.ItemCallback<Item>() {
            // A card stays the same row while its event id stays; a heading while its text stays.
            override fun areItemsTheSame(oldItem: Item, newItem: Item): Boolean = when {
                oldItem is EventItem && newItem is EventItem ->
                    oldItem.eventWithTeam.event.id == newItem.eventWithTeam.event.id
                else -> oldItem == newItem
            }

            override fun areContentsTheSame(oldItem: Item, newItem: Item): Boolean = oldItem == newItem
        }
    }
}
