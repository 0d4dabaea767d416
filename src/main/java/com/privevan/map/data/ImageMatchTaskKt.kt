/*
 * Maps server image-match items into ImageMatchTask values, looking up the current event's hint
 * setting through the app's game storage.
 */
@file:JvmName("ImageMatchTaskKt")

package com.privevan.map.data

import com.privevan.App
import com.privevan.api.objects.struct.ItemImageMatch

/**
 * isHintUsed is null whenever the event disables hints; the panorama is stored as a JSON string,
 * and only the medium URL of the proposed image is kept.
 */
fun ItemImageMatch.toTask(): ImageMatchTask =
    ImageMatchTask(
        id = id,
        points = points,
        selectedAnswer = answer,
        link = link,
        correctAnswer = correctAnswer,
        isHintUsed = if (App.gameComponent().gameStorage().eventWithTeam.event.settings.hasHints) wasHintUsed else null,
        isGivenUp = isGivenUp,
        imageIds = images,
        streetViewPanorama = panoramaData?.toJSON()?.toString(),
        proposedImageUrl = newImage?.medium
    )
