package com.privevan.ui.events.data

import com.privevan.api.privevan.struct.Image
import com.privevan.api.privevan.struct.Video

/**
 * What the intro screen shows before the game starts.
 */
data class IntroData(
    val visualizationType: Int,
    val animation: String?,
    val startImage: Image?,
    val startVideo: Video?
)
