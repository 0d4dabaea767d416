package com.privevan.ui.tasks.pindetails.list

import androidx.recyclerview.widget.GridLayoutManager

/**
 * In the two-column grid, images take one column each; every other row takes the full width.
 */
class SpanSizeLookup(private val adapter: Adapter) : GridLayoutManager.SpanSizeLookup() {

    override fun getSpanSize(position: Int): Int =
        if (adapter.currentList.getOrNull(position) is Item.ImageItem) 1 else 2
}
