/*
 * Looks up its four views once at construction and fills them again on every setItem, since a
 * recycled holder shows a different treasure each time.
 */
package com.privevan.ui.tasks.treasure.treasureList

import android.location.Location
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.privevan.R
import com.privevan.data.tasks.treasure.TreasureTask
import com.privevan.ui.tasks.treasure.treasureInfo.TreasureInfoActivity

/**
 * A treasure row: image, title, the points finding it now gives and its distance from the
 * player; a tap opens the treasure's info.
 */
class TreasureViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val title = itemView.findViewById<TextView>(R.id.treasure_title)
    private val points = itemView.findViewById<TextView>(R.id.treasure_points)
    private val distance = itemView.findViewById<TextView>(R.id.treasure_distance)
    private val image = itemView.findViewById<ImageView>(R.id.treasure_image)

    fun setItem(task: TreasureTask, location: Location?) {
        title.text = task.title
        // Uses the same fallback that TreasureInfoActivity uses for treasures not found by the
        // player: points when nextPoints is null.
        val next = task.nextPoints ?: task.points
        points.text = itemView.resources.getQuantityString(R.plurals.points, next, next)
        // The text is blank when no location is known yet; otherwise it shows whole meters,
        // truncated.
        distance.text = location?.let {
            itemView.context.getString(R.string.treasure_distance_meters, it.distanceTo(task.location).toInt())
        } ?: ""
        Glide.with(itemView).load(task.imageUrl).placeholder(R.drawable.ic_treasure_placeholder).into(image)
        // The listener is set on each bind so the tap opens the treasure bound now, not the one
        // the holder showed before.
        itemView.setOnClickListener { TreasureInfoActivity.open(itemView.context, task.id) }
    }
}
