package com.privevan.user.data.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/** A team as stored: its users are kept by id in the Users table, its image in images. */
@Entity(tableName = "teams")
data class DbTeam(
    @PrimaryKey val id: Int,
    @ColumnInfo(name = "event_id") val eventId: Int,
    val title: String?,
    @ColumnInfo(name = "image_id") val imageId: Int,
    @ColumnInfo(name = "user_ids") val userIds: List<Int>
)
