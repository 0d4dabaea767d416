/*
 * Feeds chat rows to a RecyclerView. Messages go into a Chat, whose derived items are pushed into
 * a SortedList bound to this adapter, along with an optional loading row. Each item kind maps to a
 * layout resource, which also serves as the view type for creating and binding the matching
 * holder.
 */
package com.privevan.ui.chat.messagelist

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.privevan.GlideRequests
import com.privevan.R
import com.privevan.ui.chat.data.Message
import com.privevan.ui.tasks.groupie.data.Image

@Suppress("TooManyFunctions")
class Adapter(
    private val callback: Callback,
    private val glide: GlideRequests,
    private val isSoloGame: Boolean
) :
    RecyclerView.Adapter<Holder<*>>() {

    /**
     * addAll accumulates into this, and replaceAll swaps in a fresh instance.
     */
    private var chat = Chat()
    private val sortedList = SortedList(this)
    /**
     * A single shared loading entry that setShowLoading both adds and removes.
     */
    private val loadingItem = Chat.Item.LoadingItem

    fun addAll(messages: Collection<Message>) {
        chat.add(messages)
        // Passes every item Chat now holds, not only those from the new messages.
        sortedList.addAll(chat.getItems())
    }

    fun getItem(position: Int): Chat.Item =
        sortedList[position]

    fun replaceAll(messages: Collection<Message>) {
        // A new Chat drops earlier messages, so the list ends up holding only the given ones.
        chat = Chat()
        chat.add(messages)
        sortedList.replaceAll(chat.getItems())
    }

    fun clear() {
        // Goes through replaceAll, so the Chat is reset too.
        replaceAll(listOf())
    }

    fun setShowLoading(isLoading: Boolean) {
        if (isLoading) sortedList.add(loadingItem)
        else sortedList.remove(loadingItem)
    }

    /**
     * Messages from the current user get their own layout.
     */
    override fun getItemViewType(position: Int): Int =
        when (val item = sortedList[position]) {
            is Chat.Item.DayItem -> R.layout.item_chat_day
            is Chat.Item.MessageItem -> {
                if (item.isFromMe)
                    R.layout.item_chat_message_from_me
                else
                    R.layout.item_chat_message
            }
            Chat.Item.LoadingItem -> R.layout.item_loading
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder<*> {
        val root = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        return when (viewType) {
            R.layout.item_chat_day -> Holder.DayHolder(root, callback)
            // Both message layouts share MessageHolder; only the inflated layout differs.
            R.layout.item_chat_message_from_me,
            R.layout.item_chat_message ->
                Holder.MessageHolder(root, glide, callback, isSoloGame)
            R.layout.item_loading -> Holder.LoadingHolder(root)
            else -> throw IllegalArgumentException("unknown view type $viewType")
        }
    }

    /**
     * The casts rely on getItemViewType having chosen the holder for the same item kind at this
     * position.
     */
    override fun onBindViewHolder(holder: Holder<*>, position: Int) {
        when (val item = sortedList[position]) {
            is Chat.Item.DayItem -> (holder as Holder.DayHolder).bind(item)
            is Chat.Item.MessageItem -> (holder as Holder.MessageHolder).bind(item)
            is Chat.Item.LoadingItem -> (holder as Holder.LoadingHolder).bind(item)
        }
    }

    override fun getItemCount(): Int =
        sortedList.size()

    /**
     * Passed to the day and message holders, which report replies, slides, user taps and image
     * taps through it.
     */
    interface Callback {
        fun onMessageChosenReplyTo(messageId: Int)
        fun onMessageStartedSliding(messageHolder: Holder.MessageHolder?)
        fun onUserClicked(userId: Int)
        fun onImageClicked(image: Image)
    }
}
