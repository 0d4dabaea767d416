/*
 * Runs a four-stage Street View tutorial overlay whose progress is kept in
 * Preferences.streetViewTooltipStage. setupTooltips makes taps on the button and on the tooltip
 * layer advance that stage and redraw, then draws once itself. refreshTooltips reads the stored
 * stage back each time and swaps the instruction image, text and reset-button image to match,
 * hiding the tooltip layer once the stage passes 3.
 */
package com.privevan.ui.tasks.pindetails.streetview_tooltips

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.privevan.R
import com.privevan.preferences.Preferences

object TooltipUiExtensions {

    fun setupTooltips(overlay: ConstraintLayout) {
        // each tap moves the tooltips on to the next stage
        val onClickListener: (View) -> Unit = {
            Preferences.streetViewTooltipStage++
            refreshTooltips(overlay)
        }
        overlay.findViewById<Button>(R.id.got_it_button).setOnClickListener(onClickListener)
        // The button and the whole tooltip layer share one listener, so a tap anywhere on the
        // layer advances the stage exactly as the button does.
        overlay.findViewById<ConstraintLayout>(R.id.tooltip_overlay).setOnClickListener(onClickListener)

        // enables passthrough for clicks on the map behind the tooltips overlay layer
        overlay.findViewById<View>(com.privevan.virtual.R.id.overlay).isFocusable = false
        overlay.findViewById<View>(com.privevan.virtual.R.id.overlay).isClickable = false
        // In Kotlin this literal is a Long because it exceeds Int.MAX_VALUE, and toInt keeps the
        // same 32 bits as the color int.
        overlay.setBackgroundColor(0xF0000000.toInt())

        refreshTooltips(overlay)
    }

    internal fun refreshTooltips(overlay: ConstraintLayout) {
        // The outer overlay is shown even after the last stage; only the inner tooltip_overlay is
        // hidden.
        overlay.visibility = View.VISIBLE
        val stage = Preferences.streetViewTooltipStage
        if (stage > 3) {
            overlay.findViewById<ConstraintLayout>(R.id.tooltip_overlay).visibility = View.GONE
            return
        }

        // The reset-button image is shown only on stage 3, alongside the reset instruction.
        overlay.findViewById<ImageView>(R.id.back_to_start_location_button_image).visibility =
                when {
                    stage == 3 -> View.VISIBLE
                    else -> View.GONE

                }
        overlay.findViewById<ImageView>(R.id.instruction_image).setImageResource(
                when (stage) {
                    0 -> R.drawable.ic_streetview_instruction_drag
                    1 -> R.drawable.ic_streetview_instruction_tap
                    2 -> R.drawable.ic_streetview_instruction_pinch
                    3 -> R.drawable.ic_streetview_instruction_reset
                    else -> -1
                }
        )
        overlay.findViewById<TextView>(R.id.instruction_text).setText(
                when (stage) {
                    0 -> R.string.virtual_overlay_drag
                    1 -> R.string.virtual_overlay_tap
                    2 -> R.string.virtual_overlay_pinch
                    3 -> R.string.virtual_overlay_reset
                    else -> -1
                }
        )
    }
}
