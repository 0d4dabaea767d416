/*
 * Shows the events list as heading rows and event cards in a RecyclerView, diffing each submitted
 * list with Item.DIFF_CALLBACK. getItemViewType picks a view type from the item's class,
 * onCreateViewHolder inflates the matching holder, and onBindViewHolder casts the holder back to
 * suit the item.
 */
package com.privevan.ui.events.eventlist.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.privevan.GlideRequests
import com.privevan.R
import com.privevan.ui.events.data.EventWithTeam

/**
 * The events list: headings and event cards; a tap on a card goes to the callback.
 */
class Adapter(
    private val glide: GlideRequests,
    private val callback: Callback
) : ListAdapter<Item, Holder<*>>(Item.DIFF_CALLBACK) {

    interface Callback {
        fun onEventClicked(eventWithTeam: EventWithTeam)
    }

    override fun getItemViewType(position: Int): Int = when (getItem(position)) {
        is Item.HeadingItem -> TYPE_HEADING
        is Item.EventItem -> TYPE_EVENT
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder<*> {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            // Any type other than TYPE_HEADING gets an event card; its holder gets glide and the
            // callback for images and taps.
            TYPE_HEADING -> Holder.HeadingHolder(inflater.inflate(R.layout.item_event_list_heading, parent, false))
            else -> Holder.EventHolder(glide, callback, inflater.inflate(R.layout.item_event_list_event, parent, false))
        }
    }

    override fun onBindViewHolder(holder: Holder<*>, position: Int) {
        // The casts hold because the item class decides the view type and so the holder.
        when (val item = getItem(position)) {
            is Item.HeadingItem -> (holder as Holder.HeadingHolder).bind(item)
            is Item.EventItem -> (holder as Holder.EventHolder).bind(item)
        }
    }

    companion object {
        private const val TYPE_HEADING = 1
        private const val TYPE_EVENT = 2
    }
}
