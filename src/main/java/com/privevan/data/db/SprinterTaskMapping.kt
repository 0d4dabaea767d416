package com.privevan.data.db

import com.privevan.api.pacman.struct.Game

/**
 * A sprinter game from the server, with its dots.
 */
fun Game.toSprinterTask(): SprinterTask = SprinterTask(
    id = id,
    isFinished = finished == true,
    durationSeconds = gameTime ?: 0,
    latitude = location?.latitude ?: 0f,
    longitude = location?.longitude ?: 0f,
    points = points ?: 0,
    pointsPerDot = pointsPerLocation ?: 0,
    startTimeSeconds = startTime,
    radius = radius ?: 0
).also { task ->
    task.dots = locations.map { dot ->
        SprinterDot(dot.id, id, dot.location?.latitude ?: 0f, dot.location?.longitude ?: 0f, dot.visited == true)
    }
}
