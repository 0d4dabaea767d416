/*
 * Builds map pins for task items and works out their state. Item.toPin copies an item's
 * coordinates, points and check-in data into a TaskPin. It fills isCorrect through the top-level
 * isCorrect function, which gives a verdict only when building from results. The pin's own methods
 * then read those flags to decide whether it counts as complete or playable, and whether a
 * location lies within its radius.
 */
package com.privevan.map.data

import android.location.Location
import com.privevan.api.objects.struct.Item
import com.privevan.api.objects.struct.ItemImageMatch
import com.privevan.api.objects.struct.ItemQuestion
import com.privevan.common.Pin
import com.privevan.location.isWithin

data class TaskPin(
        override val id: Int,
        override val latitude: Float,
        override val longitude: Float,
        override val points: Int,
        val radius: Int,
        val type: Int,
        val difficulty: Int,
        val firstcomerPoints: Int?,
        val foundByYourTeam: Boolean?,
        val isCompleted: Boolean,
        val isCorrect: Boolean?,
        val isCheckedIn: Boolean,
        val isDisabled: Boolean,
        val isDeleted: Boolean,
        val isMissing: Boolean,
        val userName: String?
) : Pin(id, latitude, longitude, points) {

    /**
     * Unlike the Location overload, this also rejects given-up items, because toPin maps isGivenUp
     * to isDisabled.
     */
    fun canPlay(): Boolean {
        return !isCompleted && isCheckedIn && !isDisabled
    }

    /**
     * Evaluated as isCompleted || (isMissing && isCheckedIn): a pin that still needs a photo
     * counts as complete only once it is checked in.
     */
    override fun isComplete(): Boolean {
        return isCompleted || isMissing && isCheckedIn
    }

    override fun canPlay(userLocation: Location): Boolean {
        return !isCompleted && isCheckedIn
    }

    override val iconRes: Int
        get() = 0

    override fun isClose(userLocation: Location): Boolean {
        return userLocation.isWithin(location, radius)
    }

    companion object {
        const val TYPE_IMAGE_MATCH = 1
        const val TYPE_QUESTION = 2
        const val TYPE_SPRINTER = 3
        const val TYPE_TREASURE = 4
        const val TYPE_DETECTIVE = 5
        const val TYPE_GSPOT = 6
        const val TYPE_CODER = 7
        const val TYPE_GOLDDIGGER = 8
        const val TYPE_CIRCLE_K = 1000
        const val TYPE_EXPERT = 101

        const val TYPE_GROUPIE = 102
        const val DIFFICULTY_EASY = 1
        const val DIFFICULTY_MEDIUM = 2
        const val DIFFICULTY_HARD = 3
    }

}

/**
 * Without tracking, every pin is treated as checked in, but isCompleted still reads the item's own
 * isCheckedIn. Items that are neither an image match nor a question throw
 * IllegalArgumentException.
 */
fun Item.toPin(
    hasTracking: Boolean,
    fromResults: Boolean
) = TaskPin(
    id = id,
    latitude = coordinates.latitude,
    longitude = coordinates.longitude,
    points = points,
    radius = radius,
    type = type,
    difficulty = difficulty,
    firstcomerPoints = firstcomer?.points,
    foundByYourTeam = if (firstcomer?.isFound == true) firstcomer.yourTeam else null,
    isCompleted = isAnswered || needsPhoto && isCheckedIn,
    isCheckedIn = if (hasTracking) isCheckedIn else true,
    userName = checkInUser?.name,
    isCorrect = when (this) {
        is ItemImageMatch -> isCorrect(
            fromResults = fromResults,
            answer = answer,
            correctAnswer = correctAnswer,
            isGivenUp = isGivenUp,
            hadNoTask = hadNoTask
        )
        is ItemQuestion -> isCorrect(
            fromResults = fromResults,
            answer = answer,
            correctAnswer = correctAnswer,
            isGivenUp = isGivenUp,
            hadNoTask = hadNoTask
        )
        else -> throw IllegalArgumentException()
    },
    isDisabled = isGivenUp,
    isDeleted = false,
    isMissing = needsPhoto
)

/**
 * Returns null outside results. An item that had no task counts as correct, and a given-up item or
 * a missing correct answer gives null. Otherwise the answers are compared, so an answer of null
 * against a correct answer of 3 gives false.
 */
fun isCorrect(
    fromResults: Boolean,
    answer: Int?,
    correctAnswer: Int?,
    isGivenUp: Boolean,
    hadNoTask: Boolean
) = if (!fromResults) {
    null
} else {
    if (hadNoTask) {
        true
    } else if (isGivenUp || correctAnswer == null) {
        null
    } else {
        answer == correctAnswer
    }
}
