package com.privevan.map.data

import com.privevan.R
import com.privevan.common.Pin
import com.privevan.data.db.SprinterDot

/**
 * Pin object that represents a sprinter dot on the map
 */
class DotPin(private val dot: SprinterDot) : Pin(dot.id, dot.latitude, dot.longitude, 0) {
    override fun isComplete(): Boolean = dot.isVisited
    /**
     * Anchors the icon at its center, so the diamond sits right on the dot's coordinate.
     */
    override fun anchor(): Pair<Float, Float> = Pair(0.5f, 0.5f)
    override val iconRes: Int get() = R.drawable.ic_diamond
}
