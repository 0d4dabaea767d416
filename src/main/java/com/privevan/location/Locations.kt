package com.privevan.location

import android.location.Location
import com.privevan.api.teams.struct.TrackingLocation

/**
 * True when the two points lie no more than radius metres apart.
 */
fun Location.isWithin(other: Location, radius: Int): Boolean = distanceTo(other) <= radius

fun TrackingLocation.toLocation(): Location = Location("").apply {
    latitude = coordinates.latitude.toDouble()
    longitude = coordinates.longitude.toDouble()
    this@toLocation.altitude?.let { altitude = it.toDouble() }
    this@toLocation.bearing?.let { bearing = it }
    ts?.let { time = it * 1000L }
}
