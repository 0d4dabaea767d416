package com.privevan.common.recyclerview

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.privevan.ui.chat.messagelist.Adapter
import com.privevan.ui.chat.messagelist.Chat

/**
 * Reports the newest chat message shown, each time a scroll shows a newer one. The chat list is
 * newest first, so that is the message with the lowest visible position.
 */
class OnLatestReadListener(
    recyclerView: RecyclerView,
    private val onLatestRead: (Chat.Item.MessageItem) -> Unit
) : RecyclerView.OnScrollListener() {

    private var latest: Chat.Item.MessageItem? = null

    init {
        recyclerView.addOnScrollListener(this)
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        val adapter = recyclerView.adapter as? Adapter ?: return
        val first = layoutManager.findFirstVisibleItemPosition()
        if (first == RecyclerView.NO_POSITION) return
        val message = (first..layoutManager.findLastVisibleItemPosition())
            .map { adapter.getItem(it) }
            .firstOrNull { it is Chat.Item.MessageItem } as Chat.Item.MessageItem?
        if (message != null && message != latest) {
            latest = message
            onLatestRead(message)
        }
    }
}
