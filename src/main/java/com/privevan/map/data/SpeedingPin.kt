/*
 * Map pin for a recorded speed reading that is never complete; its icon shows whether the speed
 * went over the limit.
 */
package com.privevan.map.data

import com.privevan.R
import com.privevan.common.Pin

data class SpeedingPin(
        @Transient override val latitude: Float,
        @Transient override val longitude: Float,
        var speed: Float,
        var speedLimit: Int,
        var ts: Int? = null,
        @Transient override val id: Int
) : Pin(id, latitude, longitude, 0) {

    override fun isComplete(): Boolean = false

    override val iconRes: Int get() {
        // Speed is truncated first, so a speed of 50.9 against a limit of 50 stays green.
        return if (speedLimit < speed.toInt()) R.drawable.ic_speeding_red else R.drawable.ic_speeding_green
    }
}
