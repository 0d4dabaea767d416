package com.privevan.ui.events.eventdetails

/**
 * A screen that hosts JoinGameWithCodeDialog and takes the code it was given.
 */
interface JoinGameListener {
    fun onCodeEntered(code: String)
}
