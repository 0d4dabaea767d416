/*
 * Binds the rows of an event list in a RecyclerView. A sealed base has two holders: one sets
 * heading text, the other fills an event card. The event holder reads the event and its optional
 * team state, then sets the badge, rim, greyscale, favourite, date, duration, transport and type
 * views. Last, it loads the cover image with Glide into the background and sends clicks to the
 * adapter callback. Views are looked up once per holder, and bind runs again each time a row is
 * recycled, so most flags are set in both branches and no state carries over from a previous item.
 */
package com.privevan.ui.events.eventlist.list

import android.content.res.ColorStateList
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.privevan.GlideRequests
import com.privevan.R
import com.privevan.common.Dates
import com.privevan.common.dp
import com.privevan.preferences.Preferences
import com.privevan.ui.events.data.EVENT_TYPE
import com.privevan.ui.events.data.EventState
import com.privevan.ui.events.data.isVirtual
import java.util.concurrent.TimeUnit

/**
 * The type parameter ties each holder to the one Item subtype its bind accepts, so the adapter can
 * hand each holder only the matching item.
 */
sealed class Holder<I : Item>(itemView: View) : RecyclerView.ViewHolder(itemView) {
    abstract fun bind(item: I)

    class HeadingHolder(itemView: View) : Holder<Item.HeadingItem>(itemView) {

        private val headingTextView: TextView = itemView.findViewById<TextView>(R.id.heading_text_view)

        override fun bind(item: Item.HeadingItem) {
            headingTextView.text = item.text
        }
    }

    class EventHolder(
        private val glide: GlideRequests,
        private val callback: Adapter.Callback,
        itemView: View
    ) : Holder<Item.EventItem>(itemView) {

        private val container: ConstraintLayout = itemView.findViewById(R.id.event_container)
        private val background: ImageView = itemView.findViewById(R.id.event_image_background)
        private val name: AppCompatTextView = itemView.findViewById(com.privevan.virtual.R.id.event_title)
        private val eventDates: AppCompatTextView = itemView.findViewById(com.privevan.virtual.R.id.event_date)
        private val gameTransportType: ImageView = itemView.findViewById(com.privevan.virtual.R.id.game_transport_type)
        private val gameTimeInfo: TextView = itemView.findViewById(R.id.game_time_info)
        private val gameType: ImageView = itemView.findViewById(com.privevan.virtual.R.id.game_task_type)
        private val freeEventLabel: TextView = itemView.findViewById(R.id.free_event_label)
        /**
         * Built on first use and started at once, so the placeholder spins while Glide loads. One
         * instance is reused across every bind of this holder.
         */
        private val loadingDrawable: CircularProgressDrawable by lazy {

            CircularProgressDrawable(itemView.context)
                .apply {
                    strokeWidth = 5f
                    centerRadius = 30f
                    setColorSchemeColors(ContextCompat.getColor(itemView.context, com.privevan.R.color.white))
                    start()
                }
        }

        private val unfinishedTv: TextView = itemView.findViewById(R.id.unfinished_game_tv)
        private val isFavouritedIv: ImageView = itemView.findViewById(R.id.favourited_iv)

        // Greyscale filter applied to finished events
        private val colorFilter: ColorMatrixColorFilter

        /**
         * Saturation 0 removes all colour, which gives the greyscale filter. clipToOutline makes
         * the container clip its children to its outline.
         */
        init {
            val matrix = ColorMatrix().apply { setSaturation(0f) }
            colorFilter = ColorMatrixColorFilter(matrix)
            container.clipToOutline = true
        }

        override fun bind(item: Item.EventItem) {

            val event = item.eventWithTeam.event
            val eventState = item.eventWithTeam.team?.eventState

            // The team is nullable, so with no team eventState is null. Then no badge is shown,
            // the rim is grey and no greyscale is applied.
            val showUnfinished = eventState == EventState.INTRO || eventState == EventState.MAP
            val isAfter = eventState == EventState.AFTER

            unfinishedTv.visibility = when (showUnfinished) {
                true -> View.VISIBLE
                else -> View.GONE
            }
            background.foreground =
                itemView.context.resources.getDrawable(
                    if (showUnfinished) R.drawable.sh_rim_watermelon else R.drawable.sh_rim_grey
                )

            // Setting null, not just skipping, clears a filter left over from a recycled AFTER
            // row.
            background.colorFilter = if (isAfter) colorFilter else null

            isFavouritedIv.setImageResource(
                when (event.isFavourite) {
                    true -> R.drawable.ic_heart_filled
                    else -> R.drawable.ic_heart_empty
                }
            )
            val color = ContextCompat.getColor(container.context, R.color.white)
            // The filled heart keeps its drawable colours, while the empty heart is tinted white.
            isFavouritedIv.imageTintList = if (event.isFavourite) null else ColorStateList.valueOf(color)
            // The heart is hidden when no userId is stored or when the event settings are virtual.
            isFavouritedIv.visibility = when (Preferences.userId == null || event.settings.isVirtual()) {
                true -> View.GONE
                else -> View.VISIBLE
            }
            // Both branches make the date view visible. The text is the coming-soon string, a
            // start–end range for races, or the play-anytime label.
            with(eventDates) {
                when (event.settings.hasUnknownDate) {
                    true -> {
                        visibility = View.VISIBLE
                        setText(R.string.coming_soon)
                    }
                    false -> {
                        visibility = View.VISIBLE
                        text =
                            when (event.settings.isRace) {
                                true -> Dates.eventDateTimeString(itemView.context, event.startTime, event.endTime)
                                false -> itemView.resources.getString(R.string.play_anytime_label)
                            }
                    }
                }
            }

            name.text = event.title
            val transportType = event.settings.transportType
            val transportIcon: Int = when (transportType) {
                "foot" -> R.drawable.ic_event_transport_hike
                "car" -> R.drawable.ic_event_transport_car
                "bicycle" -> R.drawable.ic_event_transport_bike
                else -> 0
            }

            gameTimeInfo.visibility = if (event.settings.isVirtual()) View.VISIBLE else View.GONE

            if (event.settings.isVirtual()) {
                // gameTime is taken as minutes and converted to seconds for formatting, so 90
                // becomes 5400.
                val duration = TimeUnit.MINUTES.toSeconds(event.settings.gameTime.toLong())

                gameTimeInfo.text = Dates.formatFullDuration(container.resources, duration)

                // Reassigning layoutParams, rather than only mutating them, makes the view request
                // a new layout with the wrap-content width.
                gameTimeInfo.layoutParams = gameTimeInfo.layoutParams.apply { width = ViewGroup.LayoutParams.WRAP_CONTENT }
            }

            gameTransportType.setImageResource(transportIcon)
            gameTransportType.visibility = if (transportIcon == 0) View.GONE else View.VISIBLE
            gameType.setImageResource(
                when (event.type) {
                    EVENT_TYPE.GSPOT_UNLIMITED -> R.drawable.ic_event_type_gspot
                    EVENT_TYPE.SPRINTER_UNLIMITED -> R.drawable.ic_event_type_sprinter
                    else -> 0
                }
            )
            // This checks the drawable after setting it, because resource 0 leaves no drawable.
            // Other event types therefore hide the icon.
            gameType.visibility = when (gameType.drawable == null) {
                true -> View.GONE
                else -> View.VISIBLE
            }
            freeEventLabel.visibility = View.GONE
            // The label is always hidden here. Its tag still records the event id and title.
            freeEventLabel.tag = "${event.id} ${event.title}"

            // Loads the medium image at a fixed 185×246 dp, centre-cropped. RESOURCE keeps only
            // the transformed result in the disk cache, and the spinner shows until the load
            // finishes.
            glide
                .load(event.image?.medium)
                .override(dp(185), dp(246))
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .placeholder(loadingDrawable)
                .into(background)
                .waitForLayout()
            // The listener is replaced on every bind, so a click reports the item currently bound,
            // not an earlier one.
            background.setOnClickListener { callback.onEventClicked(item.eventWithTeam) }
        }
    }
}
