/*
 * Converts an ItemQuestion into a flat QuestionTask.
 */
@file:JvmName("QuestionTaskKt")

package com.privevan.map.data

import com.privevan.App
import com.privevan.api.objects.struct.ItemQuestion

fun ItemQuestion.toTask(): QuestionTask {
    // Hint use is kept only when the current event's settings allow hints; otherwise it is null.
    val hintUsed = if (App.gameComponent().gameStorage().getEventWithTeam().event.settings.hasHints) wasHintUsed else null
    val streetViewPanorama = panoramaData?.toJSON()?.toString()
    return QuestionTask(id, points, answer, link, correctAnswer, question, hintUsed, isGivenUp, streetViewPanorama, newImage?.medium)
}
