package com.privevan.ui.events.eventdetails.list

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.privevan.GlideRequests
import com.privevan.R
import com.privevan.ui.image.ViewImageActivity
import com.privevan.ui.rules.selection.RuleSection
import com.privevan.ui.tasks.groupie.data.Image

/**
 * One line of the ticket's benefits.
 */
object BenefitItemRenderer : (View, String, Int) -> Unit {
    override fun invoke(view: View, benefit: String, position: Int) {
        view.findViewById<TextView>(R.id.benefit_text).text = benefit
    }
}

/**
 * One gallery image; a tap opens it in the image viewer through the callback.
 */
class EventImageRenderer(
    private val glide: GlideRequests,
    private val callback: Adapter.Callback
) : (View, Image, Int) -> Unit {
    override fun invoke(view: View, image: Image, position: Int) {
        val imageView = view.findViewById<ImageView>(R.id.event_image_iv)
        glide.load(image.medium).centerCrop().into(imageView)
        imageView.setOnClickListener { callback.onEventImageClicked(image, position) }
    }
}

/**
 * One rules section of the event; a tap opens that section's rules through the callback.
 */
class SettingRenderer(
    private val callback: Adapter.Callback
) : (View, RuleSection, Int) -> Unit {
    override fun invoke(view: View, section: RuleSection, position: Int) {
        view.findViewById<TextView>(R.id.setting_title).setText(section.titleRes)
        view.setOnClickListener { callback.onGameTypeClicked(section.key) }
    }
}

/**
 * Opens the region's map image in the image viewer.
 */
class RegionClickListener(private val item: Item.RegionItem) : View.OnClickListener {
    override fun onClick(view: View) {
        ViewImageActivity.open(view.context, item.regionImage, item.regionImage)
    }
}
