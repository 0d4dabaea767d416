package com.privevan.ui.results.data.entities

import com.privevan.api.results.struct.Task

/**
 * A team's place and points, with its score per task type.
 */
data class TeamResult(
    val teamPosition: TeamPosition,
    val taskScores: List<Task>
)
