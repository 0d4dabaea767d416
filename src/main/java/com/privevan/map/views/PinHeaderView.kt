/*
 * Inflates the pin header layout into itself and fills it from a Pin through setPin. The Pin sets
 * the icon, a feedback button, a type label and a points line. The test-team flag picks the
 * button's colour and icon and decides whether the pin id is shown. Each Pin subtype picks its own
 * strings, and a pin of any other type throws IllegalArgumentException. Child views are looked up
 * lazily, so the lookups happen after the layout has been inflated in init.
 */
package com.privevan.map.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.privevan.R
import com.privevan.common.Pin
import com.privevan.data.db.SprinterTask
import com.privevan.map.data.CoderTaskPin
import com.privevan.map.data.TaskPin
import com.privevan.ui.tasks.golddigger.data.GoldDiggerPin

class PinHeaderView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val taskIconView: ImageView by lazy { this.findViewById<ImageView>(R.id.pin_icon) }
    private val taskTypeView: TextView by lazy { this.findViewById<TextView>(R.id.type) }
    private val pointsView: TextView by lazy { this.findViewById<TextView>(R.id.points) }
    private val cantFindButton: TextView by lazy { this.findViewById<TextView>(R.id.cant_find_button) }

    init {
        inflate(getContext(), R.layout.view_pin_header, this)
    }

    fun setPin(pin: Pin, isTestTeam: Boolean, showFeedbackButton: Boolean) {
        taskIconView.setImageDrawable(with(GoogleMapsMarkerExtensions) { pin.createPinDrawable(taskIconView.context) })
        // The listener gets the same flag and pin, so tapping the button reflects this call's pin.
        cantFindButton.setOnClickListener(CantFindClickListener(isTestTeam, pin))
        // GONE rather than INVISIBLE, so a hidden button takes no space in the header.
        cantFindButton.visibility = if (showFeedbackButton) View.VISIBLE else View.GONE
        cantFindButton.setTextColor(
                resources.getColor(
                        if (isTestTeam) {
                            R.color.alert_red
                        } else {
                            R.color.slate_grey
                        }
                )
        )
        val icon = if (isTestTeam) {
            R.drawable.ic_exclamation_mark_pinned_red
        } else {
            R.drawable.ic_exclamation_mark_pinned_grey
        }
        cantFindButton.setCompoundDrawablesRelativeWithIntrinsicBounds(0, icon, 0, 0)
        // For a TaskPin, type 1 gives the photo label and type 2 the question label; any other
        // type throws before any text is set.
        val pinType = this.context.getString(when (pin) {
            is TaskPin -> {
                when (pin.type) {
                    1 -> R.string.photo_task
                    2 -> R.string.question_task
                    else -> throw IllegalArgumentException("unknown pin type $pin")
                }
            }
            is SprinterTask -> R.string.sprinter
            is CoderTaskPin -> R.string.coder
            is GoldDiggerPin -> R.string.golddigger
            else -> throw IllegalArgumentException("unknown pin type $pin")
        })
        // With id 42 a test team sees the type label followed by "#42".
        val pinNumber = if (isTestTeam) "#${pin.id}" else ""
        taskTypeView.text = "$pinType $pinNumber"

        val resources = context.resources
        val pointsText = when (pin) {
            is CoderTaskPin -> {
                // The plural form is chosen by maxPoints, so a 5 to 20 range uses the form for 20.
                resources.getQuantityString(
                        R.plurals.x_to_y_points,
                        pin.maxPoints,
                        pin.minPoints,
                        pin.maxPoints
                )
            }
            is SprinterTask -> {
                val pointsMax = pin.pointsMax()
                resources.getQuantityString(
                        R.plurals.zero_to_x_points,
                        pointsMax,
                        pointsMax
                )
            }
            is GoldDiggerPin -> {
                resources.getQuantityString(
                        R.plurals.points,
                        pin.points,
                        pin.points
                )
            }
            is TaskPin -> {
                val points = pin.points
                // The first-comer bonus is shown unless the team is known not to have found the pin
                if (pin.firstcomerPoints == null || pin.foundByYourTeam == false) {
                    resources.getQuantityString(R.plurals.points, points, points)
                } else {
                    resources.getQuantityString(
                            R.plurals.x_plus_y_points, points,
                            points, pin.firstcomerPoints
                    )
                }
            }
            else -> throw IllegalArgumentException("unknown pin type $pin")
        }
        // Branches are tried in order, so a completed pin shows the completed text even if it is
        // also missing, disabled or checked in.
        val details = when {
            pin.isComplete() -> " – " + resources.getString(R.string.game_object_completed)
            pin is TaskPin && pin.isMissing ->
                " – " + resources.getString(R.string.game_object_submit_photo_points_description)
            pin is TaskPin && pin.isDisabled -> " – " + resources.getString(R.string.answer_shown_label)
            pin is TaskPin && pin.isCheckedIn ->
                " – " + resources.getString(R.string.game_object_in_progress)
            else -> ""
        }
        // A gold digger pin uses its status to pick a format string that wraps pointsText. Its
        // details suffix is not shown, and a status outside 0 to 3 throws.
        if (pin is GoldDiggerPin) {
            pointsView.text = resources.getString(
                    when (pin.status) {
                        0 -> R.string.golddigger_task_header_description_not_found
                        1 -> R.string.golddigger_task_header_description_inside
                        2 -> R.string.golddigger_task_header_description_close
                        3 -> R.string.golddigger_task_header_description_completed
                        else -> throw IllegalArgumentException("This status is unknown")
                    },
                    pointsText
            )
        } else {
            pointsView.text = "$pointsText$details"
        }
        // The new texts can change the header's size, so both a redraw and a new layout pass are
        // requested.
        invalidate()
        requestLayout()
    }
}
