package com.privevan.map.data.database

import androidx.room.ColumnInfo
import androidx.room.Entity

/** Links a photo-match task (by its pin id) to one of its images. */
@Entity(tableName = "pin_to_image", primaryKeys = ["pin_id", "image_id"])
data class PinToImage(
    @ColumnInfo(name = "pin_id") val pinId: Int,
    @ColumnInfo(name = "image_id") val imageId: Int
)
