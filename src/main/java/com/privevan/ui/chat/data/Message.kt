package com.privevan.ui.chat.data

import com.privevan.ui.tasks.groupie.data.Image
import com.privevan.user.data.User

/**
 * A chat message tied to its room; sender fields may be null.
 */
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
)
