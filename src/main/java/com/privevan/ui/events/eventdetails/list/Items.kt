/*
 * Items turns EventDetailsViewModel state into the ordered row list. Header rows come before body
 * rows, and the body ends with a spacer.
 */
package com.privevan.ui.events.eventdetails.list

import android.content.Context
import com.privevan.R
import com.privevan.common.dp
import com.privevan.ui.events.eventdetails.EventDetailsViewModel

object Items {

    fun fromState(
        context: Context,
        state: EventDetailsViewModel.State
    ): List<Item> {
        val items = mutableListOf<Item>()

        // Header
        state.eventWithTeam?.event?.run {

            items += Item.DescriptionItem(description)

            items += Item.PropertiesItem(this)

        }


        // Body
        state.eventWithTeam?.event?.run {
            if (sponsors.main.isNotEmpty())
                items += Item.SponsorsItem(sponsors.main)
            if (sponsors.other.isNotEmpty())
                items += Item.SmallSponsorsItem(sponsors.other)


            // The same settings object appears twice, and only the title resource differs between
            // the two rows.
            items += Item.SettingsItem(settings, R.string.about_game)
            region.image?.original?.let { items += Item.RegionItem(it) }
            items += Item.SettingsItem(settings, R.string.included_games)

            if (gallery.isNotEmpty()) {
                items += Item.EventImagesItem(gallery)
            }

            // A zero-width spacer of dp(100) height always closes the body.
            items.add(Item.SpacerItem(0, dp(100)))
        }

        return items
    }
}
