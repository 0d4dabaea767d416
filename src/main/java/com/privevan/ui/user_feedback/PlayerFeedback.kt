package com.privevan.ui.user_feedback

import com.privevan.api.privevan.struct.Coordinates

/**
 * A player's feedback on a task (Objects__SavePlayerFeedback); picTmpId is the uploaded photo, if
 * any.
 */
data class PlayerFeedback(
    val objectId: Int,
    val comment: String,
    val options: List<Int>,
    val coordinates: Coordinates?,
    val exifCoordinates: Coordinates?,
    val picTmpId: Int? = null
)
