/*
 * Abstract map marker with an id, float coordinates and a points value; subclasses supply the icon
 * and the completion check, and by default a pin is playable whenever the user is close to it.
 */
package com.privevan.common

import android.location.Location
import com.google.android.gms.maps.model.LatLng
import com.privevan.location.isWithin

abstract class Pin(
    open val id: Int,
    open val latitude: Float,
    open val longitude: Float,
    open val points: Int) {

    abstract val iconRes: Int

    fun latLng(): LatLng = LatLng(latitude.toDouble(), longitude.toDouble())

    val location: Location
        get() = Location("").apply {
            latitude = this@Pin.latitude.toDouble()
            longitude = this@Pin.longitude.toDouble()
        }

    /**
     * Only a pin at exactly 0,0 counts as hidden, so a pin with latitude 0 and any other longitude
     * still shows.
     */
    @Deprecated("Temporary solution to hide tasks from map")
    fun isHidden(): Boolean = latitude == 0f && longitude == 0f

    open fun anchor(): Pair<Float, Float> = Pair(0.5f, 1f)

    // A pin counts as close when the user is within 30 of it
    open fun isClose(userLocation: Location): Boolean = userLocation.isWithin(location, 30)

    open fun canPlay(userLocation: Location): Boolean {
        return isClose(userLocation)
    }

    abstract fun isComplete(): Boolean
}
