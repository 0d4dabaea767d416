/*
 * Converts a Results response into a LeaderBoard model, mapping the own team and every listed team
 * with the same resources and results type.
 */
package com.privevan.ui.results.data.entities

import android.content.res.Resources
import com.privevan.api.results.struct.Results
import com.privevan.ui.results.data.ResultsType

data class LeaderBoard(
    val myTeam: TeamPosition?,
    val teams: List<TeamPosition>,
    val hasMorePages: Boolean
)

@Suppress("UnnecessaryVariable")
fun Results.toLeaderboard(resources: Resources, resultsType: ResultsType): LeaderBoard {
    val myTeam = myTeam?.toTeamPosition(resources, resultsType)
    val teams = teams.map { it.toTeamPosition(resources, resultsType) }
    /**
     * More pages are expected only when fullPg is exactly false; a null fullPg counts as no more
     * pages.
     */
    val hasMorePages = fullPg == false

    return LeaderBoard(myTeam, teams, hasMorePages)
}
