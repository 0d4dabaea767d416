package com.privevan.location.data.db

import android.location.Location
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A location fix kept until it is sent to the server; time in epoch milliseconds, altitude and bearing
 * null when the fix has none. An id of 0 gets a new row id.
 */
@Entity(tableName = "locations")
data class PostLocation(
    @PrimaryKey(autoGenerate = true) val id: Long,
    val latitude: Double,
    val longitude: Double,
    val accuracy: Float,
    val altitude: Float?,
    val bearing: Float?,
    val time: Long
)

fun Location.toPostLocation() = PostLocation(
    id = 0,
    latitude = latitude,
    longitude = longitude,
    accuracy = accuracy,
    altitude = if (hasAltitude()) altitude.toFloat() else null,
    bearing = if (hasBearing()) bearing else null,
    time = time
)
