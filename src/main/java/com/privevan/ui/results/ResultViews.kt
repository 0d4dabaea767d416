package com.privevan.ui.results

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import com.androidmapsextensions.MarkerOptions
import com.androidmapsextensions.SupportMapFragment
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.privevan.GlideApp
import com.privevan.R
import com.privevan.common.extensions.bitmapFromVector

/*
 * The parts the per-task result screens share: the header of activity_result_list /
 * activity_result_map (loading, error, total points), the row item_task_result and the markers of
 * the map screens.
 */

/**
 * The spinner shows while loading, the error text after a failed load, and the points once known.
 */
fun Activity.showResultHeader(isLoading: Boolean, error: Boolean, points: Int?) {
    findViewById<View>(R.id.loading)?.isVisible = isLoading
    findViewById<View>(R.id.error)?.isVisible = error
    findViewById<AppCompatTextView>(R.id.score).apply {
        isVisible = points != null
        if (points != null) text = resources.getQuantityString(R.plurals.points, points, points)
    }
}

/**
 * Fills a row of item_task_result; the image is hidden when there is none.
 */
fun bindResultRow(view: View, title: CharSequence?, subtitle: CharSequence?, points: Int, imageUrl: String? = null) {
    view.findViewById<TextView>(R.id.title).text = title
    view.findViewById<TextView>(R.id.subtitle).apply {
        text = subtitle
        isVisible = subtitle != null
    }
    view.findViewById<TextView>(R.id.points).text =
        view.resources.getQuantityString(R.plurals.points, points, points)
    val image = view.findViewById<ImageView>(R.id.image)
    image.isVisible = imageUrl != null
    if (imageUrl != null) GlideApp.with(view).load(imageUrl).into(image)
}

/**
 * A marker at the coordinates with one of the app's drawables as its icon.
 */
fun markerAt(context: Context, latitude: Double, longitude: Double, icon: Int, title: String? = null): MarkerOptions =
    MarkerOptions()
        .position(LatLng(latitude, longitude))
        .icon(BitmapDescriptorFactory.fromBitmap(bitmapFromVector(context, icon)))
        .title(title)

/**
 * Puts the markers on the map of map_fragment (replacing earlier ones) and centres it on center.
 */
fun FragmentActivity.showMarkers(markers: List<MarkerOptions>, center: LatLng?) {
    val fragment = supportFragmentManager.findFragmentById(R.id.map_fragment) as? SupportMapFragment
    fragment?.getExtendedMapAsync { map ->
        map.clear()
        markers.forEach { map.addMarker(it) }
        center?.let { map.moveCamera(CameraUpdateFactory.newLatLngZoom(it, MARKERS_ZOOM)) }
    }
}

private const val MARKERS_ZOOM = 14f
