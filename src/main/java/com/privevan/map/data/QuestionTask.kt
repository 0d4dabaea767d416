/*
 * Holds one question item's state as plain values, including the chosen and correct answers, hint
 * use and panorama data.
 */
package com.privevan.map.data

data class QuestionTask(
        val id: Int,
        val points: Int,
        val selectedAnswer: Int?,
        val link: String,
        val correctAnswer: Int?,
        val question: String?,
        val isHintUsed: Boolean?,
        val isGivenUp: Boolean,
        val streetViewPanorama: String?,
        val proposedImageUrl: String?
)
