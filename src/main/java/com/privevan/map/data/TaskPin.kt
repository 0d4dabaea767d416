package com.privevan.map.data

import android.location.Location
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
     * Unlike canPlay(Location), this also rejects disabled pins.
     */
    fun canPlay(): Boolean {
        return !isCompleted && isCheckedIn && !isDisabled
    }

    override fun isComplete(): Boolean {
        // && binds tighter than ||, so a pin is complete when completed, or when missing and
        // checked in.
        return isCompleted || isMissing && isCheckedIn
    }

    /**
     * userLocation is unused. Only isClose compares distance.
     */
    override fun canPlay(userLocation: Location): Boolean {
        return !isCompleted && isCheckedIn
    }

    override val iconRes: Int
        get() = 0

    override fun isClose(userLocation: Location): Boolean {
        return userLocation.isWithin(location, radius)
    }

    /**
     * Type codes are not contiguous: 1 to 8, then 101, 102 and 1000.
     */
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
