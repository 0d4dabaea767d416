package com.privevan.ui.tasks.detective

import com.privevan.R
import com.privevan.common.Pin

/**
 * A detective clue on the map; it is collected within radius metres of its place.
 */
data class CluePin(
    override val id: Int,
    override val latitude: Float,
    override val longitude: Float,
    override val points: Int,
    val radius: Int,
    val isCollected: Boolean
) : Pin(id, latitude, longitude, points) {

    override val iconRes: Int
        get() = if (isCollected) R.drawable.ic_pin_clue_collected else R.drawable.ic_pin_clue

    override fun isComplete(): Boolean = isCollected
}
