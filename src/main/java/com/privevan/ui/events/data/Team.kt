/*
 * Holds one team's event state as an immutable value: identity, timing, membership, invite details
 * and permission flags, with the full player list derived from members and captain.
 */
package com.privevan.ui.events.data

import com.privevan.ui.tasks.groupie.data.Image
import com.privevan.user.data.User

/**
 * As a data class, equals, hashCode and copy use only constructor properties, so the derived
 * players list is excluded.
 */
data class Team(
    val id: Int,
    val name: String,
    val image: Image,
    val isTestTeam: Boolean,
    val eventState: EventState,
    val shouldTrackTeam: Boolean,
    val isStarted: Boolean,
    val isPaused: Boolean,
    val startTime: Int?,
    val remainingTime: Long?,
    val endTime: Int?,
    val extendedTimeCounter: Int,
    val maxPlayers: Int,

    val captain: User,
    val members: List<User>,
    val invites: List<String>,
    val inviteLink: String,
    val inviteCode: String?,
    val inviteText: String?,

    // Permissions
    val canAddContent: Boolean,
    val canInvite: Boolean,
    val canChangeImage: Boolean,
    val canChangeTitle: Boolean,
    val canJoinAnotherTeam: Boolean,
    val canLeaveTeam: Boolean,
    val canEditMembers: Boolean,
    val canEnd: Boolean,
    val canExtendTime: Boolean,
    val canStartOrPause: Boolean,
    val canPause: Boolean
) {
    /**
     * Builds a new list on each access with the captain appended last, e.g. members [A, B] and
     * captain C give [A, B, C].
     */
    val players: List<User>
        get() = members + captain
}
