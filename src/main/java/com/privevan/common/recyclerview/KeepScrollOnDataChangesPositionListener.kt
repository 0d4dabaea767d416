/*
 * Keeps a list that uses a LinearLayoutManager pinned to its start when items are inserted there.
 * It also holds the reading position when older items arrive while a reversed list is being
 * dragged or flung. Construction reads the layout manager and adapter once and throws if either is
 * missing, so both must be set on the RecyclerView before this is built. A scroll listener records
 * whether the list sits at its start, and the adapter observer reads that flag on each insertion.
 */
package com.privevan.common.recyclerview

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class KeepScrollOnDataChangesPositionListener(
    private val recyclerView: RecyclerView
) {
    private val layoutManager = recyclerView.layoutManager as? LinearLayoutManager?
        ?: throw IllegalStateException("Expected recycler view to have LinearLayoutManager.")
    private val isReversed = layoutManager.reverseLayout
    /**
     * canScrollVertically takes a negative value for upward and a positive value for downward; a
     * reversed layout puts its start at the bottom, so the direction flips to 1.
     */
    private val scrollDirectionToStart = if (isReversed) 1 else -1
    private val adapter = recyclerView.adapter
        ?: throw IllegalStateException("Expected recycler view to have an adapter.")
    /**
     * Starts true, so a list that has never been scrolled follows insertions at its start.
     */
    private var isAtTheStart = true
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            // The flag is updated only when the scroll state changes, not on every scrolled pixel.
            isAtTheStart = !recyclerView.canScrollVertically(scrollDirectionToStart)
        }
    }
    private val dataObserver = object : RecyclerView.AdapterDataObserver() {
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            super.onItemRangeInserted(positionStart, itemCount)
            // When picks the first matching branch. For example, 20 items inserted at position 0
            // of a reversed list during a fling give a scroll target of 21, even if isAtTheStart
            // is true.
            when {
                // If old items were added (on reversed scrolling) then keep old position
                isReversed && positionStart <= 1 &&
                    (recyclerView.scrollState == RecyclerView.SCROLL_STATE_DRAGGING ||
                    recyclerView.scrollState == RecyclerView.SCROLL_STATE_SETTLING) ->
                    layoutManager.scrollToPosition(itemCount + 1)

                // Stay at the start when new items arrive there
                isAtTheStart -> layoutManager.scrollToPosition(0)
            }
        }
    }

    /**
     * Both listeners are attached here, so a second instance built on the same view adds a second
     * pair.
     */
    init {
        recyclerView.addOnScrollListener(scrollListener)
        adapter.registerAdapterDataObserver(dataObserver)
    }
}
