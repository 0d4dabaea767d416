/*
 * Binds one leaderboard team entry into a list row. Each child view is looked up once when the
 * holder is built, and each bind call fills those views from the item's team position. It loads
 * the avatar through Glide, chooses which time and points fields to show, colours the row and
 * routes clicks back to the callback. The sealed base class means every row kind is one of the
 * holders nested here.
 */
package com.privevan.ui.results.tabs.leaderboard.list

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.privevan.GlideRequests
import com.privevan.R
import com.privevan.common.recyclerview.adapter.item.BaseHolder

internal sealed class Holder<I : Item>(itemView: View) : BaseHolder<I>(itemView) {

    class PositionHolder(
        itemView: View,
        private val callback: Adapter.Callback,
        private val glide: GlideRequests
    ) : Holder<Item.PositionItem>(itemView) {

        private val avatar: ImageView = itemView.findViewById(R.id.team_avatar)
        private val place: TextView = itemView.findViewById(R.id.team_place)
        private val name: TextView = itemView.findViewById(R.id.team_name)
        private val points: TextView = itemView.findViewById(R.id.team_points)
        private val timeResultEnd: TextView = itemView.findViewById(R.id.team_time_result)
        private val timeResultSubtitle: TextView = itemView.findViewById(R.id.team_time_result2)

        override fun bind(item: Item.PositionItem) {
            val resources = timeResultEnd.resources
            val teamPosition = item.teamPosition
            // The avatar is cropped to a circle and cross-faded in, into the same ImageView that
            // is reused whenever the row is rebound.
            glide
                .load(teamPosition.imageUrl)
                .transition(DrawableTransitionOptions.withCrossFade())
                .circleCrop()
                .into(avatar)

            // The place is shown with a trailing dot, so place 3 reads "3.".
            place.text = "${teamPosition.place}."
            name.text = teamPosition.title
            // The duration takes the main slot only when there are no points. With duration "1:23"
            // and pointsTotal 40, the points and the subtitle show and this view is gone.
            timeResultEnd.visibility =
                if (teamPosition.duration != null && teamPosition.pointsTotal == null) View.VISIBLE else View.GONE
            timeResultEnd.text = teamPosition.duration
            timeResultSubtitle.visibility =
                if (teamPosition.duration != null && teamPosition.pointsTotal != null) View.VISIBLE else View.GONE
            timeResultSubtitle.text = teamPosition.duration
            points.visibility = if (teamPosition.pointsTotal == null) View.GONE else View.VISIBLE
            // When pointsTotal is null the points view is GONE, so the text written here is never
            // seen.
            points.text = teamPosition.pointsTotal.toString()
            // Disqualified teams get the difficulty_hard colour and all others get white. The
            // colour is set on every bind so a recycled row never keeps the previous item's
            // colour.
            itemView.setBackgroundColor(
                resources.getColor(
                    if (teamPosition.disqualified) R.color.difficulty_hard else R.color.white
                )
            )
            itemView.setOnClickListener { callback.onItemClicked(item) }
        }
    }
}
