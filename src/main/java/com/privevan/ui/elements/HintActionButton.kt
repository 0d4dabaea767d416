package com.privevan.ui.elements

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import com.privevan.R

/**
 * The light bulb that opens the hints of a task: lit while the task's hint is unused, dim once
 * it is used, hidden where the event has no hints (null).
 */
class HintActionButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatImageView(context, attrs) {

    fun refresh(isHintUsed: Boolean?) {
        visibility = if (isHintUsed == null) View.GONE else View.VISIBLE
        setImageResource(if (isHintUsed == true) R.drawable.ic_hint_light_bulb_inactive else R.drawable.ic_hint_light_bulb_active)
    }
}
