package com.privevan.ui.chat.sendimage

import android.net.Uri

/**
 * An image message being written: its room, the message it replies to, the image and its caption.
 */
data class Draft(
    val id: Int,
    val roomId: String,
    val replyTo: Int?,
    val imageUri: Uri?,
    val text: String
)
