/*
 * RecyclerView adapter that shows one row per notification, diffs new lists by id and hands a
 * tapped notification to the onClick callback.
 */
package com.privevan.ui.notifications

import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.privevan.R
import com.privevan.ui.notifications.data.Notification

class NotificationsAdapter(
    private val onClick: (Notification) -> Unit
) : ListAdapter<Notification, NotificationsAdapter.Holder>(Diff) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_notification, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val notification = getItem(position)
        with(holder.itemView) {
            findViewById<ImageView>(R.id.notification_icon).setImageResource(notification.iconRes())
            findViewById<TextView>(R.id.notification_text).text = notification.fullText()
            // The timestamp is taken as seconds and turned into milliseconds before it is rendered
            // as a span relative to now; the Long literal makes the product a Long. For example,
            // 90 becomes 90000.
            findViewById<TextView>(R.id.notification_time).text =
                DateUtils.getRelativeTimeSpanString(notification.timestamp * 1000L)
            // INVISIBLE rather than GONE keeps the marker's space, so seen and new rows line up.
            findViewById<View>(R.id.notification_new).visibility = if (notification.isNew) View.VISIBLE else View.INVISIBLE
            setOnClickListener { onClick(notification) }
        }
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view)

    private object Diff : DiffUtil.ItemCallback<Notification>() {
        /**
         * Rows match by id, and contents compare every field, so a changed isNew rebinds the row.
         */
        override fun areItemsTheSame(oldItem: Notification, newItem: Notification) = oldItem.id == newItem.id
        override fun areContentsTheSame(oldItem: Notification, newItem: Notification) = oldItem == newItem
    }
}
