/*
 * Sets every part of one photo slot view in a single call, so it can be rerun after any change of
 * check-in, progress or image. Enabled state and the progress bar follow isCheckedIn and
 * uploadProgress, and what is displayed follows the first of imageUrl and uri that is not null.
 */
package com.privevan.ui.elements

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.bumptech.glide.Glide
import com.privevan.R
import java.io.File

/**
 * Binds one photo slot (layout view_upload_image): the photo already on the server (imageUrl),
 * else the picked file with "remove" and "change", else "add". uploadProgress is the upload's
 * percentage: 0 before it starts, Int.MIN_VALUE after a failure.
 */
object UploadImageViewTool {

    fun refresh(view: View, isCheckedIn: Boolean, uploadProgress: Int, uri: File?, imageUrl: String?) {
        val preview = view.findViewById<ImageView>(R.id.upload_image_preview)
        val add = view.findViewById<TextView>(com.privevan.virtual.R.id.add_image_button)
        val change = view.findViewById<TextView>(com.privevan.virtual.R.id.change_image_button)
        val progress = view.findViewById<ProgressBar>(R.id.upload_progress)
        // Only 1 to 99 counts as uploading, so 0 (not started), 100 and Int.MIN_VALUE (failed) all
        // leave the buttons usable and the bar hidden.
        val uploading = uploadProgress in 1..99
        view.isEnabled = isCheckedIn
        add.isEnabled = isCheckedIn && !uploading
        change.isEnabled = isCheckedIn && !uploading
        progress.visibility = if (uploading) View.VISIBLE else View.GONE
        // Clamping keeps the failure value out of the bar: Int.MIN_VALUE shows as 0.
        progress.progress = uploadProgress.coerceIn(0, 100)
        when {
            imageUrl != null -> {
                preview.visibility = View.VISIBLE
                Glide.with(view).load(imageUrl).into(preview)
                add.visibility = View.GONE
                change.visibility = View.GONE
            }
            uri != null -> {
                preview.visibility = View.VISIBLE
                Glide.with(view).load(uri).into(preview)
                add.visibility = View.VISIBLE
                // With a picked file, the add button's text is switched to the remove-photo
                // string, so one view serves both roles.
                add.setText(R.string.remove_photo)
                change.visibility = View.VISIBLE
            }
            else -> {
                preview.visibility = View.GONE
                Glide.with(view).clear(preview)
                add.visibility = View.VISIBLE
                add.setText(R.string.add_photo)
                change.visibility = View.GONE
            }
        }
    }
}
