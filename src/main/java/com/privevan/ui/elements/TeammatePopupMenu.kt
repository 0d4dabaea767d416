package com.privevan.ui.elements

import android.app.Activity
import android.view.View

import androidx.appcompat.widget.PopupMenu

import com.privevan.R
import com.privevan.preferences.Preferences

/**
 * The menu of a team member's row. The user's own row offers leaving (when the team allows it);
 * another member's row offers making them captain and removing them (when the user may edit the
 * members). A row with nothing to offer shows no menu.
 */
class TeammatePopupMenu(
    private val activity: Activity,
    private val anchor: View,
    private val listener: TeammateActionListener
) {

    private var menu: PopupMenu? = null

    fun showMenu(userId: Int, canLeave: Boolean, canEditMembers: Boolean) {
        val actions = actionsFor(userId == Preferences.userId, canLeave, canEditMembers)
        if (actions.isEmpty()) return
        menu?.dismiss()
        menu = PopupMenu(activity, anchor).apply {
            actions.forEach { menu.add(0, it, 0, it) }
            setOnMenuItemClickListener { item ->
                when (item.itemId) {
                    R.string.team_make_captain -> listener.assignCaptain(userId)
                    R.string.team_remove_member -> listener.removeTeamMember(userId)
                    R.string.team_leave -> listener.leaveTeam()
                }
                true
            }
            show()
        }
    }

    fun onDestroy() {
        menu?.dismiss()
        menu = null
    }

    companion object {
        /** The menu's entries, as their title strings, for the user's own row or another's. */
        fun actionsFor(isMe: Boolean, canLeave: Boolean, canEditMembers: Boolean): List<Int> = when {
            isMe -> if (canLeave) listOf(R.string.team_leave) else emptyList()
            canEditMembers -> listOf(R.string.team_make_captain, R.string.team_remove_member)
            else -> emptyList()
        }
    }
}
