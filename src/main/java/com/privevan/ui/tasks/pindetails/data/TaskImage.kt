package com.privevan.ui.tasks.pindetails.data

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/** One image of a photo-match task; isUsed marks an image already given as an answer. */
@Entity(tableName = "task_images")
data class TaskImage(
    @PrimaryKey val id: Int,
    val width: Int,
    val height: Int,
    val small: String?,
    val medium: String?,
    val large: String?,
    val original: String?,
    @ColumnInfo(name = "is_used") val isUsed: Boolean
)
