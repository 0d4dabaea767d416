/*
 * Draws a map result screen entirely from intent extras. open packs the type, the total points and
 * three parallel per-task arrays into the intent. onCreate reads them back, sets the title from
 * the type, fills the shared header and places one marker per task. There is no ViewModel or
 * injection, and nothing is loaded.
 */
package com.privevan.ui.results.simpleMap

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.google.android.gms.maps.model.LatLng
import com.privevan.R
import com.privevan.common.base.activity.BaseLocalizedActivity
import com.privevan.common.base.activity.HasToolbar
import com.privevan.common.extensions.getIntExtraFromIntent
import com.privevan.map.data.TaskPin
import com.privevan.ui.results.markerAt
import com.privevan.ui.results.showMarkers
import com.privevan.ui.results.showResultHeader

/**
 * The tasks of a coder, treasure or gold digger game on the map, each titled with the points the
 * team earned there. Everything comes in the intent.
 */
class SimpleMapResultActivity : BaseLocalizedActivity(), HasToolbar {

    override val toolbarId = com.privevan.virtual.R.id.toolbar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_result_map)
        setupToolbar()
        // Any type other than coder or treasure falls to the gold digger title.
        setTitle(
            when (getIntExtraFromIntent(TYPE_KEY)) {
                TaskPin.TYPE_CODER -> R.string.task_type_coder
                TaskPin.TYPE_TREASURE -> R.string.task_type_treasure
                else -> R.string.task_type_golddigger
            }
        )
        // Loading and error are fixed to false because all the data is already in the intent.
        showResultHeader(false, false, getIntExtraFromIntent(POINTS_KEY))

        // A missing array becomes empty, and an empty latitudes array means no markers.
        val latitudes = intent.getDoubleArrayExtra(LATITUDES_KEY) ?: DoubleArray(0)
        val longitudes = intent.getDoubleArrayExtra(LONGITUDES_KEY) ?: DoubleArray(0)
        val points = intent.getIntArrayExtra(POINTS_PER_TASK_KEY) ?: IntArray(0)
        // The indices come from latitudes, so longitudes and points must be at least as long, or
        // the lookup throws ArrayIndexOutOfBoundsException. A task with 0 points gets the missed
        // pin and a positive one the done pin. For the title, a value of 3 is passed both as the
        // plural quantity and as the format argument.
        val markers = latitudes.indices.map { i ->
            markerAt(
                this,
                latitudes[i],
                longitudes[i],
                if (points[i] > 0) R.drawable.ic_pin_result_done else R.drawable.ic_pin_result_missed,
                resources.getQuantityString(R.plurals.points, points[i], points[i])
            )
        }
        // The second argument is the first task's position, or null when there are no tasks.
        showMarkers(markers, latitudes.firstOrNull()?.let { LatLng(it, longitudes[0]) })
    }

    companion object {

        private const val TYPE_KEY = "type_key"
        private const val POINTS_KEY = "points_key"
        private const val LATITUDES_KEY = "latitudes_key"
        private const val LONGITUDES_KEY = "longitudes_key"
        private const val POINTS_PER_TASK_KEY = "points_per_task_key"

        /**
         * type is the task's pin type (TaskPin.TYPE_CODER, TYPE_TREASURE or TYPE_GOLDDIGGER);
         * the arrays hold one entry per task.
         */
        fun open(
            context: Context,
            type: Int,
            points: Int,
            latitudes: DoubleArray,
            longitudes: DoubleArray,
            pointsPerTask: IntArray
        ) {
            // Extras are written under the same keys that onCreate reads. The three arrays are
            // matched by index, one entry per task.
            context.startActivity(
                Intent(context, SimpleMapResultActivity::class.java)
                    .putExtra(TYPE_KEY, type)
                    .putExtra(POINTS_KEY, points)
                    .putExtra(LATITUDES_KEY, latitudes)
                    .putExtra(LONGITUDES_KEY, longitudes)
                    .putExtra(POINTS_PER_TASK_KEY, pointsPerTask)
            )
        }
    }
}
