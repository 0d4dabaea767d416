package com.privevan.ui.teams

/**
 * What a team row shows beside its members: the invite link, pending invites and the user's
 * rights over the title and image.
 */
data class TeamMisc(
    val inviteLink: String,
    val invites: List<String>,
    val canChangeTitle: Boolean,
    val canChangeImage: Boolean
)
