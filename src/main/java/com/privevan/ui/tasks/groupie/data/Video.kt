package com.privevan.ui.tasks.groupie.data

import androidx.room.ColumnInfo
import androidx.room.Relation

/** A video with its thumbnail image; not ready while the server is still processing it. */
data class Video(
    val id: Int,
    private val ready: Boolean,
    val type: Int,
    val width: Int?,
    val height: Int?,
    val url: String?,
    @ColumnInfo(name = "image_id") val imageId: Int?
) {
    @Relation(parentColumn = "image_id", entityColumn = "id")
    var _image: List<Image> = emptyList()

    fun isReady(): Boolean = ready

    fun thumbnail(): Image? = _image.firstOrNull()
}
