/*
 * Models a sprinter game as a map Pin whose icon, playability and maximum score follow from its
 * start time, finished flag and dots.
 */
package com.privevan.data.db

import android.location.Location

import com.privevan.R
import com.privevan.common.Pin
import com.privevan.location.isWithin

data class SprinterTask (
    override val id: Int,
    val isFinished: Boolean,
    val durationSeconds: Int,
    override val latitude: Float,
    override val longitude: Float,
    override val points: Int,
    val pointsPerDot: Int,
    val startTimeSeconds: Int?,
    val radius:Int
): Pin(id, latitude, longitude, points) {
    /**
     * This is declared outside the constructor, so dots are excluded from equals, hashCode and
     * copy and must be set after construction.
     */
    var dots = listOf<SprinterDot>()

    /**
     * The finished check comes first, so a game that was started and then finished shows the
     * completed icon.
     */
    override val iconRes get() = when {
        isComplete() -> R.drawable.ic_pin_sprinter_pinned_completed
        hasPlayed() -> R.drawable.ic_pin_sprinter_pinned_visited
        else -> R.drawable.ic_pin_sprinter_pinned_unvisited
    }

    /**
     * With radius 50 and a user 300 away, a finished game is playable through the second clause,
     * while an unfinished one is not.
     */
    override fun canPlay(userLocation: Location): Boolean =
        userLocation.isWithin(location, radius) ||
        (isComplete() && isCloseToPlayAgain(userLocation))
    
    private fun isCloseToPlayAgain(userLocation: Location) =
        userLocation.isWithin(location, 1000)

    override fun isComplete(): Boolean = isFinished

    /**
     * A game counts as played once it has been started.
     */
    fun hasPlayed() = startTimeSeconds != null

    fun isBeingPlayedNow() = startTimeSeconds != null && !isFinished

    /**
     * For example, 8 dots at 10 points each give 80, and with no dots set the result is 0.
     */
    fun pointsMax() = dots.size * pointsPerDot
}
