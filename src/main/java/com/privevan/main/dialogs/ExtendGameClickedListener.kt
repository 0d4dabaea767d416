package com.privevan.main.dialogs

/**
 * ExtendTimeDialog casts its host activity to this type when it attaches.
 */
interface ExtendGameClickedListener {
    fun onExtendGameClicked()
    fun onSeeResultsClicked()
    fun onDialogDetached()
}
