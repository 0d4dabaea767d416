package com.privevan.map.data

import com.privevan.api.objects.struct.Item
import com.privevan.api.objects.struct.ItemImageMatch
import com.privevan.api.objects.struct.ItemQuestion

/**
 * Only ItemImageMatch and ItemQuestion are mapped; any other Item subtype throws. needsPhoto &&
 * isCheckedIn binds before ||, so a photo task counts as answered once checked in.
 */
fun Item.toPin(
    hasTracking: Boolean,
    fromResults: Boolean
) = TaskPin(
    id = id,
    latitude = coordinates.latitude,
    longitude = coordinates.longitude,
    pointsForTask = points,
    radius = radius,
    type = type,
    difficulty = difficulty,
    pointsFirst = firstcomer?.points,
    isFirstComer = if (firstcomer?.isFound == true) firstcomer.yourTeam else null,
    isAnswered = isAnswered || needsPhoto && isCheckedIn,
    accuracy = if (hasTracking) isCheckedIn else true,
    accuracyName = checkInUser?.name,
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
    isGivenUp = isGivenUp,
    needsCheckIn = false,
    needsPhoto = needsPhoto
)

/**
 * Null means "no verdict shown": always outside results, and also for given-up tasks or those
 * without a correct answer. In results, answer 2 against correctAnswer 2 gives true, and 3 gives
 * false.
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
    // hadNoTask wins over the given-up and missing-answer cases.
    if (hadNoTask) {
        true
    } else if (isGivenUp || correctAnswer == null) {
        null
    } else {
        answer == correctAnswer
    }
}
