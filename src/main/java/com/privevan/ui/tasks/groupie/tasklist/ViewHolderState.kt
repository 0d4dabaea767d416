package com.privevan.ui.tasks.groupie.tasklist

/**
 * What a task row's taps open: its submitted media, else its explanation image or video.
 */
data class ViewHolderState(
    val type: Int,
    val mediaUrl: String?,
    val explanationImageUrl: String?,
    val explanationVideoUrl: String?
)

enum class UploadStage { NONE, UPLOADING, PROCESSING, SUCCESS }
