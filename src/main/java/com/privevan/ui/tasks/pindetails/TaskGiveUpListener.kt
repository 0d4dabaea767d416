package com.privevan.ui.tasks.pindetails

/**
 * Implemented by the activity that shows TaskGiveUpDialog.
 */
interface TaskGiveUpListener {
    fun onGiveUp()
}
