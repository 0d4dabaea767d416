package com.privevan.ui.results.tabs.teamresult

import android.view.View
import com.privevan.App

/**
 * The team result's "back to the event list" button: leaves the game for the games menu.
 */
object BackToEventListClickListener : View.OnClickListener {
    override fun onClick(view: View) {
        App.openGameSelectionMenu()
    }
}
