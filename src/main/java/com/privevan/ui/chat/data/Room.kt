package com.privevan.ui.chat.data

/**
 * A chat room of the game: "global" (the team) or "support" (the organizers).
 */
data class Room(
    val id: String,
    val type: String,
    val lastMessageId: Int?
) {
    companion object {
        fun from(room: com.privevan.api.chat.struct.Room) = Room(room.id, room.type, room.lastMessageId)
    }
}
