/*
 * Treasure map pin with a fixed closed-box icon that never reports itself complete.
 */
package com.privevan.ui.tasks.treasure.treasureHunt

import com.privevan.R
import com.privevan.common.Pin

class TreasurePin(
    override val id: Int,
    override val latitude: Float,
    override val longitude: Float
) : Pin(id, latitude, longitude, 0) {
    /**
     * Half on both axes, so the icon sits centred on the pin's coordinate.
     */
    override fun anchor() = Pair(0.5f, 0.5f)

    override val iconRes =  R.drawable.treasure_box_closed

    override fun isComplete() = false
}
