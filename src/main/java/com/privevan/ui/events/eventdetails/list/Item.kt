/*
 * Item is a sealed set of list rows for an event details screen, plus the DiffUtil callback that a
 * list adapter can use to compare old and new rows. Most rows carry event data in a data class and
 * pass NO_ID as their id. Only SpacerItem derives its id from its size.
 */
package com.privevan.ui.events.eventdetails.list

import androidx.annotation.StringRes
import androidx.recyclerview.widget.DiffUtil
import com.privevan.api.events.struct.Settings
import com.privevan.api.events.struct.Sponsor
import com.privevan.ui.events.data.Event
import com.privevan.ui.events.data.TeamInfoLight
import com.privevan.ui.tasks.groupie.data.Image
import com.privevan.ui.teams.TeamMisc

sealed class Item(val id: Int) {

    companion object {
        private const val NO_ID = -1

        @JvmStatic
        val DIFF_CALLBACK: DiffUtil.ItemCallback<Item> = object : DiffUtil.ItemCallback<Item>() {
            override fun areItemsTheSame(oldItem: Item, newItem: Item): Boolean {
                // Identity is the row's subclass plus its id. Since most subclasses pass NO_ID,
                // any two rows of the same subclass count as the same item, for example the two
                // SettingsItem rows that Items builds.
                return oldItem::class == newItem::class && oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: Item, newItem: Item): Boolean {
                // Data class equality compares every constructor property, so a row is rebound
                // only when one of those values changes.
                return oldItem == newItem
            }
        }
    }

    data class PropertiesItem(val event: Event) : Item(NO_ID)

    data class DescriptionItem(val description: String) : Item(NO_ID)

    data class BenefitsItem(val benefits: List<String>) : Item(NO_ID)

    data class TicketItem(val isPaid: Boolean, val price: Int, val eventSettings: Settings) : Item(NO_ID)

    data class TeamItem(val teamInfoLight: TeamInfoLight, val teamMisc: TeamMisc, val isMyTeam: Boolean, val maxPlayers: Int, val eventId: Int) : Item(NO_ID)

    data class SettingsItem(val settings: Settings, @StringRes val titleRes: Int) : Item(NO_ID)

    data class RegionItem(val regionImage: String) : Item(NO_ID)

    data class SponsorsItem(val sponsors: List<Sponsor>) : Item(NO_ID)

    data class SmallSponsorsItem(val sponsors: List<Sponsor>) : Item(NO_ID)

    data class EventImagesItem(val images: List<Image>) : Item(NO_ID)

    /**
     * The id is width times height, so SpacerItem(0, dp(100)) gets id 0 whatever its height.
     */
    data class SpacerItem(val width: Int, val height: Int) : Item(width * height)
}
