/*
 * Shows a swipeable pager of images from a list passed in the Intent. The companion's open
 * functions turn either one URL pair or a list of Image objects into ImageItems. They then start
 * the activity with that list and a start page. onCreate reads both back and hands the list to the
 * pager adapter, whose holders can close the activity.
 */
package com.privevan.ui.image

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.github.piasy.biv.BigImageViewer
import com.github.piasy.biv.loader.glide.GlideImageLoader
import com.privevan.R
import com.privevan.common.base.activity.BaseLocalizedActivity
import com.privevan.ui.image.list.Holder
import com.privevan.ui.tasks.groupie.data.Image
import java.io.Serializable

/**
 * Full-screen images to pinch and zoom, one a page; an image that fails to load shows its
 * fallback (a smaller size of it) and a note.
 */
class ViewImageActivity : BaseLocalizedActivity() {

    /**
     * uri is the image to show, uriFail the one shown when it cannot be loaded.
     */
    data class ImageItem(val uri: String?, val uriFail: String?) : Serializable

    override fun onCreate(savedInstanceState: Bundle?) {
        // BigImageViewer is initialized before the layout is inflated, so the image views in it
        // find a loader.
        BigImageViewer.initialize(GlideImageLoader.with(applicationContext))
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_view_image)
        @Suppress("UNCHECKED_CAST")
        val items = intent.getSerializableExtra(EXTRA_ITEMS) as? ArrayList<ImageItem> ?: arrayListOf()
        findViewById<ViewPager2>(R.id.image_pager).apply {
            adapter = PagerAdapter(items)
            // Jumps straight to the chosen page without a scroll animation.
            setCurrentItem(intent.getIntExtra(EXTRA_POSITION, 0), false)
        }
    }

    private inner class PagerAdapter(private val items: List<ImageItem>) : RecyclerView.Adapter<Holder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
            object : Holder(LayoutInflater.from(parent.context), parent) {
                override fun close() = finish()
            }

        override fun onBindViewHolder(holder: Holder, position: Int) = holder.bind(items[position])

        override fun getItemCount() = items.size
    }

    companion object {
        private const val EXTRA_ITEMS = "EXTRA_ITEMS"
        private const val EXTRA_POSITION = "EXTRA_POSITION"

        fun open(context: Context, url: String?, fallbackUrl: String?) {
            start(context, arrayListOf(ImageItem(url, fallbackUrl)), 0)
        }

        fun open(context: Context, images: List<Image>, position: Int) {
            // Shows the largest size available: original, else large. The fallback is large, else
            // medium. For example, an Image with only medium gives a null uri and medium as
            // uriFail.
            start(context, ArrayList(images.map { ImageItem(it.original ?: it.large, it.large ?: it.medium) }), position)
        }

        /**
         * The list goes in as an ArrayList because the extra must be Serializable; onCreate casts
         * it back.
         */
        private fun start(context: Context, items: ArrayList<ImageItem>, position: Int) {
            context.startActivity(
                Intent(context, ViewImageActivity::class.java)
                    .putExtra(EXTRA_ITEMS, items)
                    .putExtra(EXTRA_POSITION, position)
            )
        }
    }
}
