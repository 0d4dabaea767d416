package com.privevan.data.db

import android.location.Location
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/** A diamond of a sprinter game; visited once a team member has collected it. */
@Entity(tableName = "tasks_sprinter_dots")
data class SprinterDot(
    @PrimaryKey val id: Int,
    @ColumnInfo(name = "game_id") val gameId: Int,
    val latitude: Float,
    val longitude: Float,
    @ColumnInfo(name = "visited") val isVisited: Boolean
) {
    /** A new Location on every read. */
    val location: Location
        get() = Location("").apply {
            latitude = this@SprinterDot.latitude.toDouble()
            longitude = this@SprinterDot.longitude.toDouble()
        }
}
