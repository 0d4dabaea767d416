/*
 * Wraps a map fragment from the maps extensions library and queues every map call in pending until
 * getExtendedMapAsync hands over the map; the queue then runs in call order and is emptied. Pins
 * become markers that carry their Pin as data, so the marker click listener can pass the Pin back
 * to the listener set by setOnPinClickListener. The player's and tracker's markers are each kept
 * and moved rather than re-added. Map type and default zoom are read from Preferences.
 */
package com.privevan.map.views

import android.app.Activity
import android.location.Location
import com.androidmapsextensions.GoogleMap
import com.androidmapsextensions.Marker
import com.androidmapsextensions.MarkerOptions
import com.androidmapsextensions.SupportMapFragment
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.privevan.R
import com.privevan.common.Pin
import com.privevan.common.extensions.bitmapFromVector
import com.privevan.map.views.GoogleMapsMarkerExtensions.createMarkerIcon
import com.privevan.preferences.Preferences

/**
 * Draws pins and the player's (and the team tracker's) position on a map fragment. Calls made
 * before the map is ready are applied once it is.
 *
 * showMyLocation: the player's own position is drawn; showControls: the map's own buttons stay.
 */
class MapViewContainer(
    private val activity: Activity,
    mapFragment: SupportMapFragment,
    private val showMyLocation: Boolean,
    private val showControls: Boolean
) {
    /**
     * Null until the async callback runs; withMap checks it to choose between running an action
     * now and queueing it.
     */
    private var map: GoogleMap? = null
    /**
     * Actions called before the map was ready, e.g. setPins followed by moveCamera, both run in
     * that order once it is.
     */
    private val pending = mutableListOf<(GoogleMap) -> Unit>()
    /**
     * The markers of the last setPins call, kept so the next call can remove them.
     */
    private val pinMarkers = mutableListOf<Marker>()
    private var myMarker: Marker? = null
    private var trackerMarker: Marker? = null
    private var onPinClicked: ((Pin) -> Unit)? = null

    init {
        mapFragment.getExtendedMapAsync { googleMap ->
            map = googleMap
            googleMap.uiSettings.isMapToolbarEnabled = showControls
            googleMap.uiSettings.isMyLocationButtonEnabled = false
            // Only markers whose data is a Pin are reported and consumed; for the position markers
            // the listener returns false, which leaves the map's default handling.
            googleMap.setOnMarkerClickListener { marker ->
                val pin = marker.data as? Pin
                if (pin != null) onPinClicked?.invoke(pin)
                pin != null
            }
            googleMap.mapType = Preferences.getMapType()
            pending.forEach { it(googleMap) }
            pending.clear()
        }
    }

    private fun withMap(action: (GoogleMap) -> Unit) {
        // With a map, let returns Unit, which is not null, so the action is never also queued.
        map?.let(action) ?: pending.add(action)
    }

    fun setOnPinClickListener(listener: (Pin) -> Unit) {
        onPinClicked = listener
    }

    fun setMapType() = withMap { it.mapType = Preferences.getMapType() }

    fun setPins(pins: List<Pin>) = withMap { googleMap ->
        pinMarkers.forEach { it.remove() }
        pinMarkers.clear()
        pins.forEach { pin ->
            val anchor = pin.anchor()
            pinMarkers += googleMap.addMarker(MarkerOptions()
                .position(pin.latLng())
                .anchor(anchor.first, anchor.second)
                .icon(pin.createMarkerIcon(activity))
                .data(pin))
        }
    }

    /**
     * The player's position, and the tracker's when another player tracks the team.
     */
    fun showTracker(location: Location, trackerLocation: Location?, isTracker: Boolean) = withMap { googleMap ->
        if (showMyLocation) {
            myMarker = place(googleMap, myMarker, location, R.drawable.ic_map_my_location)
        }
        // The tracker marker shows only when someone else tracks the team and their position is
        // known; otherwise it is removed and forgotten.
        if (!isTracker && trackerLocation != null) {
            trackerMarker = place(googleMap, trackerMarker, trackerLocation, R.drawable.ic_map_tracker)
        } else {
            trackerMarker?.remove()
            trackerMarker = null
        }
    }

    private fun place(googleMap: GoogleMap, marker: Marker?, location: Location, icon: Int): Marker {
        val latLng = LatLng(location.latitude, location.longitude)
        // An existing marker is only moved; a new one is centred on the position.
        return marker?.apply { position = latLng } ?: googleMap.addMarker(MarkerOptions()
            .position(latLng)
            .anchor(0.5f, 0.5f)
            .icon(BitmapDescriptorFactory.fromBitmap(bitmapFromVector(activity, icon))))
    }

    /**
     * Jumps without animation to the zoom stored in Preferences.
     */
    fun moveCamera(location: Location) = moveCamera(location, Preferences.getZoom(), false)

    fun moveCamera(location: Location, zoom: Float, animate: Boolean) = withMap { googleMap ->
        val update = CameraUpdateFactory.newLatLngZoom(LatLng(location.latitude, location.longitude), zoom)
        if (animate) googleMap.animateCamera(update) else googleMap.moveCamera(update)
    }
}
