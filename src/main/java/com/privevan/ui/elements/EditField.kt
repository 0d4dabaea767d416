/*
 * Builds a vertical layout in code: a single-line edit field above an error line that starts
 * hidden. Callers read the trimmed input through enteredText and show or clear the error with
 * updateError.
 */
package com.privevan.ui.elements

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import com.privevan.R

/**
 * A text field with an error line under it; an empty error hides the line.
 */
class EditField @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val editText = AppCompatEditText(context).apply { isSingleLine = true }

    private val errorText = TextView(context).apply {
        setTextColor(ContextCompat.getColor(context, R.color.red_events))
        visibility = View.GONE
    }

    init {
        orientation = VERTICAL
        addView(editText, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(errorText, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    /**
     * A null editable reads as an empty string, and surrounding spaces are dropped, so "  ab "
     * gives "ab".
     */
    val enteredText: String
        get() = editText.text?.toString()?.trim() ?: ""

    fun updateError(error: String) {
        errorText.text = error
        errorText.visibility = if (error.isEmpty()) View.GONE else View.VISIBLE
    }

    /**
     * Enabling the layout alone does not reach its child, so the edit field is switched along with
     * it.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        editText.isEnabled = enabled
    }
}
