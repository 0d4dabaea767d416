package com.privevan.ui.chat.data

import com.privevan.ui.tasks.groupie.data.Image

/** The preview of the message a reply answers: any of its parts may be missing. */
data class RepliedToMessage(
    val id: Int,
    val text: String?,
    val image: Image?,
    val senderName: String?
)
