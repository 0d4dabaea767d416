/*
 * Both entry points parse the stored panorama JSON into a StreetViewPanorama and then work on the
 * fragment's panorama once it is ready, through getStreetViewPanoramaAsync. showStreetView places
 * the view. animateToStartLocation turns it back to the stored position and camera.
 */
package com.privevan.ui.tasks.pindetails

import androidx.fragment.app.FragmentManager
import com.google.android.gms.maps.SupportStreetViewPanoramaFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.StreetViewPanoramaCamera
import com.privevan.R
import com.privevan.api.privevan.struct.StreetViewPanorama
import com.privevan.map.data.TaskPin
import org.json.JSONObject

/**
 * Drives the street-view panorama of the task screens: the task's stored panorama (position and
 * camera, as JSON) when it has one, else the pin's own location.
 */
object StreetViewExtensions {

    private const val ANIMATION_MS = 500L

    fun showStreetView(fm: FragmentManager, pin: TaskPin, panoramaJson: String?, link: String) {
        // Returns without doing anything if the layout has no street-view fragment under this id.
        val fragment = fm.findFragmentById(R.id.streetview_fragment) as? SupportStreetViewPanoramaFragment ?: return
        // An invalid JSON string makes the JSONObject constructor throw a JSONException here,
        // before any view work.
        val panorama = panoramaJson?.let { StreetViewPanorama(JSONObject(it)) }
        fragment.getStreetViewPanoramaAsync { view ->
            val position = panorama?.position
            view.setPosition(
                if (position != null) LatLng(position.latitude.toDouble(), position.longitude.toDouble())
                else LatLng(pin.latitude.toDouble(), pin.longitude.toDouble())
            )
            // A duration of 0 jumps straight to the stored camera. Without a stored panorama, the
            // view keeps its current camera.
            panorama?.let { view.animateTo(it.camera(), 0) }
        }
    }

    /**
     * A null fragment skips the move, but the JSON is still parsed first.
     */
    fun animateToStartLocation(fragment: SupportStreetViewPanoramaFragment?, panoramaJson: String) {
        val panorama = StreetViewPanorama(JSONObject(panoramaJson))
        fragment?.getStreetViewPanoramaAsync { view ->
            panorama.position?.let { view.setPosition(LatLng(it.latitude.toDouble(), it.longitude.toDouble())) }
            // ANIMATION_MS makes this a 500 ms move back to the stored camera.
            view.animateTo(panorama.camera(), ANIMATION_MS)
        }
    }

    private fun StreetViewPanorama.camera() =
        StreetViewPanoramaCamera(zoom ?: 0f, tilt ?: 0f, bearing ?: 0f)
}
