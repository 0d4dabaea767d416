/*
 * Binds each section of the event-details list to its row view, with one sealed holder subclass
 * per item type. Each holder looks up its views and builds any nested adapter once, at
 * construction; bind only pushes the new item's data into them. Nested lists (benefits, images,
 * settings, team members) can share a RecyclerView.RecycledViewPool passed in by the caller, so
 * their inner rows are reused across holders. Clicks are forwarded to the callbacks given at
 * construction or open team activities, using values that bind last stored.
 */
package com.privevan.ui.events.eventdetails.list

import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.privevan.GlideRequests
import com.privevan.R
import com.privevan.common.Dates
import com.privevan.common.recyclerview.RecycleViewDecoration
import com.privevan.common.recyclerview.StupidListAdapter
import com.privevan.common.utils.CorrectTime
import com.privevan.ui.events.LocalizationUtils
import com.privevan.ui.events.data.isVirtual
import com.privevan.ui.rules.selection.RuleSection
import com.privevan.ui.teams.TeamMembersAdapter
import com.privevan.ui.teams.editTeam.EditTeamActivity
import com.privevan.ui.teams.editTeam.InviteTeamMemberActivity
import java.util.concurrent.TimeUnit
import kotlin.math.min

/**
 * Parameterised by the Item subtype it shows, so each bind receives that subtype without a cast.
 */
sealed class Holder<I : Item>(itemView: View) : RecyclerView.ViewHolder(itemView) {
    abstract fun bind(item: I)

    class BenefitsHolder(
        itemView: View,
        viewPool: RecyclerView.RecycledViewPool
    ) : Holder<Item.BenefitsItem>(itemView) {

        // Built once per holder; bind replaces its list instead of creating a new adapter.
        private val adapter = StupidListAdapter<String>(
            R.layout.item_event_details_item_benefit,
            BenefitItemRenderer
        )

        init {
            itemView.findViewById<TextView>(R.id.title).setText(R.string.whats_included)

            // The shared pool must be set before the adapter is attached so inner benefit rows
            // come from it.
            itemView.findViewById<RecyclerView>(com.privevan.virtual.R.id.recycler_view).apply {
                setRecycledViewPool(viewPool)
                layoutManager = LinearLayoutManager(itemView.context, LinearLayout.VERTICAL, false)
                adapter = this@BenefitsHolder.adapter
            }
        }

        override fun bind(item: Item.BenefitsItem) {
            adapter.submitList(item.benefits)
        }
    }

    class DescriptionHolder(
        itemView: View
    ) : Holder<Item.DescriptionItem>(itemView) {
        private val title: TextView = itemView.findViewById(R.id.event_description_title)
        private val description: TextView = itemView.findViewById(R.id.event_description_subtitle)

        override fun bind(item: Item.DescriptionItem) {
            description.text = item.description
        }
    }

    class EventImagesHolder(
        itemView: View,
        viewPool: RecyclerView.RecycledViewPool,
        glide: GlideRequests,
        callback: Adapter.Callback
    ) : Holder<Item.EventImagesItem>(itemView) {

        /**
         * The renderer gets the callback so taps on an image can be reported to the screen.
         */
        private val adapter = StupidListAdapter(
            R.layout.item_event_details_item_image,
            EventImageRenderer(glide, callback)
        )

        init {
            itemView.findViewById<TextView>(R.id.title).setText(R.string.event_images)

            itemView.findViewById<RecyclerView>(com.privevan.virtual.R.id.recycler_view).apply {
                setRecycledViewPool(viewPool)
                // Two spans laid out horizontally give two rows of images that scroll sideways.
                layoutManager = GridLayoutManager(itemView.context, 2, LinearLayout.HORIZONTAL, false)
                adapter = this@EventImagesHolder.adapter
            }
        }

        override fun bind(item: Item.EventImagesItem) {
            adapter.submitList(item.images)
        }
    }

    class PropertiesHolder(
        itemView: View
    ) : Holder<Item.PropertiesItem>(itemView) {

        private val eventTeammemberCountTextView: TextView = itemView.findViewById(R.id.event_property_teammember_count)
        private val eventTransportTextView: TextView = itemView.findViewById(R.id.event_property_transport)
        private val eventHoursTextView: TextView = itemView.findViewById(R.id.event_property_hours)
        private val eventLanguagesTextView: TextView = itemView.findViewById(R.id.event_property_languages)

        override fun bind(item: Item.PropertiesItem) {
            val event = item.event

            // Uses the single-count plural when the minimum and maximum are equal, e.g. 4 and 4;
            // otherwise, e.g. 2 and 6, the range plural, chosen by the maximum count.
            val teammemberCountText =
               if (event.minPlayers == event.maxPlayers)
                itemView.resources.getQuantityString(R.plurals.x_participants_plural, event.minPlayers, event.minPlayers )
               else itemView.resources.getQuantityString(R.plurals.x_to_y_participants, event.maxPlayers, event.minPlayers, event.maxPlayers)

            eventTeammemberCountTextView.text = teammemberCountText

            // Any transport type other than the four known strings, including an empty one, falls
            // back to the generic description.
            eventTransportTextView.text = itemView.resources.getString(when (event.settings.transportType) {
                "bicycle" -> R.string.bike_transport_type_description
                "foot" -> R.string.foot_transport_type_description
                "car" -> R.string.car_transport_type_description
                "virtual" -> R.string.virtual_transport_type_description
                else -> R.string.any_transport_type_description
            })

            // Each language code becomes its localized title, joined with commas; an empty list
            // leaves the text blank.
            eventLanguagesTextView.text = event.languages.map { LocalizationUtils.getLanguageTitle(itemView.context, it) }.joinToString(", ")

            // Races show the full span between start and end; untimed games show a fixed label;
            // other games show their play time.
            if (event.settings.isRace) {
                eventHoursTextView.text = Dates.formatDuration(itemView.resources, (event.endTime - event.startTime).toLong())
            } else if (event.settings.noTimeLimit) {
                eventHoursTextView.setText(R.string.game_without_duration_label)
            } else {
                // gameTime is in minutes and is converted to seconds, the unit returned by
                // CorrectTime.currentSecs and used by the end time.
                val eventDuration = TimeUnit.MINUTES.toSeconds(event.settings.gameTime.toLong())
                val timeLeft = event.endTime - CorrectTime.currentSecs()
                // Once the end time has passed, the full game time is shown; before that, the
                // smaller of time left and game time, e.g. 90 minutes (5400 s) with 1800 s left
                // shows 1800 s.
                var formatedDuration = if (timeLeft < 0) Dates.formatDuration(itemView.resources, eventDuration)
                else Dates.formatDuration(itemView.resources, min(timeLeft.toLong(), eventDuration))

                // Inserts "+ " after the first space-separated word of the formatted duration, so
                // a text like "2 h" becomes "2+ h".
                if (item.event.settings.hasTimeExtension) {
                    formatedDuration =
                        formatedDuration.substringBefore(" ") + "+ " + formatedDuration.substringAfter(" ")
                }
                eventHoursTextView.text = formatedDuration
            }
        }
    }

    class RegionHolder(
        itemView: View,
        private val glide: GlideRequests
    ) : Holder<Item.RegionItem>(itemView) {

        private val regionImage: ImageView = itemView.findViewById(R.id.region_image)

        override fun bind(item: Item.RegionItem) {
            // Glide waits for the image view to be laid out so it can size the load to the view.
            glide.load(item.regionImage).into(regionImage).waitForLayout()
            // A new listener is made on every bind so it carries the current item rather than one
            // bound earlier.
            regionImage.setOnClickListener(RegionClickListener(item))
        }
    }

    class SettingsHolder(
        itemView: View,
        viewPool: RecyclerView.RecycledViewPool,
        callback: Adapter.Callback
    ) : Holder<Item.SettingsItem>(itemView) {
        private val adapter: StupidListAdapter<RuleSection> = StupidListAdapter(
            R.layout.item_event_details_item_setting,
            SettingRenderer(callback)
        )

        init {
            itemView.findViewById<RecyclerView>(com.privevan.virtual.R.id.recycler_view).apply {
                setRecycledViewPool(viewPool)
                layoutManager = LinearLayoutManager(itemView.context, LinearLayout.VERTICAL, false)
                adapter = this@SettingsHolder.adapter
                // Divider drawn between setting rows.
                addItemDecoration(
                    RecycleViewDecoration(ContextCompat.getDrawable(itemView.context, R.drawable.divider_dark_10_inset_16))
                )
            }
        }

        override fun bind(item: Item.SettingsItem) {
            // Title
            itemView.findViewById<TextView>(R.id.title).setText(item.titleRes)

            // Properties, one flag per entry of ITEMS
            val properties = when (item.titleRes) {
                // Both lists must hold exactly 15 flags in the order of ITEMS, because flag i
                // selects ITEMS[i]. The about-game section only shows the first five entries;
                // START and FINISH are hidden for virtual settings. Any other title only shows the
                // ten game entries.
                R.string.about_game -> listOf(
                    // About game
                    true,
                    item.settings.hasTracking,
                    !item.settings.isVirtual(),
                    !item.settings.isVirtual(),
                    item.settings.hasPrizes,
                    // Games
                    false, false, false, false, false, false, false, false, false, false
                )
                else -> listOf(
                    // About game
                    false, false, false, false, false,
                    // Games
                    item.settings.hasPhotoMatching,
                    item.settings.hasQuestions,
                    item.settings.hasHotCold,
                    item.settings.hasCrazyWolves,
                    item.settings.hasBrainTeaser,
                    item.settings.hasPacman,
                    item.settings.hasCoder,
                    item.settings.hasTreasure,
                    item.settings.hasDetective,
                    item.settings.hasGoldDigger
                )
            }

            // Submit matched properties
            adapter.submitList(properties.mapIndexedNotNull { i, shouldShow -> if (shouldShow) ITEMS[i] else null })
        }

        companion object {
            /**
             * Positions here are matched to the flag lists in bind, so the game flags pair with
             * entries by index and not by name, e.g. hasPhotoMatching with MATCH_MAKER.
             */
            private val ITEMS = listOf(
                // About game
                RuleSection.ABOUT, RuleSection.TRACKER, RuleSection.START, RuleSection.FINISH, RuleSection.PRIZES,
                // Games
                RuleSection.MATCH_MAKER, RuleSection.EXPLORER, RuleSection.GSPOT, RuleSection.GROUPIE, RuleSection.EXPERT, RuleSection.SPRINTER, RuleSection.CODER,
                RuleSection.TREASURE, RuleSection.DETECTIVE, RuleSection.GOLD_DIGGER
            )
        }
    }

    class SmallSponsorsHolder(
        itemView: View,
        private val glide: GlideRequests
    ) : Holder<Item.SmallSponsorsItem>(itemView) {
        val adapter: StupidListAdapter<com.privevan.api.events.struct.Sponsor>

        init {
            // The layout must give this grid a GridLayoutManager, or the cast throws; secondary
            // sponsors use four columns.
            itemView.findViewById<TextView>(R.id.section_sponsors_title).setText(R.string.secondary_sponsors_title)
            (itemView.findViewById<RecyclerView>(R.id.section_sponsors_grid_rv).layoutManager as GridLayoutManager).spanCount = 4
            // The adapter is created in init and not at declaration because it needs the glide
            // field from the constructor.
            adapter = StupidListAdapter<com.privevan.api.events.struct.Sponsor>(R.layout.element_sponsor) { item, sponsor, _ ->
                glide
                    .load(sponsor.image.large)
                    .into(item.findViewById<ImageView>(R.id.sponsor_logo_iv)).waitForLayout()
            }
            itemView.findViewById<RecyclerView>(R.id.section_sponsors_grid_rv).adapter = adapter
        }

        /**
         * Only the sponsor list changes between binds; title, columns and adapter stay as set in
         * init.
         */
        override fun bind(item: Item.SmallSponsorsItem) {
            // Submit sponsors
            adapter.submitList(item.sponsors)
        }
    }

    class SponsorsHolder(
        itemView: View,
        private val glide: GlideRequests
    ) : Holder<Item.SponsorsItem>(itemView) {
        val adapter: StupidListAdapter<com.privevan.api.events.struct.Sponsor>

        init {
            // Main sponsors use two columns, giving each logo more room than in the secondary
            // grid.
            itemView.findViewById<TextView>(R.id.section_sponsors_title).setText(R.string.main_sponsors_title)
            (itemView.findViewById<RecyclerView>(R.id.section_sponsors_grid_rv).layoutManager as GridLayoutManager).spanCount = 2
            adapter = StupidListAdapter<com.privevan.api.events.struct.Sponsor>(R.layout.element_sponsor) { item, sponsor, _ ->
                glide
                    .load(sponsor.image.large)
                    .into(item.findViewById<ImageView>(R.id.sponsor_logo_iv)).waitForLayout()
            }
            itemView.findViewById<RecyclerView>(R.id.section_sponsors_grid_rv).adapter = adapter
        }

        override fun bind(item: Item.SponsorsItem) {
            // Submit sponsors
            adapter.submitList(item.sponsors)
        }
    }

    class SpacerHolder(itemView: View) : Holder<Item.SpacerItem>(itemView) {

        /**
         * Writes the item's size straight into the view's existing layout params.
         */
        override fun bind(item: Item.SpacerItem) {
            itemView.layoutParams.width = item.width
            itemView.layoutParams.height = item.height
        }
    }

    class TeamHolder(
        itemView: View,
        viewPool: RecyclerView.RecycledViewPool?,
        glide: GlideRequests,
        userCallback: TeamMembersAdapter.OnUserActionListener
    ) : Holder<Item.TeamItem>(itemView) {

        private val adapter = TeamMembersAdapter(glide, userCallback)
        /**
         * Filled by bind and read by the click listeners set up at construction; before the first
         * bind they are an empty link and 0.
         */
        private var invitationLink: String = ""
        private var eventId: Int = 0

        private val title: TextView = itemView.findViewById(R.id.team_section_title)
        private val memberCount = itemView.findViewById<TextView>(R.id.member_count)
        private val teamMembersRv = itemView.findViewById<RecyclerView>(com.privevan.virtual.R.id.team_members_recycler_view).apply {
            setRecycledViewPool(viewPool)
            layoutManager = LinearLayoutManager(itemView.context, LinearLayout.VERTICAL, false)
            adapter = this@TeamHolder.adapter
        }
        private val shareInviteButton = itemView.findViewById<Button>(R.id.share_invite_link_button).apply {
            setOnClickListener { userCallback.shareLink(invitationLink) }
        }
        private val inviteFriendsButton = itemView.findViewById<TextView>(R.id.open_invitation_activity_button).apply {
            // The lambda reads editTeamButton only when clicked, after all fields are initialised,
            // even though that field is declared below.
            setOnClickListener { InviteTeamMemberActivity.open(editTeamButton.context, eventId) }
        }
        private val editTeamButton = itemView.findViewById<TextView>(R.id.holder_edit_team_button).apply {
            setOnClickListener { EditTeamActivity.open(context, eventId) }
        }

        override fun bind(item: Item.TeamItem) {
            val teamInfo = item.teamInfoLight
            invitationLink = item.teamMisc.inviteLink
            eventId = item.eventId
            val players = teamInfo.players.size
            // A lone player gets the single participant title whether or not it is the user's
            // team; larger teams show "my team" only when isMyTeam.
            title.setText(
                if (players == 1) R.string.participant
                else if (item.isMyTeam) R.string.my_team
                else R.string.participants
            )
            // Pending invites count toward the total, e.g. 3 players and 1 invite with a maximum
            // of 5 shows "4/5".
            val count = players + item.teamMisc.invites.size
            memberCount.text = "$count/${item.maxPlayers}"

            // Both invite buttons are hidden on every bind; only the edit button depends on the
            // item.
            shareInviteButton.visibility = View.GONE
            inviteFriendsButton.visibility = View.GONE
            editTeamButton.visibility = when {
                // Editing is offered if either the title or the image may be changed.
                item.teamMisc.canChangeTitle || item.teamMisc.canChangeImage -> View.VISIBLE
                else -> View.GONE
            }

            adapter.submitTeam(item.teamInfoLight, item.teamMisc)
        }
    }

    class TicketHolder(
        itemView: View
    ) : Holder<Item.TicketItem>(itemView) {
        private val background: View = itemView.findViewById(R.id.background)
        private val priceTitle: TextView = itemView.findViewById(com.privevan.virtual.R.id.ticket_price_title)
        private val price: TextView = itemView.findViewById(R.id.price)
        private val ticketPaid: TextView = itemView.findViewById(R.id.ticket_paid)
        private val checkmark: ImageView = itemView.findViewById(R.id.checkmark)

        override fun bind(item: Item.TicketItem) {
            val isPaid = !item.isPaid || item.eventSettings.isFreeGame
            // The background colour follows item.isPaid directly.
            background.setBackgroundResource(if (item.isPaid) R.drawable.rounded_shamrock16_16 else R.drawable.bg_rounded_pale_grey_16)
            priceTitle.visibility = if (isPaid) VISIBLE else GONE
            priceTitle.setText(
                if (item.eventSettings.isSoloGame) R.string.single_player_ticket else R.string.team_ticket
            )
            price.visibility = if (isPaid) VISIBLE else GONE
            if (isPaid) {
                if (item.eventSettings.isFreeGame) {
                    price.setText(R.string.free)
                } else {
                    // The price is divided by 100 and shown with a euro sign, e.g. 1250 gives 12.5
                    // in the currency format string.
                    price.text = itemView.resources.getString(R.string.ticket_pricing_currency_value, "\u20AC", item.price / 100f)
                }
            }

            // The paid label and checkmark use the opposite visibility of the price, so only one
            // of the two shows.
            ticketPaid.visibility = if (isPaid) GONE else VISIBLE
            checkmark.visibility = if (isPaid) GONE else VISIBLE
        }
    }
}
