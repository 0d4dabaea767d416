/*
 * Groups incoming messages into chains of messages by the same author on the same day, each within
 * three minutes of the chain's current ends, and turns those chains into list items. Each added
 * message is checked against existing chains, newest first. A matching chain is taken out of the
 * sorted set, extended, put back, and has its items rewritten; otherwise a new chain is started.
 * Day items are deduplicated by day-start timestamp and message items are keyed by message id, so
 * repeated adds replace earlier items with recomputed positions.
 */
package com.privevan.ui.chat.messagelist

import com.privevan.common.Dates
import com.privevan.preferences.Preferences
import com.privevan.ui.chat.data.Message
import java.util.Objects
import java.util.SortedSet
import kotlin.math.max
import kotlin.math.min

class Chat {
    private val chains = sortedSetOf(compareByDescending(Chain::newest).thenByDescending { it.firstId })
    private val dayItemSet: MutableSet<Item.DayItem> = HashSet()
    /**
     * Keyed by message id, so rewriting a chain's items overwrites earlier entries; a message that
     * was ONLY becomes START or END once a neighbour joins its chain.
     */
    private val messageItemMap: MutableMap<Int, Item.MessageItem> = HashMap()

    fun add(messages: Collection<Message>) {
        for (message in messages) {
            add(message)
        }
    }

    /**
     * Returns day items first, then message items, each in hash iteration order; no sorting by
     * time happens here.
     */
    fun getItems(): List<Item> {
        val list: MutableList<Item> = ArrayList()
        list.addAll(dayItemSet)
        list.addAll(messageItemMap.values)
        return list
    }

    private fun add(message: Message) {
        val chain = findChainFor(message)
        if (chain != null) {
            // The chain must leave the sorted set before accept changes newest, because the set
            // locates elements by comparing newest; removing it afterwards could miss it and leave
            // it misplaced.
            chains.remove(chain)
            chain.accept(message)
            chains.add(chain)
            addItemsFromChain(chain)
        } else {
            val newChain = Chain(message)
            chains.add(newChain)
            addItemsFromChain(newChain)
        }
    }

    private fun findChainFor(message: Message): Chain? {
        // Takes the first match in newest-first order, so when two chains could accept, the one
        // whose newest message is later wins.
        return chains.firstOrNull { chain: Chain ->
            chain.canAccept(
                message
            )
        }
    }

    private fun addItemsFromChain(chain: Chain) {
        dayItemSet.add(chain.dayItem)
        for (messageItem in chain.messageItems) {
            messageItemMap[messageItem.id] = messageItem
        }
    }

    /**
     * The id is the day-start timestamp, the message id, or Int.MIN_VALUE for the loading item.
     */
    sealed class Item(val id: Int) {

        data class DayItem(val timestamp: Int) : Item(timestamp)

        data class MessageItem(
            val message: Message,
            val position: ChainPosition,
            val isFromMe: Boolean
        ) : Item(message.id)

        object LoadingItem : Item(Int.MIN_VALUE)
    }

    enum class ChainPosition {
        ONLY,
        START,
        MIDDLE,
        END
    }

    class Chain(message: Message) {
        /**
         * Ordered by timestamp, newest first, then by id, so messages of the same second all stay.
         */
        private val messageSet: SortedSet<Message> =
            sortedSetOf(compareByDescending<Message> { it.timestamp }.thenByDescending { it.id }, message)
        private val day: Day = Day.of(message)
        private val authorHash: Int = message.getAuthorHash()
        private var oldest: Int = message.timestamp
        internal var newest: Int = message.timestamp
        internal val firstId: Int = message.id

        internal fun accept(message: Message) {
            // Throws IllegalArgumentException when canAccept fails, so callers must check
            // canAccept first.
            require(canAccept(message)) { "cannot accept $message" }
            updateBounds(message)
            messageSet.add(message)
        }

        internal fun canAccept(message: Message): Boolean {
            return isFromSameAuthor(message) && isWithinThreshold(message) && isOnSameDay(message)
        }

        private fun isFromSameAuthor(message: Message): Boolean {
            return authorHash == message.getAuthorHash()
        }

        private fun isWithinThreshold(message: Message): Boolean {
            val messageTimestamp = message.timestamp
            // Example: with oldest 1000 and newest 1100, timestamps 820 through 1280 are accepted;
            // the window slides as the chain grows, so a chain can span more than 180 seconds
            // overall.
            val lowerBound = oldest - CHAIN_THRESHOLD_SECONDS
            val higherBound = newest + CHAIN_THRESHOLD_SECONDS
            return lowerBound <= messageTimestamp && higherBound >= messageTimestamp
        }

        private fun isOnSameDay(message: Message): Boolean {
            val messageTimestamp = message.timestamp
            val chainDayTimestamp = day.timestamp
            return Dates.isOnSameDay(chainDayTimestamp, messageTimestamp)
        }

        /**
         * Authors match when the hash of user id (which may be null) and sender name is equal.
         */
        private fun Message.getAuthorHash() =
            Objects.hash(user?.id, senderName)

        private fun updateBounds(message: Message) {
            // A negative timestamp moves oldest no lower than 0.
            oldest = min(max(0, message.timestamp), oldest)
            newest = max(min(Int.MAX_VALUE, message.timestamp), newest)
        }

        internal val dayItem: Item.DayItem
            get() = Item.DayItem(day.timestamp)

        internal val messageItems: List<Item.MessageItem>
            get() {
                val size = messageSet.size
                return messageSet.mapIndexed { index, message ->
                    val position = if (size == 1) {
                        ChainPosition.ONLY
                    } else when (index) {
                        // The set is newest first, so index 0 is the latest message and is marked
                        // END, while the last index is the oldest and is marked START; three
                        // messages give END, MIDDLE, START.
                        0 -> ChainPosition.END
                        size - 1 -> ChainPosition.START
                        else -> ChainPosition.MIDDLE
                    }
                    val isFromMe = message.user?.id == Preferences.userId
                    Item.MessageItem(message, position, isFromMe)
                }
            }

        /**
         * Equality and hash cover the mutable bounds and contents, so both change after accept.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Chain) return false
            if (messageSet != other.messageSet) return false
            if (day != other.day) return false
            if (authorHash != other.authorHash) return false
            if (oldest != other.oldest) return false
            return newest == other.newest
        }

        override fun hashCode(): Int {
            return (((messageSet.hashCode() * 31 + day.hashCode()) * 31 + authorHash) * 31 + oldest) * 31 + newest
        }

        companion object {
            // 3 minutes
            private const val CHAIN_THRESHOLD_SECONDS = 180
        }
    }

    class Day private constructor(val timestamp: Int) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Day) return false
            return timestamp == other.timestamp
        }

        override fun hashCode(): Int {
            return timestamp
        }

        companion object {
            internal fun of(message: Message): Day {
                val timestamp = message.timestamp
                // A Day is identified by the start of its day, so all messages from one day give
                // equal Day values and therefore equal DayItems.
                val dayTimestamp = Dates.dayStartTimestamp(timestamp)
                return Day(dayTimestamp)
            }
        }
    }
}
