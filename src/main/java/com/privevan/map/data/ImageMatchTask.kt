package com.privevan.map.data

/**
 * Internal representation of server data
 */
data class ImageMatchTask(
    val id: Int,
    val points: Int,
    val selectedAnswer: Int?,
    val link: String,
    val correctAnswer: Int?,
    val isHintUsed: Boolean?,
    val isGivenUp: Boolean,
    val imageIds: List<Int>,
    val streetViewPanorama: String?,
    val proposedImageUrl: String?
)
