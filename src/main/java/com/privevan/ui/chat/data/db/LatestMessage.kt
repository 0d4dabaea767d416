package com.privevan.ui.chat.data.db

/**
 * The last message read in a room, as Preferences keeps it.
 */
data class LatestMessage(val roomId: String, val messageId: Int)
