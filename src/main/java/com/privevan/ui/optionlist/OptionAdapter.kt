/*
 * RecyclerView adapter for settings rows. Each OptionItem subtype gets its own layout, the holder
 * binds texts and click handling, and the diff callback matches rows without comparing the click
 * lambdas.
 */
package com.privevan.ui.optionlist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.privevan.App
import com.privevan.R
import com.privevan.preferences.Preferences
import com.privevan.ui.login.SocialLoginActivity

class OptionAdapter : ListAdapter<OptionItem, OptionAdapter.Holder>(Diff) {

    /**
     * The layout id doubles as the view type and is inflated directly in onCreateViewHolder. This
     * when covers the sealed class, so a new subtype will not compile until it gets a layout here.
     */
    override fun getItemViewType(position: Int) = when (getItem(position)) {
        is OptionItem.TextOptionItem -> R.layout.item_option
        is OptionItem.LogoutOptionItem -> R.layout.item_option_logout
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(viewType, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) = holder.bind(getItem(position))

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        fun bind(item: OptionItem) {
            val title = itemView.findViewById<TextView>(R.id.option_title)
            when (item) {
                is OptionItem.TextOptionItem -> {
                    itemView.findViewById<ImageView>(R.id.option_icon).setImageResource(item.icon)
                    title.text = item.title
                    itemView.findViewById<TextView>(R.id.option_subtitle).apply {
                        text = item.subtitle
                        // GONE collapses the subtitle line when there is none.
                        visibility = if (item.subtitle == null) View.GONE else View.VISIBLE
                    }
                    itemView.setOnClickListener { item.onClick() }
                }
                is OptionItem.LogoutOptionItem -> {
                    title.setText(if (item.isLoggedIn) R.string.log_out else R.string.login_button_title)
                    itemView.setOnClickListener {
                        // When signed in, a tap logs out; when signed out, it opens the social
                        // login screen for the stored event id, or 0 when none is stored.
                        if (item.isLoggedIn) App.logout()
                        else SocialLoginActivity.open(it.context, Preferences.eventId ?: 0)
                    }
                }
            }
        }
    }

    private object Diff : DiffUtil.ItemCallback<OptionItem>() {
        /**
         * The cast is reached only after the classes proved equal. Text rows are the same row when
         * their titles match, and any two logout rows are the same row.
         */
        override fun areItemsTheSame(oldItem: OptionItem, newItem: OptionItem) =
            oldItem.javaClass == newItem.javaClass &&
                (oldItem !is OptionItem.TextOptionItem || oldItem.title == (newItem as OptionItem.TextOptionItem).title)

        // The click lambdas are new on every list, so only the shown texts are compared.
        override fun areContentsTheSame(oldItem: OptionItem, newItem: OptionItem) = when (oldItem) {
            is OptionItem.TextOptionItem -> newItem is OptionItem.TextOptionItem &&
                oldItem.icon == newItem.icon && oldItem.subtitle == newItem.subtitle
            is OptionItem.LogoutOptionItem -> oldItem == newItem
        }
    }
}
