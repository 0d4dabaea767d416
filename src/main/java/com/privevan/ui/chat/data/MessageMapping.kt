/*
 * Converts an API chat message into the UI Message, mapping nested user, image, team and parent
 * objects; the JvmName makes Java callers see the class as MessageKt.
 */
@file:JvmName("MessageKt")

package com.privevan.ui.chat.data

import com.privevan.ui.tasks.groupie.data.toImage
import com.privevan.user.data.toUser

fun com.privevan.api.chat.struct.Message.toMessage(roomId: String): Message {
    val id = id
    val type = type
    val timestamp = ts
    val sequence = sequence
    // An image-only message has no text.
    val text = message ?: ""
    val senderName = senderName
    // A missing team leaves teamName null instead of failing.
    val teamName = team?.title
    val user = user?.toUser()
    val image = image?.toImage()
    // The quoted parent's sender falls back to the parent user's name when its own senderName is
    // null.
    val repliedToMessage = parent?.let { parent ->
        RepliedToMessage(
            id = parent.id,
            text = parent.message,
            image = parent.image?.toImage(),
            senderName = parent.senderName ?: parent.user?.name
        )
    }

    return Message(
        roomId = roomId,
        id = id,
        type = type,
        timestamp = timestamp,
        sequence = sequence,
        text = text,
        senderName = senderName,
        teamName = teamName,
        user = user,
        image = image,
        repliedToMessage = repliedToMessage
    )
}
