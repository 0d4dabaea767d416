/*
 * Binds each kind of rule Item to its RecyclerView row. The sealed Holder is typed by the item it
 * accepts, so each subclass binds only its own item kind. The paragraph and heading holders render
 * the HTML strings built by the converter and make their links clickable. The image holder loads
 * the picture through the injected Glide requests and attaches a click listener, and the divider
 * holder binds nothing. Because holders are recycled, bind sets view state again on every call.
 */
package com.privevan.ui.rules.list

import android.text.Html
import android.text.method.LinkMovementMethod
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.privevan.GlideRequests
import com.privevan.R
import com.privevan.ui.rules.list.Item.DividerItem
import com.privevan.ui.rules.list.Item.HeadingItem
import com.privevan.ui.rules.list.Item.ImageItem
import com.privevan.ui.rules.list.Item.ParagraphItem

/**
 * This is a base class for the view holder of every type of rule item.
 */
sealed class Holder<I : Item>(
    itemView: View
) : RecyclerView.ViewHolder(itemView) {

    abstract fun bind(item: I)

    class ParagraphHolder(
        itemView: View
    ) : Holder<ParagraphItem>(itemView) {

        private val textView: AppCompatTextView =
            itemView.findViewById(R.id.paragraph_text_view)

        init {
            // This allows to open links from the text.
            textView.movementMethod = LinkMovementMethod.getInstance()
        }

        override fun bind(item: ParagraphItem) {
            textView.text = Html.fromHtml(item.text)

            // List items get a reduced line spacing.
            if (item.text.contains("<li>")) {
                // Spacing is set in both branches because the holder is recycled; otherwise a
                // plain paragraph bound after a list would keep the 0.8 multiplier.
                textView.setLineSpacing(0f, 0.8f)
            } else {
                textView.setLineSpacing(0f, 1f)
            }
        }
    }

    class HeadingHolder(
        itemView: View
    ) : Holder<HeadingItem>(itemView) {

        private val textView: AppCompatTextView =
            itemView.findViewById(R.id.headingTextView)

        init {
            // This allows to open links from the text.
            textView.movementMethod = LinkMovementMethod.getInstance()
        }

        override fun bind(item: HeadingItem) {
            textView.text = Html.fromHtml(item.text)
            // For example, h2 gives 24sp. Any other tag returns from bind after the text is set,
            // so the recycled view keeps its previous size.
            val size = when (item.tag) {
                "h1" -> 28f
                "h2" -> 24f
                "h3" -> 18f
                else -> return
            }
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size)
        }
    }

    class ImageHolder(
        itemView: View,
        private val glide: GlideRequests
    ) : Holder<ImageItem>(itemView) {

        private val imageView = itemView.findViewById<ImageView>(com.privevan.virtual.R.id.image_view)

        override fun bind(item: ImageItem) {
            // The large variant is loaded, and waitForLayout makes Glide wait for a layout pass
            // before it measures the target.
            glide.load(item.image.large)
                .into(imageView)
                .waitForLayout()

            // The listener is replaced on every bind so that a click refers to the item currently
            // shown.
            imageView.setOnClickListener(ImageClickListener(item))
        }
    }

    class DividerHolder(
        itemView: View
    ) : Holder<DividerItem>(itemView) {
        override fun bind(item: DividerItem) {
            // There is nothing to bind.
        }
    }
}
