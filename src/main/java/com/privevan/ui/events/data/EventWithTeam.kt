package com.privevan.ui.events.data

import com.privevan.common.utils.CorrectTime

/**
 * An event together with the user's team in it; team is null when the user has none.
 */
data class EventWithTeam(
    val event: Event,
    val team: Team?
) {
    /**
     * Seconds until the team's state next changes by the clock: the race start while on INTRO,
     * the end of play while on MAP. Null when no such moment is known.
     */
    val remainingSeconds: Long?
        get() {
            val now = CorrectTime.currentSecs()
            return when (team?.eventState) {
                EventState.INTRO -> if (event.settings.isRace) (event.startTime - now).toLong() else null
                EventState.MAP -> (team.endTime ?: if (event.settings.isRace) event.endTime else null)
                    ?.let { (it - now).toLong() }
                else -> null
            }
        }
}
