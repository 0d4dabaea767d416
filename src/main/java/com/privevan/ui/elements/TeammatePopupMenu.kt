package com.privevan.ui.elements

import android.app.Activity
import android.view.Menu
import android.view.View
import android.widget.PopupMenu
import com.privevan.R
import com.privevan.preferences.Preferences

/**
 * The menu of a teammate row: on the user's own row it offers leaving the team, on another
 * player's row making them captain or removing them, each only where the team allows it.
 */
class TeammatePopupMenu(
    private val activity: Activity,
    private val anchor: View,
    private val listener: TeammateActionListener
) {
    private var popup: PopupMenu? = null

    fun showMenu(userId: Int, canLeave: Boolean, canEditMembers: Boolean) {
        popup?.dismiss()
        val menu = PopupMenu(activity, anchor)
        if (userId == Preferences.userId) {
            if (canLeave) menu.menu.add(Menu.NONE, ID_LEAVE, Menu.NONE, R.string.teammate_menu_leave)
        } else if (canEditMembers) {
            menu.menu.add(Menu.NONE, ID_CAPTAIN, Menu.NONE, R.string.teammate_menu_make_captain)
            menu.menu.add(Menu.NONE, ID_REMOVE, Menu.NONE, R.string.teammate_menu_remove)
        }
        if (!menu.menu.hasVisibleItems()) return
        menu.setOnMenuItemClickListener {
            when (it.itemId) {
                ID_LEAVE -> listener.leaveTeam()
                ID_CAPTAIN -> listener.assignCaptain(userId)
                ID_REMOVE -> listener.removeTeamMember(userId)
            }
            true
        }
        popup = menu
        menu.show()
    }

    fun onDestroy() {
        popup?.dismiss()
        popup = null
    }

    companion object {
        private const val ID_LEAVE = 1
        private const val ID_CAPTAIN = 2
        private const val ID_REMOVE = 3
    }
}
