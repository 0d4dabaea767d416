package com.privevan.ui.chat.data

import com.privevan.ui.tasks.groupie.data.Image

/**
 * The message a reply answers, as its preview shows it.
 */
data class RepliedToMessage(
    val id: Int,
    val text: String?,
    val image: Image?,
    val senderName: String?
)
