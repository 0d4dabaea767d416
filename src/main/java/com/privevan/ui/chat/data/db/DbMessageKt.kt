/*
 * Flattens a Message into a DbMessage, the reverse of DbMessage.toMessage.
 */
@file:JvmName("DbMessageKt")

package com.privevan.ui.chat.data.db

import com.privevan.ui.chat.data.Message

/**
 * imageId comes from the caller, not the message. userId and parentId become null when there is no
 * sender or reply.
 */
fun Message.toDbMessage(imageId: Int?) =
        DbMessage(
                roomId = roomId,
                id = id,
                type = type,
                timestamp = timestamp,
                sequence = sequence,
                text = text,
                senderName = senderName,
                teamName = teamName,
                userId = user?.id,
                imageId = imageId,
                parentId = repliedToMessage?.id
        )
