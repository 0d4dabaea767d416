/*
 * Binds each kind of row in the pin-details task list to its view, one nested holder per item
 * type, each implementing the shared abstract bind. Holders that react to taps forward the tapped
 * item, or null, to an OnItemClickListener passed in by whoever builds them. Image rows load
 * through a Glide RequestManager, and the holder that implements Recycleable also clears its
 * request on recycle. The checklist holder turns tracking, answer, give-up and firstcomer state
 * into checkbox text and icons. The QR holder waits for layout, then draws a QR bitmap at the
 * measured width and caches it.
 */
package com.privevan.ui.tasks.pindetails.list

import android.graphics.Bitmap
import android.graphics.Color
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.privevan.R
import com.privevan.common.Recycleable
import com.privevan.common.dp
import com.privevan.common.extensions.getCachedBitMap
import com.privevan.common.extensions.saveBitMapToCache
import com.privevan.ui.tasks.pindetails.list.Item.AnswerItem
import com.privevan.ui.tasks.pindetails.list.Item.AnsweredImageItem
import com.privevan.ui.tasks.pindetails.list.Item.CheckboxesItem
import com.privevan.ui.tasks.pindetails.list.Item.GiveUpItem
import com.privevan.ui.tasks.pindetails.list.Item.HeaderItem
import com.privevan.ui.tasks.pindetails.list.Item.ImageItem
import com.privevan.ui.tasks.pindetails.list.Item.QrItem
import com.privevan.ui.tasks.pindetails.list.Item.QuestionItem
import com.privevan.ui.tasks.pindetails.list.Item.SpaceItem

/**
 * Generic over the item subtype, so each holder's bind receives its own item type without casting.
 */
abstract class ViewHolder<I : Item>(itemView: View) : RecyclerView.ViewHolder(itemView) {

    abstract fun bind(item: I)

    /**
     * The argument is nullable because a tap can also mean "clear the selection", which
     * AnswerHolder signals with null.
     */
    interface OnItemClickListener {
        fun onItemClick(item: Item?)
    }

    class HeaderItemHolder(itemView: View) : ViewHolder<HeaderItem>(itemView) {
        /**
         * The item view itself is assumed to be a TextView; any other root view makes the cast
         * throw.
         */
        override fun bind(item: HeaderItem) {
            (itemView as TextView).setText(item.title)
        }
    }

    class SpaceItemHolder(itemView: View) : ViewHolder<SpaceItem>(itemView) {
        override fun bind(item: SpaceItem) {
            // Do nothing, since it's just an empty space
        }
    }

    class QuestionHolder(itemView: View) : ViewHolder<QuestionItem>(itemView) {
        override fun bind(item: QuestionItem) {
            (itemView as TextView).text = item.task.question
        }
    }

    class GiveUpItemHolder(
        itemView: View,
        private val listener: OnItemClickListener
    ) : ViewHolder<GiveUpItem>(itemView) {
        /**
         * Looked up once when the holder is created, so each bind only reattaches the click
         * listener.
         */
        val button: TextView = itemView.findViewById(com.privevan.virtual.R.id.open_give_up_dialog_button)

        override fun bind(item: GiveUpItem) {
            button.setOnClickListener {
                listener.onItemClick(item)
            }
        }
    }

    class ImageHolder(
        itemView: View,
        private val listener: OnItemClickListener,
        private val glideRequests: RequestManager
    ) : ViewHolder<ImageItem>(itemView) {
        private val imageView: ImageView = itemView.findViewById(com.privevan.virtual.R.id.image_view)

        override fun bind(item: ImageItem) {
            imageView.setOnClickListener {
                listener.onItemClick(item)
            }
            // The small image loads as a thumbnail and shows until the medium image arrives;
            // waitForLayout makes Glide wait for the view's laid-out size before picking a request
            // size.
            glideRequests.load(item.image.medium)
                .thumbnail(glideRequests.load(item.image.small))
                .into(imageView)
                .waitForLayout()
        }
    }

    class AnsweredImageHolder(
        itemView: View,
        private val listener: OnItemClickListener,
        private val glideRequests: RequestManager
    ) : ViewHolder<AnsweredImageItem>(itemView), Recycleable {
        private val imageView: ImageView = itemView.findViewById(R.id.answer_image)

        override fun bind(item: AnsweredImageItem) {
            imageView.setOnClickListener {
                listener.onItemClick(item)
            }
            // Same loading as ImageHolder, with a RoundedCorners transform of radius dp(4) applied
            // to the loaded image.
            glideRequests.load(item.image.medium)
                .thumbnail(glideRequests.load(item.image.small))
                .transform(RoundedCorners(dp(4)))
                .into(imageView)
                .waitForLayout()
        }

        /**
         * Clearing the Glide request on this view cancels any load still in flight, so a reused
         * holder does not show the previous row's image; the parent's recycle still runs
         * afterwards.
         */
        override fun recycle() {
            glideRequests.clear(imageView)
            super.recycle()
        }
    }

    class AnswerHolder(
        itemView: View,
        private val listener: OnItemClickListener
    ) : ViewHolder<AnswerItem>(itemView) {
        private val answer: TextView = itemView.findViewById(R.id.answer)

        /**
         * All three view states are set on every bind, so a recycled view never keeps a previous
         * answer's state.
         */
        override fun bind(item: AnswerItem) {
            answer.text = item.answer.text
            answer.isSelected = item.selected
            answer.isEnabled = item.enabled
            // Activated only when this answer is selected and the question is completed, e.g.
            // selected=true with questionCompleted=false leaves it not activated.
            answer.isActivated = item.selected && item.questionCompleted
            answer.setOnClickListener {
                // Tapping the already selected answer clears the selection
                if (answer.isSelected) {
                    listener.onItemClick(null)
                } else {
                    listener.onItemClick(item)
                }
            }
        }
    }

    /**
     * Fills three checklist rows (checked in, answered, firstcomer) from one CheckboxesItem; each
     * row's visibility, checked state, text and icon are rewritten on bind.
     */
    class CheckboxesHolder(itemView: View) : ViewHolder<CheckboxesItem>(itemView) {
        private val isCheckedInView: CheckBox = itemView.findViewById(com.privevan.virtual.R.id.checkbox_checked_in)
        private val isCompletedView: CheckBox = itemView.findViewById(com.privevan.virtual.R.id.checkbox_answered)
        private val isFirstcomerView: CheckBox = itemView.findViewById(com.privevan.virtual.R.id.checkbox_firstcomer)

        override fun bind(item: CheckboxesItem) {
            // The checked-in row only exists for games with tracking; otherwise it is hidden.
            if (item.settings.hasTracking) {
                isCheckedInView.visibility = View.VISIBLE
                isCheckedInView.isChecked = item.isCheckedIn
                if (item.isCheckedIn) {
                    isCheckedInView.setButtonDrawable(R.drawable.ic_checkmark_checked_in)
                    isCheckedInView.text = if (item.settings.isSoloGame) {
                        itemView.context.getString(R.string.pin_task_checklist_single_player_checked_in)
                    } else {
                        // The localized template receives the checked-in user's name as its single
                        // argument.
                        String.format(
                            itemView.context.getString(R.string.pin_task_checklist_user_checked_in),
                            item.checkedInUserName
                        )
                    }
                } else {
                    isCheckedInView.setButtonDrawable(R.drawable.ic_checkmark_hasnt_checked_in)
                    // With no tracked user name the single-player wording is used, even in a team
                    // game, so no null name is formatted into the text.
                    isCheckedInView.text = if (item.settings.isSoloGame || item.trackedUserName == null) {
                        itemView.context.getString(R.string.pin_task_checklist_single_player_not_checked_in)
                    } else {
                        String.format(
                            itemView.context.getString(R.string.pin_task_checklist_user_not_checked_in),
                            item.trackedUserName
                        )
                    }
                }
            } else {
                isCheckedInView.visibility = View.GONE
            }

            isCompletedView.isChecked = item.isAnswered
            // Reset to visible first because a recycled view may still be hidden from an earlier
            // missing item.
            isCompletedView.visibility = View.VISIBLE
            if (item.isMissing) {
                isCompletedView.visibility = View.GONE
            } else if (item.isAnswered) {
                isCompletedView.setButtonDrawable(
                    if (item.settings.hasTracking) R.drawable.ic_checkmark_answer_submitted_has_tracking
                    else R.drawable.ic_checkmark_answer_submitted_no_tracking
                )
                isCompletedView.text = itemView.context.getString(R.string.task_status_answer_submitted)
            } else {
                isCompletedView.text =
                    itemView.context.getString(
                        when (item.pinType) {
                            1 -> R.string.submit_photo_answer
                            2 -> R.string.pin_task_checklist_answer_the_question
                            else -> throw IllegalArgumentException()
                        }
                    )
                // Overrides the prompt just set when the answer was given up and giving up is
                // allowed.
                if (item.settings.canGiveUp && item.isGivenUp) {
                    isCompletedView.setText(R.string.answer_shown_label)
                }
                // Icon precedence: given up first, then with tracking locked or unlocked by
                // check-in, else the plain not-submitted icon.
                isCompletedView.setButtonDrawable(
                    when {
                        item.settings.canGiveUp && item.isGivenUp -> {
                            R.drawable.ic_checkmark_task_given_up
                        }
                        item.settings.hasTracking -> {
                            when {
                                item.isCheckedIn -> R.drawable.ic_checkmark_answer_unlocked
                                else -> R.drawable.ic_checkmark_answer_locked
                            }
                        }
                        else -> {
                            R.drawable.ic_checkmark_answer_not_submitted_no_tracking
                        }
                    }
                )
            }

            // Shown only when points exist and the item is not missing, yet the content below is
            // still filled whenever points exist.
            isFirstcomerView.visibility =
                if (item.firstcomerPoints != null && !item.isMissing) View.VISIBLE else View.GONE
            if (item.firstcomerPoints != null) {
                // firstcomerYourTeamFound has three cases: false means another team was first,
                // true means this team was, and the else branch covers the remaining value, where
                // nobody has claimed it yet.
                when (item.firstcomerYourTeamFound) {
                    false -> {
                        isFirstcomerView.isChecked = true
                        isFirstcomerView.setText(R.string.firstcomer_another_team_collected_first)
                        isFirstcomerView.setButtonDrawable(R.drawable.ic_checkmark_firstcomer_other_team)
                    }
                    true -> {
                        isFirstcomerView.isChecked = true
                        // The points count both picks the plural form and fills the placeholder,
                        // e.g. 1 gives the singular string and 5 the plural "5 points" form.
                        isFirstcomerView.text = itemView.resources.getQuantityString(
                            R.plurals.firstcomer_your_team_collected_first_x_points,
                            item.firstcomerPoints,
                            item.firstcomerPoints
                        )
                        isFirstcomerView.setButtonDrawable(R.drawable.ic_checkmark_firstcomer_your_team)
                    }
                    else -> {
                        isFirstcomerView.isChecked = false
                        isFirstcomerView.text = itemView.resources.getQuantityString(
                            R.plurals.firstcomer_points_text,
                            item.firstcomerPoints,
                            item.firstcomerPoints
                        )
                        isFirstcomerView.setButtonDrawable(R.drawable.ic_checkmark_firstcomer_not_completed)
                    }
                }
            }
        }
    }

    class QRCodeViewHolder(itemView: View) : ViewHolder<QrItem>(itemView) {

        override fun bind(item: QrItem) {
            // Deferred with post so the QR image view has been measured; binding straight away
            // could read a width of 0.
            itemView.post {
                val qrCodeImageView: SquareImageView = itemView.findViewById(R.id.item_bottomsheet_qr_code)
                val size = qrCodeImageView.measuredWidth

                val bitmap = getQrBitmap(item, size)

                if (item.isCompleted) {
                    val qrSuccessContainer: LinearLayout = itemView.findViewById(R.id.bottom_sheet_qr_success_container)
                    // The success overlay is sized to the QR square so it covers the code exactly.
                    qrSuccessContainer.layoutParams.height = size
                    qrSuccessContainer.layoutParams.width = size
                    qrSuccessContainer.visibility = View.VISIBLE

                    val qrPointsTextView: TextView = itemView.findViewById(R.id.bottom_sheet_qr_score)
                    qrPointsTextView.text = itemView.resources.getQuantityString(
                        R.plurals.points,
                        item.points,
                        item.points
                    )
                } else {
                    val qrSuccessContainer: LinearLayout = itemView.findViewById(R.id.bottom_sheet_qr_success_container)
                    qrSuccessContainer.visibility = View.GONE
                }

                // The view is looked up again here; the bitmap is set whether or not the success
                // overlay is shown.
                itemView.findViewById<SquareImageView>(R.id.item_bottomsheet_qr_code).setImageBitmap(bitmap)
            }


        }

        /**
         * The cache key combines the QR text, the size and the completion state, so a bitmap is
         * reused only for the same size and completion colour.
         */
        private fun getQrBitmap(item: QrItem, imageSize: Int): Bitmap {
            // For example qr "abc" at size 600 when completed gives the key "abc_600_true".
            val cacheKey = "${item.qr}_${imageSize}_${item.isCompleted}"
            val cachedBitMap = getCachedBitMap(cacheKey)
            return if (cachedBitMap != null) {
                cachedBitMap
            } else {
                val writer = QRCodeWriter()
                // Encodes to a matrix of the requested size in both directions, so the matrix's
                // width and height are read back to size the bitmap.
                val bitMatrix = writer.encode(item.qr, BarcodeFormat.QR_CODE, imageSize, imageSize)
                val width = bitMatrix.width
                val height = bitMatrix.height
                val pixels = IntArray(width * height)
                // Completed codes are drawn in the dimmer indigo, which is why completion is part
                // of the cache key.
                val code = itemView.resources.getColor(if (item.isCompleted) R.color.indigo_dim else R.color.indigo)
                val white = Color.WHITE
                for (y in 0 until height) {
                    // Pixels are stored row by row: with width 600, pixel (5, 2) lands at index 2
                    // * 600 + 5 = 1205.
                    val offset = y * width
                    for (x in 0 until width) {
                        pixels[offset + x] = if (bitMatrix.get(x, y)) code else white
                    }
                }
                // ARGB_8888 keeps the full colour value written into the pixel array.
                val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                bitmap.setPixels(pixels, 0, width, 0, 0, width, height)
                // Stored under the same key, so a later bind with the same text, size and
                // completion state skips encoding.
                saveBitMapToCache(cacheKey, bitmap)
                bitmap
            }
        }
    }
}
