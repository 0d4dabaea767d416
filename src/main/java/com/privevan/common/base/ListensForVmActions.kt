package com.privevan.common.base

import com.privevan.common.base.viewmodel.EmitsActions

/**
 * A screen that takes the one-off actions of a view model that EmitsActions.
 */
interface ListensForVmActions {
    fun onAction(action: EmitsActions.Action)
}
