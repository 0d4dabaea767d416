package com.privevan.ui.events.data

import com.privevan.ui.tasks.groupie.data.Image
import com.privevan.user.data.User

/**
 * A short view of a team, as shown for recommending teams.
 */
data class TeamInfoLight(
    val teamId: Int,
    val eventId: Int,
    val title: String,
    val captain: User,
    val users: List<User>,
    val image: Image
) {
    /**
     * The captain first, then the other users.
     */
    val players: List<User>
        get() = listOf(captain) + users.filter { it.id != captain.id }
}
