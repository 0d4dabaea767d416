/*
 * Maps a results Team to a TeamPosition display model. The ResultsType decides whether the raw
 * points value is shown as points, as a formatted duration or as a formatted completion date.
 */
package com.privevan.ui.results.data.entities

import android.content.res.Resources
import com.privevan.api.results.struct.Team
import com.privevan.common.Dates
import com.privevan.ui.results.data.ResultsType

data class TeamPosition(
    val id: Int,
    val title: String,
    val place: Int,
    val pointsTotal: Int?,
    val imageUrl: String?,
    val duration: String?,
    val disqualified: Boolean
)

fun Team.toTeamPosition(resources: Resources, resultsType: ResultsType): TeamPosition {
    val id = team.id
    val title = team.title
    val place = place
    /**
     * The time-based types hide points because their points field holds time data; all other types
     * keep the raw value.
     */
    val points = when (resultsType) {
        ResultsType.ELAPSED_TIME -> null
        ResultsType.COMPLETED_DATE -> null
        else -> points
    }
    val imageUrl = team.image.small
    val duration = duration
    // For time-based results the raw points value holds the elapsed time or the completion timestamp
    val elapsedTime = when (resultsType) {
        ResultsType.ELAPSED_TIME -> Dates.formatFullDuration(resources, this.points.toLong())
        // For extended-time points, a missing or zero duration gives no text, while any other
        // value is formatted; base-time points fall to the null branch.
        ResultsType.POINTS_EXTENDED_TIME -> if (duration == null || duration == 0) null else Dates.formatFullDuration(resources, duration.toLong())
        ResultsType.COMPLETED_DATE -> {
            Dates.formatDateTime(resources, this.points, "d. MMM HH:mm")
        }
        else -> null
    }
    val disqualified = disqualified

    /**
     * The duration slot receives the formatted text elapsedTime, not the team's raw duration
     * number.
     */
    return TeamPosition(id, title, place, points, imageUrl, elapsedTime, disqualified)
}
