package com.privevan.ui.rules.list

import android.view.View
import com.privevan.ui.image.ViewImageActivity

/**
 * Opens the rules image in the image viewer.
 */
class ImageClickListener(private val item: Item.ImageItem) : View.OnClickListener {
    override fun onClick(view: View) {
        ViewImageActivity.open(view.context, item.image.original, item.image.large)
    }
}
