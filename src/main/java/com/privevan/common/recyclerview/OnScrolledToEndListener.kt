/*
 * Attaches itself to the list in its constructor. On every scroll callback it compares the last
 * visible position with the item count. It can call back many times while the list stays near its
 * end, so callers must tolerate repeats.
 */
package com.privevan.common.recyclerview

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Calls onScrolledToEnd when a scroll brings the list within threshold items of its last item.
 */
class OnScrolledToEndListener(
    recyclerView: RecyclerView,
    private val onScrolledToEnd: () -> Unit,
    private val threshold: Int = 0
) : RecyclerView.OnScrollListener() {

    /**
     * Self-registration means building the listener is enough; no separate addOnScrollListener
     * call is needed.
     */
    init {
        recyclerView.addOnScrollListener(this)
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // Lists with any other layout manager are ignored.
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        val itemCount = layoutManager.itemCount
        // Example: 20 items with threshold 3 gives 20 - 1 - 3 = 16, so any last visible position
        // from 16 to 19 fires the callback. An empty list never fires it.
        if (itemCount > 0 && layoutManager.findLastVisibleItemPosition() >= itemCount - 1 - threshold) {
            onScrolledToEnd()
        }
    }
}
