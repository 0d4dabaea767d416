package com.privevan.ui.tasks.groupie.data.db.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/** The row of a photo/video task; its media are kept in images and videos by id. */
@Entity(tableName = "crazy_wolves_tasks")
data class DbGroupie(
    @PrimaryKey val id: Int,
    val type: Int,
    val status: Int,
    @ColumnInfo(name = "completed") val isCompleted: Boolean,
    val points: Int,
    val text: String?,
    @ColumnInfo(name = "image_id") val imageId: Int?,
    @ColumnInfo(name = "video_id") val videoId: Int?,
    @ColumnInfo(name = "explanation_image_id") val explanationImageId: Int?,
    @ColumnInfo(name = "explanation_video_id") val explanationVideoId: Int?,
    @ColumnInfo(name = "new") val isNew: Boolean,
    val order: Int
)
