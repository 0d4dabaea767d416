/*
 * Shows one zoomable image per list row: bind resets the row's views, then hands the item's URI to
 * a BigImageView, and if that load fails it shows a text notice and loads the item's fallback URI
 * into a plain ImageView through Glide. Subclasses decide what closing means, and the close button
 * calls it. Holders are recycled, so bind must undo whatever state a previous item left behind.
 */
package com.privevan.ui.image.list

import android.annotation.SuppressLint
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.github.piasy.biv.indicator.progresspie.ProgressPieIndicator
import com.github.piasy.biv.loader.ImageLoader
import com.github.piasy.biv.view.BigImageView
import com.privevan.GlideApp
import com.privevan.ui.image.ViewImageActivity
import com.privevan.virtual.R

import java.io.File

abstract class Holder(
    inflater: LayoutInflater,
    parent: ViewGroup
) : RecyclerView.ViewHolder(inflater.inflate(com.privevan.R.layout.item_zoomable_image, parent, false)) {

    /**
     * Called from the close button's click listener; subclasses supply the behavior.
     */
    abstract fun close()

    private var root: View? = itemView.findViewById(R.id.root)
    private var closeButton: ImageButton? = itemView.findViewById(R.id.close_button)
    private var imageView: BigImageView? = itemView.findViewById(R.id.image_view)
    private var failLoad: TextView? = itemView.findViewById(R.id.fail_load)
    private var imageViewFallback: ImageView? = itemView.findViewById(R.id.image_view_fallback)
    private var confirmButton: View? = null

    @SuppressLint("CheckResult")
    fun bind(item: ViewImageActivity.ImageItem) {
        root?.setBackgroundResource(com.privevan.R.color.black)
        confirmButton?.visibility = View.GONE
        closeButton?.apply {
            visibility = View.VISIBLE
            setOnClickListener {
                close()
            }
        }

        failLoad?.visibility = View.INVISIBLE
        // Cancels any Glide request and image left in the fallback view by a previously bound
        // item, so a late result cannot appear over this one.
        imageViewFallback?.let { GlideApp.with(it).clear(it) }

        imageView?.apply {

            val context = context
            visibility = if (item.uri == null) View.INVISIBLE else View.VISIBLE
            // Because apply is inline, this return exits bind itself, so a row without a URI also
            // skips the progress indicator set at the end.
            if (item.uri == null) return

            setInitScaleType(2)

            showImage(Uri.parse(item.uri))

            setFailureImageInitScaleType(ImageView.ScaleType.CENTER_CROP)

            setImageLoaderCallback(object : ImageLoader.Callback {
                override fun onSuccess(image: File?) {
                    failLoad?.visibility = View.INVISIBLE
                }

                override fun onProgress(progress: Int) {}

                override fun onCacheMiss(imageType: Int, image: File?) {}

                override fun onStart() {}

                // Shows the notice and loads the item's fallback URI, with the onboarding
                // wallpaper drawable shown if that load also fails.
                override fun onFail(error: Exception?) {
                    failLoad?.visibility = View.VISIBLE
                    GlideApp.with(context!!)
                        .load(item.uriFail)
                        .error(context.getDrawable(com.privevan.R.drawable.bg_onboarding_wallpaper))
                        .into(imageViewFallback!!)
                        .waitForLayout()
                }

                override fun onCacheHit(imageType: Int, image: File?) {}

                override fun onFinish() {}
            })
        }


        // Reached only when the item has a URI.
        imageView?.setProgressIndicator(ProgressPieIndicator())
    }
}
