package com.privevan.map.data

import com.privevan.R
import com.privevan.common.Pin

/**
 * A coder task on the map: solved with the code its place shows (qrData), for minPoints to
 * maxPoints; points are those earned once completed.
 */
data class CoderTaskPin(
    override val id: Int,
    override val latitude: Float,
    override val longitude: Float,
    override val points: Int,
    val completed: Boolean,
    val minPoints: Int,
    val maxPoints: Int,
    val title: String?,
    val infoTitle: String?,
    val infoText: String?,
    val qrData: String?
) : Pin(id, latitude, longitude, points) {

    override val iconRes: Int
        get() = if (completed) R.drawable.ic_pin_coder_completed else R.drawable.ic_pin_coder

    override fun isComplete(): Boolean = completed
}
