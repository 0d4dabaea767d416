package com.privevan.ui.feedback

import com.privevan.api.privevan.struct.Coordinates

/**
 * A tester's report on a task (Objects__SubmitFeedback); picTmpId is the uploaded photo, if any.
 */
data class TesterFeedback(
    val objectId: Int,
    val comment: String,
    val coordinates: Coordinates?,
    val difficulty: Int?,
    val isBadSignal: Boolean,
    val operatorName: String,
    val signalStrength: Int,
    val picTmpId: Int? = null
)
