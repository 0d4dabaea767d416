/*
 * Declares the UiView helpers a screen holds and one handler for UiEvent.
 */
package com.privevan.common.base

import com.privevan.common.UiEvent
import com.privevan.common.UiView

interface ListensForUiEvents {
    val uiViews: List<UiView<*>>
    fun onUiEvent(event: UiEvent)
}
