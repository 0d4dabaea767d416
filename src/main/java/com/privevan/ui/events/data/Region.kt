package com.privevan.ui.events.data

import com.privevan.api.privevan.struct.Coordinates
import com.privevan.ui.tasks.groupie.data.Image

/**
 * The event's area: its name, its map image and its centre.
 */
data class Region(
    val region: String?,
    val image: Image?,
    val regionCenter: Coordinates?
)
