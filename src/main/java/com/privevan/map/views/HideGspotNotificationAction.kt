package com.privevan.map.views

import androidx.constraintlayout.widget.ConstraintSet
import com.privevan.R
import io.reactivex.functions.Action

/**
 * Ends the wide G-spot notification that GspotWideNotificationRunnable showed: the G-spot button
 * gets its normal size back and the button list its place under the top of the controls.
 */
internal class HideGspotNotificationAction(
    private val runnable: GspotWideNotificationRunnable,
    private val normalSize: Int
) : Action {

    override fun run() {
        val controls = runnable.controlsViewContainer
        controls.gspotButton.layoutParams.width = normalSize
        controls.gspotButton.layoutParams.height = normalSize
        val constraintSet = ConstraintSet()
        constraintSet.clone(controls.container)
        constraintSet.connect(R.id.map_button_list, ConstraintSet.TOP, R.id.map_controls_view, ConstraintSet.TOP, 0)
        constraintSet.applyTo(controls.container)
        controls.hideNotificationSub = null
    }
}
