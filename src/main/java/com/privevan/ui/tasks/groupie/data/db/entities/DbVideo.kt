package com.privevan.ui.tasks.groupie.data.db.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/** The row of a video; its thumbnail is kept in images. */
@Entity(tableName = "videos")
data class DbVideo(
    @PrimaryKey val id: Int,
    @ColumnInfo(name = "ready") val isReady: Boolean,
    val type: Int,
    val width: Int?,
    val height: Int?,
    val url: String?,
    @ColumnInfo(name = "image_id") val imageId: Int?
)
