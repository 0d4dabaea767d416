/*
 * Lets the user correct a map location and returns both the new point and a picture of the map. A
 * caller starts this screen with a LatLng through open; the map is centred there with a pin, and
 * the user pans so that the camera centre marks the new point. On submit, the centre is sent back
 * in the result Intent, but the map snapshot goes through the companion's static mapBitmap field.
 * processResult reads that field and clears it. Cancel returns RESULT_CANCELED with no data.
 */
package com.privevan.ui.feedback

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.widget.Button
import com.androidmapsextensions.GoogleMap
import com.androidmapsextensions.MarkerOptions
import com.androidmapsextensions.OnMapReadyCallback
import com.androidmapsextensions.SupportMapFragment
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.privevan.App
import com.privevan.R
import com.privevan.common.base.activity.BaseLocalizedActivity
import com.privevan.common.extensions.bitmapFromVector

class EditLocationActivity : BaseLocalizedActivity() {

    companion object {
        // Map snapshot kept until processResult picks it up
        private var mapBitmap: Bitmap? = null

        private const val EXTRA_LAT_LNG = "EXTRA_LAT_LNG"

        private const val CHOSEN_LOCATION = 9999

        fun open(activity: Activity, location: LatLng) {
            val intent = Intent(activity, EditLocationActivity::class.java)
            intent.putExtra(EXTRA_LAT_LNG, location)
            activity.startActivityForResult(intent, CHOSEN_LOCATION)
        }

        fun processResult(result: Intent): Pair<LatLng, Bitmap> {
            // Throws IllegalArgumentException when the result has no location or no snapshot is
            // waiting, for example on a second call for the same result.
            val latLng = result.getParcelableExtra<LatLng>(EXTRA_LAT_LNG) ?: throw IllegalArgumentException()
            val bitmap = mapBitmap ?: throw IllegalArgumentException()
            // Clearing the field means each snapshot can be taken only once, and the bitmap is not
            // held after it is handed over.
            mapBitmap = null
            return Pair(latLng, bitmap)
        }
    }

    /**
     * This is first read in setupMap, once the map is ready, so a missing extra only fails at that
     * point.
     */
    private val latLng: LatLng by lazy {
        intent.getParcelableExtra<LatLng>(EXTRA_LAT_LNG)
                ?: throw IllegalArgumentException("Must pass location data")
    }

    private lateinit var googleMap: GoogleMap

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_choose_location)
        setupMapView()
        findViewById<Button>(R.id.submit_location).setOnClickListener { saveDataAndFinish() }
        findViewById<Button>(R.id.cancel_location).setOnClickListener {
            setResult(Activity.RESULT_CANCELED)
            finish()
        }
    }

    private fun saveDataAndFinish() {
        // A tap before the map callback has run does nothing, because there is no camera target
        // yet.
        if (!::googleMap.isInitialized) return
        val editedLatLng = googleMap.cameraPosition.target
        // Swaps the original pin for the correct-location pin at the camera centre, so the
        // snapshot shows the edited point.
        googleMap.clear()
        googleMap.addMarker(
                createMarkerOptions(
                        R.drawable.ic_pin_set_correct_location,
                        editedLatLng
                )
        )
        // The snapshot arrives asynchronously, so mapBitmap is set before the result is posted and
        // the activity finishes.
        googleMap.snapshot {
            mapBitmap = it
            val intent = Intent().putExtra(EXTRA_LAT_LNG, editedLatLng)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    private fun setupMapView() {
        val mapFragment = supportFragmentManager.findFragmentById(R.id.map_fragment) as SupportMapFragment
        mapFragment.getExtendedMapAsync(OnMapReadyCallback {
            googleMap = it
            setupMap(it)
        })
    }

    private fun setupMap(map: GoogleMap) {
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15f))
        val markerOptions = createMarkerOptions(R.drawable.ic_pin_set_incorrect_location, latLng)
        map.addMarker(markerOptions)
        map.uiSettings.isMapToolbarEnabled = false
        map.uiSettings.isMyLocationButtonEnabled = false
        map.uiSettings.isCompassEnabled = false
    }

    /**
     * An anchor of 0.5, 0.5 puts the icon's centre on the point, not its bottom edge.
     */
    private fun createMarkerOptions(iconResource: Int, lng: LatLng): MarkerOptions {
        val icon = bitmapFromVector(App.context(), iconResource)
        return MarkerOptions()
                .position(lng)
                .anchor(0.5f, 0.5f)
                .icon(BitmapDescriptorFactory.fromBitmap(icon))
    }
}
