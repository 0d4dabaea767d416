/*
 * Forwards a tap on one image view to the activity's view model, naming the image given at
 * construction.
 */
package com.privevan.ui.tasks.pindetails

import android.view.View

import com.privevan.ui.tasks.pindetails.data.TaskImage

internal class ImageItemClickListener(
    private val activity: ImageMatchStreetViewActivity,
    private val image: TaskImage
) : View.OnClickListener {

    override fun onClick(view: View?) {
        activity.vm.onImageClicked(image)
    }
}
