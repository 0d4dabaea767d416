/*
 * Shows a rules page's rows and diffs each submitted list with Item.DIFF_CALLBACK. Each Item kind
 * maps to a view type, a layout and its own holder, and image rows get the shared Glide requests.
 */
package com.privevan.ui.rules.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.privevan.GlideRequests
import com.privevan.R

class Adapter(private val glide: GlideRequests) : ListAdapter<Item, Holder<*>>(Item.DIFF_CALLBACK) {

    /**
     * No else is needed: the when covers every Item kind, so a new kind fails to compile until it
     * gets a type.
     */
    override fun getItemViewType(position: Int): Int = when (getItem(position)) {
        is Item.ParagraphItem -> TYPE_PARAGRAPH
        is Item.HeadingItem -> TYPE_HEADING
        is Item.ImageItem -> TYPE_IMAGE
        Item.DividerItem -> TYPE_DIVIDER
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder<*> {
        val inflater = LayoutInflater.from(parent.context)
        // Anything not matched above, in practice TYPE_DIVIDER, gets a divider row.
        return when (viewType) {
            TYPE_PARAGRAPH -> Holder.ParagraphHolder(inflater.inflate(R.layout.item_rule_paragraph, parent, false))
            TYPE_HEADING -> Holder.HeadingHolder(inflater.inflate(R.layout.item_rule_heading, parent, false))
            TYPE_IMAGE -> Holder.ImageHolder(inflater.inflate(R.layout.item_rule_image, parent, false), glide)
            else -> Holder.DividerHolder(inflater.inflate(R.layout.item_rule_divider, parent, false))
        }
    }

    override fun onBindViewHolder(holder: Holder<*>, position: Int) {
        // Each cast holds as long as getItemViewType and onCreateViewHolder pair kinds and holders
        // the same way.
        when (val item = getItem(position)) {
            is Item.ParagraphItem -> (holder as Holder.ParagraphHolder).bind(item)
            is Item.HeadingItem -> (holder as Holder.HeadingHolder).bind(item)
            is Item.ImageItem -> (holder as Holder.ImageHolder).bind(item)
            Item.DividerItem -> (holder as Holder.DividerHolder).bind(Item.DividerItem)
        }
    }

    companion object {
        private const val TYPE_PARAGRAPH = 1
        private const val TYPE_HEADING = 2
        private const val TYPE_IMAGE = 3
        private const val TYPE_DIVIDER = 4
    }
}
