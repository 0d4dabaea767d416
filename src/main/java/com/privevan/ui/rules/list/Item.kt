/*
 * Holds the row kinds and their diff rule: both checks compare whole values, so an edited row
 * counts as a removal plus an insertion rather than a change.
 */
package com.privevan.ui.rules.list

import androidx.recyclerview.widget.DiffUtil
import com.privevan.api.privevan.struct.Image

/**
 * Rows of a rules page; texts hold HTML.
 */
sealed class Item {

    data class ParagraphItem(val text: String) : Item()

    data class HeadingItem(val text: String, val tag: String) : Item()

    data class ImageItem(val image: Image) : Item()

    /**
     * An object, so every divider equals every other.
     */
    object DividerItem : Item()

    companion object {
        val DIFF_CALLBACK: DiffUtil.ItemCallback<Item> = object : DiffUtil.ItemCallback<Item>() {
            override fun areItemsTheSame(oldItem: Item, newItem: Item): Boolean = oldItem == newItem

            override fun areContentsTheSame(oldItem: Item, newItem: Item): Boolean = oldItem == newItem
        }
    }
}
