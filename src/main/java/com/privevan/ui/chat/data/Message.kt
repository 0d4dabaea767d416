/*
 * Holds one chat message for the UI, tagged with its room, and builds it from API messages through
 * the shared toMessage mapping.
 */
package com.privevan.ui.chat.data

import com.privevan.ui.tasks.groupie.data.Image
import com.privevan.user.data.User

data class Message(
    val roomId: String,
    val id: Int,
    val type: String,
    val timestamp: Int,
    val sequence: Int,
    val text: String,
    val senderName: String?,
    val teamName: String?,
    val user: User?,
    val image: Image?,
    val repliedToMessage: RepliedToMessage?
) {
    companion object {
        fun from(message: com.privevan.api.chat.struct.Message, roomId: String) = message.toMessage(roomId)

        /**
         * Tags every message in the batch with the same room id and keeps the batch order.
         */
        fun listFrom(messages: com.privevan.api.chat.struct.Messages, roomId: String) =
            messages.messages.map { it.toMessage(roomId) }
    }
}
