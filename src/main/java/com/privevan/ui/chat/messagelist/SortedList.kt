package com.privevan.ui.chat.messagelist

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SortedListAdapterCallback

/**
 * The chat's items for a reversed list, newest first: messages by time (then id), each day's
 * header after that day's messages, so it shows above them, and the loading row last, at the
 * top. Changes are passed on to the adapter.
 */
class SortedList(adapter: RecyclerView.Adapter<*>) {

    private val list = androidx.recyclerview.widget.SortedList(
        Chat.Item::class.java,
        object : SortedListAdapterCallback<Chat.Item>(adapter) {
            override fun compare(o1: Chat.Item, o2: Chat.Item): Int = ORDER.compare(o1, o2)

            override fun areContentsTheSame(oldItem: Chat.Item, newItem: Chat.Item) = oldItem == newItem

            override fun areItemsTheSame(item1: Chat.Item, item2: Chat.Item) =
                item1.javaClass == item2.javaClass && item1.id == item2.id
        }
    )

    operator fun get(position: Int): Chat.Item = list[position]

    fun size(): Int = list.size()

    fun add(item: Chat.Item) {
        list.add(item)
    }

    fun remove(item: Chat.Item) {
        list.remove(item)
    }

    fun addAll(items: Collection<Chat.Item>) = list.addAll(items)

    fun replaceAll(items: Collection<Chat.Item>) = list.replaceAll(items)

    companion object {
        /** Time descending; on equal time a message before its day header; loading last. */
        val ORDER: Comparator<Chat.Item> = compareByDescending<Chat.Item> { time(it) }
            .thenBy { rank(it) }
            .thenByDescending { it.id }

        private fun time(item: Chat.Item): Long = when (item) {
            is Chat.Item.MessageItem -> item.message.timestamp.toLong()
            is Chat.Item.DayItem -> item.timestamp.toLong()
            Chat.Item.LoadingItem -> Long.MIN_VALUE
        }

        private fun rank(item: Chat.Item): Int = when (item) {
            is Chat.Item.MessageItem -> 0
            is Chat.Item.DayItem -> 1
            Chat.Item.LoadingItem -> 2
        }
    }
}
