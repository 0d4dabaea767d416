/*
 * Holds a message as plain columns for storage, keeping the sender, image and parent message only
 * as ids. It rebuilds a Message once the caller has looked those records up.
 */
package com.privevan.ui.chat.data.db

import com.privevan.ui.chat.data.Message
import com.privevan.ui.chat.data.RepliedToMessage
import com.privevan.ui.tasks.groupie.data.Image
import com.privevan.user.data.User

/** A DbMessage is a flattened message for storage. */
data class DbMessage(
        val roomId: String,
        val id: Int,
        val type: String,
        val timestamp: Int,
        val sequence: Int,
        val text: String,
        val senderName: String?,
        val teamName: String?,

        val userId: Int?,
        val imageId: Int?,
        val parentId: Int?
) {
    /**
     * The caller supplies the user, image and parent details resolved from userId, imageId and
     * parentId. A RepliedToMessage is built only when parentId is non-null; otherwise the parent
     * arguments are ignored.
     */
    @Suppress("LongParameterList")
    fun toMessage(user: User?, image: Image?, parentText: String?, parentImage: Image?, parentSender: String?) =
            Message(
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
                    repliedToMessage = parentId?.let {
                        // Parent text, image and sender may each still be null even when a parent
                        // id exists.
                        RepliedToMessage(it, parentText, parentImage, parentSender)
                    }
            )
}
