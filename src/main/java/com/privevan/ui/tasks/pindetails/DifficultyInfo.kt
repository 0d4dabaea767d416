package com.privevan.ui.tasks.pindetails

import android.view.View
import android.widget.TextView
import com.privevan.R
import com.privevan.map.data.TaskPin

/**
 * Shows the pin's difficulty (easy, medium, hard); hides the label for any other value.
 */
fun setDifficultyInfo(pin: TaskPin, view: TextView) {
    val text = when (pin.difficulty) {
        TaskPin.DIFFICULTY_EASY -> R.string.difficulty_easy
        TaskPin.DIFFICULTY_MEDIUM -> R.string.difficulty_medium
        TaskPin.DIFFICULTY_HARD -> R.string.difficulty_hard
        else -> null
    }
    view.visibility = if (text == null) View.GONE else View.VISIBLE
    text?.let { view.setText(it) }
}
