package com.privevan.ui.tasks.gspot

import com.privevan.api.hotcold.struct.Point

/**
 * How a point's reading changed since the previous one: a higher score means the team came
 * closer (hotter), a lower one that it went away (colder).
 */
enum class HotCold {
    UNKNOWN, HOTTER, COLDER, SAME, FOUND;

    companion object {
        fun of(previous: Point?, current: Point): HotCold {
            val now = current.currentScore
            val before = previous?.currentScore
            return when {
                current.isCompleted == true -> FOUND
                now == null || before == null -> UNKNOWN
                now > before -> HOTTER
                now < before -> COLDER
                else -> SAME
            }
        }
    }
}
