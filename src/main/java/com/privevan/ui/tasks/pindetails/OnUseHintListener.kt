package com.privevan.ui.tasks.pindetails

/**
 * Implemented by the activity that shows HintInfoDialog.
 */
interface OnUseHintListener {
    fun onUseHintClicked()
}
