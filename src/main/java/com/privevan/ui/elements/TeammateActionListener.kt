package com.privevan.ui.elements

/**
 * What the teammate menu can do to a team.
 */
interface TeammateActionListener {
    fun assignCaptain(userId: Int)
    fun removeTeamMember(userId: Int)
    fun leaveTeam()
}
