package com.privevan.ui.elements

/**
 * What a teammate's menu can do; TeammatePopupMenu offers only what the user's role allows.
 */
interface TeammateActionListener {
    fun assignCaptain(userId: Int)
    fun removeTeamMember(userId: Int)
    fun leaveTeam()
}
