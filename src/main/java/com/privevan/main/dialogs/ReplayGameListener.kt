/*
 * Callbacks the host activity implements for replay clicks and dialog detachment.
 */
package com.privevan.main.dialogs

interface ReplayGameListener {
    fun onClickReplay()
    fun onReplayDialogDetached()
}
