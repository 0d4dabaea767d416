package com.privevan.main.dialogs

import java.io.Serializable

/**
 * canDismiss: the dialog may simply be closed (the game is still on); endTime: the team's end time
 * the dialog was opened for.
 */
data class DialogState(val canDismiss: Boolean, val endTime: Int) : Serializable
