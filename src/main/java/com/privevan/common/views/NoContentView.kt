/*
 * Shows an empty-state panel with an image, a title and a subtitle, filled from XML attributes at
 * inflation or later at runtime. The layout is inflated and its three children are looked up in
 * init, so setResources works at any time after construction.
 */
package com.privevan.common.views

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout

import com.privevan.R

class NoContentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    private val title: TextView
    private val subtitle: TextView
    private val image: ImageView

    init {
        inflate(context, R.layout.view_no_content, this)
        title = findViewById(R.id.title)
        subtitle = findViewById(com.privevan.virtual.R.id.subtitle)
        image = findViewById(R.id.image)

        // Styleable indices: 0 = image, 1 = subtitle, 2 = title
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.NoContentView)
        // Unset attributes return null, which leaves the image blank and the texts empty.
        image.setImageDrawable(typedArray.getDrawable(0))
        title.text = typedArray.getString(2)
        subtitle.text = typedArray.getString(1)
        // Returns the TypedArray to the shared pool, so it must not be read after this call.
        typedArray.recycle()
    }

    /**
     * Replaces whatever the XML attributes set. The two text setters throw
     * Resources.NotFoundException for an unknown string id.
     */
    fun setResources(@DrawableRes imageResId: Int, @StringRes titleResId: Int, @StringRes subtitleResId: Int) {
        image.setImageResource(imageResId)
        title.setText(titleResId)
        subtitle.setText(subtitleResId)
    }
}
