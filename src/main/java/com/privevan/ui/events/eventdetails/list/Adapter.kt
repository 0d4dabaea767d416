/*
 * Renders an event's details screen as a list of typed rows. Each Item subtype maps to an
 * EVENT_DETAILS_TYPE whose id serves as the RecyclerView view type. Creation turns that id back
 * into the enum, picks a layout and builds the matching Holder, and binding casts the holder and
 * item back to their concrete types. Rows holding nested lists share one lazily created
 * RecycledViewPool, and ListAdapter diffs new lists with Item.DIFF_CALLBACK.
 */
package com.privevan.ui.events.eventdetails.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.privevan.GlideRequests
import com.privevan.R
import com.privevan.ui.events.eventdetails.list.Adapter.EVENT_DETAILS_TYPE.*
import com.privevan.ui.events.eventdetails.list.Holder.*
import com.privevan.ui.tasks.groupie.data.Image
import com.privevan.ui.teams.TeamMembersAdapter

class Adapter(
    private val glide: GlideRequests,
    private val callback: Callback,
    private val userCallback: TeamMembersAdapter.OnUserActionListener
) : ListAdapter<Item, Holder<*>>(Item.DIFF_CALLBACK) {

    /**
     * The ids are the view type numbers RecyclerView sees, so each must stay unique for getByValue
     * to find the right entry.
     */
    enum class EVENT_DETAILS_TYPE(val id: Int) {
        TYPE_BENEFITS(1),
        TYPE_DESCRIPTION(2),
        TYPE_REGION(3),
        TYPE_SETTINGS(4),
        TYPE_TICKET(5),
        TYPE_EVENT_IMAGES(6),
        TYPE_TEAM(7),
        TYPE_SPACER(8),
        TYPE_EVENT_PROPERTIES(9),
        TYPE_EVENT_SPONSORS(10),
        TYPE_EVENT_SMALL_SPONSORS(11);

        companion object {
            /**
             * Throws IllegalArgumentException for an id that no entry carries.
             */
            fun getByValue(value: Int) : EVENT_DETAILS_TYPE {
                return values().firstOrNull { it.id == value } ?: throw IllegalArgumentException()
            }
        }
    }

    /**
     * The when is an expression ending in .id, so it must cover every Item subtype to compile. For
     * example, a TeamItem yields view type 7.
     */
    override fun getItemViewType(pos: Int) : Int {
        return when(getItem(pos)) {
            is Item.BenefitsItem -> TYPE_BENEFITS
            is Item.DescriptionItem -> TYPE_DESCRIPTION
            is Item.EventImagesItem -> TYPE_EVENT_IMAGES
            is Item.RegionItem -> TYPE_REGION
            is Item.SettingsItem -> TYPE_SETTINGS
            is Item.SpacerItem -> TYPE_SPACER
            is Item.TeamItem -> TYPE_TEAM
            is Item.TicketItem -> TYPE_TICKET
            is Item.PropertiesItem -> TYPE_EVENT_PROPERTIES
            is Item.SponsorsItem -> TYPE_EVENT_SPONSORS
            is Item.SmallSponsorsItem -> TYPE_EVENT_SMALL_SPONSORS
        }.id
    }

    /**
     * Example: view type 7 maps back to TYPE_TEAM, which inflates item_event_details_team and
     * builds a TeamHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, type: Int): Holder<*> {
        val typeMapped = EVENT_DETAILS_TYPE.getByValue(type)

        return inflate(parent, getLayoutIdByType(typeMapped), typeMapped)
    }

    /**
     * The casts rely on onCreateViewHolder having built the holder that matches this position's
     * view type; a mismatch throws ClassCastException.
     */
    override fun onBindViewHolder(holder: Holder<*>, pos: Int) {
        when(getItem(pos)) {
            is Item.BenefitsItem -> (holder as Holder.BenefitsHolder).bind(getItem(pos) as Item.BenefitsItem)
            is Item.DescriptionItem -> (holder as Holder.DescriptionHolder).bind(getItem(pos) as Item.DescriptionItem)
            is Item.EventImagesItem -> (holder as Holder.EventImagesHolder).bind(getItem(pos) as Item.EventImagesItem)
            is Item.RegionItem -> (holder as Holder.RegionHolder).bind(getItem(pos) as Item.RegionItem)
            is Item.SettingsItem -> (holder as Holder.SettingsHolder).bind(getItem(pos) as Item.SettingsItem)
            is Item.SpacerItem -> (holder as Holder.SpacerHolder).bind(getItem(pos) as Item.SpacerItem)
            is Item.TeamItem -> (holder as Holder.TeamHolder).bind(getItem(pos) as Item.TeamItem)
            is Item.TicketItem -> (holder as Holder.TicketHolder).bind(getItem(pos) as Item.TicketItem)
            is Item.PropertiesItem -> (holder as Holder.PropertiesHolder).bind(getItem(pos) as Item.PropertiesItem)
            is Item.SponsorsItem -> (holder as Holder.SponsorsHolder).bind(getItem(pos) as Item.SponsorsItem)
            is Item.SmallSponsorsItem -> (holder as Holder.SmallSponsorsHolder).bind(getItem(pos) as Item.SmallSponsorsItem)
        }
    }

    /**
     * Passed to the settings and event images holders, which forward row clicks to the screen.
     */
    interface Callback {
        fun onGameTypeClicked(ruleType: String)
        fun onEventImageClicked(image: Image, adapterPosition: Int)
    }

    /**
     * attachToRoot is false because RecyclerView attaches the view itself. Holders with nested
     * lists receive the shared pool, and those that load images receive glide.
     */
    private fun inflate(parent: ViewGroup, layoutId: Int, type: EVENT_DETAILS_TYPE): Holder<*> {
        val view = LayoutInflater
                .from(parent.context)
                .inflate(layoutId, parent, false)

        return when(type) {
            TYPE_BENEFITS -> BenefitsHolder(view, getViewPool())
            TYPE_DESCRIPTION -> DescriptionHolder(view)
            TYPE_EVENT_IMAGES -> EventImagesHolder(view, getViewPool(), glide, callback)
            TYPE_REGION -> RegionHolder(view, glide)
            TYPE_SETTINGS -> SettingsHolder(view, getViewPool(), callback)
            TYPE_SPACER -> SpacerHolder(view)
            TYPE_TEAM -> TeamHolder(view, getViewPool(), glide, userCallback)
            TYPE_TICKET -> TicketHolder(view)
            TYPE_EVENT_PROPERTIES -> PropertiesHolder(view)
            TYPE_EVENT_SPONSORS -> SponsorsHolder(view, glide)
            TYPE_EVENT_SMALL_SPONSORS -> SmallSponsorsHolder(view, glide)
        }
    }

    private fun getLayoutIdByType(type: EVENT_DETAILS_TYPE): Int {
        // Images, benefits and settings share the titled list layout, and both sponsor types share
        // one layout; they differ only in the holder built for them.
        return when(type) {
            TYPE_EVENT_IMAGES,
            TYPE_BENEFITS,
            TYPE_SETTINGS -> R.layout.item_event_details_list_with_title
            TYPE_DESCRIPTION -> R.layout.item_event_details_description
            TYPE_REGION -> R.layout.item_event_details_region
            TYPE_TICKET -> R.layout.item_event_details_ticket
            TYPE_TEAM -> R.layout.item_event_details_team
            TYPE_SPACER -> R.layout.item_spacer
            TYPE_EVENT_PROPERTIES -> R.layout.item_event_details_properties
            TYPE_EVENT_SPONSORS,
            TYPE_EVENT_SMALL_SPONSORS -> R.layout.item_event_details_sponsors
        }
    }

    // Shared by the nested lists so their item views can be recycled across rows
    private val viewPoolLazy = lazy { RecyclerView.RecycledViewPool() }

    /**
     * The pool is created on the first call, and every later call returns that same instance.
     */
    private fun getViewPool(): RecyclerView.RecycledViewPool {
        return viewPoolLazy.value
    }
}
