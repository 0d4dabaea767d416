/*
 * Binds the chat list's three row kinds: messages, day separators and a loading row. MessageHolder
 * styles each bubble from the message type, its sender side and its chain position, and loads
 * avatars and images through Glide. It also turns a horizontal drag on the row into a reply
 * gesture. Views carry per-item data between bind and the listeners: root.tag holds the message
 * id, the sender label's tag holds the user id and the image view's tag holds the Image. bind must
 * therefore run before any click or touch handler reads those tags.
 */
package com.privevan.ui.chat.messagelist

import android.content.Context
import android.content.res.Resources
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.text.format.DateUtils
import android.util.DisplayMetrics
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.privevan.GlideRequests
import com.privevan.R
import com.privevan.common.Dates
import com.privevan.common.dp
import com.privevan.ui.tasks.groupie.data.Image
import kotlin.math.abs

sealed class Holder<I : Chat.Item>(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * Called each time a recycled holder gets a new item, so each implementation must set every
     * view state it can change, both on and off.
     */
    abstract fun bind(item: I)

    class MessageHolder(
        itemView: View,
        private val glide: GlideRequests,
        private val callback: Adapter.Callback,
        private val isSoloGame: Boolean,
    ) : Holder<Chat.Item.MessageItem>(itemView) {

        // The item view must be a ConstraintLayout; its x is moved while sliding and its tag
        // carries the message id.
        private val root = itemView as ConstraintLayout

        private val bubble = itemView.findViewById<ConstraintLayout>(R.id.bubble)!!
        private val messageView = itemView.findViewById<TextView>(R.id.text)!!
        private val avatar = itemView.findViewById<ImageView>(R.id.avatar)!!
        private val messageSenderTimeView = itemView.findViewById<TextView>(R.id.author_and_time)!!
        private val imageView = itemView.findViewById<ImageView>(com.privevan.virtual.R.id.image_view)!!.apply { clipToOutline = true }
        private val parentBubble = itemView.findViewById<LinearLayout>(R.id.parent_bubble)!!
        private val parentImageView = itemView.findViewById<ImageView>(R.id.parent_image_view)!!
        private val replyIcon = itemView.findViewById<ImageView>(R.id.reply_iv)!!

        // These hold the last raw touch point, so each ACTION_MOVE yields the step since the
        // previous event. Raw screen coordinates are used because the row itself moves under the
        // finger.
        private var prevTouchPositionX = 0f
        private var prevTouchPositionY = 0f

        // These hold where the finger went down; the 20 px slide threshold is measured from this
        // point.
        private var startTouchPositionX = 0f
        private var startTouchPositionY = 0f

        // Every event goes through this detector first. Because it listens on the whole row, a tap
        // anywhere on a message that has an image opens that image, and the tap then returns
        // before the ACTION_UP branch.
        private val gestureDetector =
            GestureDetector(
                itemView.context,
                object : GestureDetector.SimpleOnGestureListener() {
                    override fun onSingleTapUp(e: MotionEvent): Boolean {
                        // Set by updateImage; it is null for messages without an image, so the tap
                        // falls through to the slide handling.
                        val image = imageView.tag as Image?
                        if (image != null) {
                            callback.onImageClicked(image)
                            return true
                        }
                        return false
                    }
                },
            )

        init {
            // One listener serves both the sender label and the avatar. It reads the user id at
            // click time, so it follows rebinds, and it does nothing when the message has no user.
            val onClickListener = View.OnClickListener {
                val userId = messageSenderTimeView.tag as Int?
                if (userId != null) {
                    callback.onUserClicked(userId)
                }
            }
            messageSenderTimeView.setOnClickListener(onClickListener)
            avatar.setOnClickListener(onClickListener)

            root.setOnTouchListener { v, event -> this.onTouchEvent(v, event) }
        }

        private var abortSliding: Boolean = false

        // Reply is triggered once the message slides past 20% of the remaining screen width
        private val sUC by lazy {
            // Computed once per holder, on first use. Example: root.x 0 on a 1080 px wide display
            // gives 0 + 1080 × 0.2 = 216. Later changes to root.x or the display do not recompute
            // it.
            val displayMetrics = DisplayMetrics()
            itemView.display.getMetrics(displayMetrics)
            val mid = root.x + (displayMetrics.widthPixels - root.x) * .2f
            SlideUntilActionUseCase(root.x, mid)
        }

        // diff is previous minus current raw X, so dragging right gives a negative diff. Example:
        // the finger moves 500→510, the scaled diff is −13, root.x grows by 13 and the use case
        // receives +13.
        fun updatePosition(diff: Float) {
            root.x -= diff
            sUC.updatePosition(-diff)
            // The use case's progress value is used directly as the icon's alpha, so the icon
            // fades in as the row slides toward the threshold.
            replyIcon.alpha = sUC.calculate()
        }

        // Runs on every ACTION_UP, even when nothing slid. It reads progress first, then snaps the
        // row back and hides the icon. A value above 1 counts as a completed reply gesture.
        fun onSlidingStopped() {
            callback.onMessageStartedSliding(null)
            val progress = sUC.calculate()
            root.x = sUC.resetPosition()
            replyIcon.alpha = 0f
            if (progress > 1f) {
                // root.tag is the message id that bind stored, so it must be an Int here.
                callback.onMessageChosenReplyTo(root.tag as Int)
                // VibrationEffect exists from API 26; the −1 amplitude is
                // VibrationEffect.DEFAULT_AMPLITUDE. Both branches vibrate for 200 ms.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    (itemView.context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator).vibrate(VibrationEffect.createOneShot(200, -1))
                } else {
                    @Suppress("DEPRECATION")
                    (itemView.context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator).vibrate(200)
                }
            }

        }

        // Returning true keeps this row receiving the rest of the gesture; only ACTION_UP returns
        // false.
        private fun onTouchEvent(view: View, event: MotionEvent): Boolean {

            if (gestureDetector.onTouchEvent(event)) {
                return true
            }

            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    // Clears the use case's state left from an earlier gesture before a new one
                    // starts.
                    sUC.resetPosition()
                    abortSliding = false
                    prevTouchPositionX = event.rawX
                    prevTouchPositionY = event.rawY
                    startTouchPositionX = event.rawX
                    startTouchPositionY = event.rawY
                    replyIcon.alpha = 0f
                }
                MotionEvent.ACTION_MOVE -> {
                    val deltaX = prevTouchPositionX - event.rawX
                    val deltaY = prevTouchPositionY - event.rawY
                    prevTouchPositionX = event.rawX
                    prevTouchPositionY = event.rawY
                    // Sliding starts only after the finger has moved more than 20 raw pixels
                    // sideways from the start point. After that, every move notifies the callback
                    // and moves the row by 1.3 times the finger step.
                    if (abs(startTouchPositionX - event.rawX) > 20f) {
                        callback.onMessageStartedSliding(this)
                        updatePosition(deltaX * 1.3f)
                    }
                }
                MotionEvent.ACTION_UP -> {
                    onSlidingStopped()
                    return false
                }
            }
            return true
        }

        // The message id goes into root.tag first so the reply gesture can report it. The calls
        // that follow each reset one part of the recycled view.
        override fun bind(item: Chat.Item.MessageItem) {
            root.tag = item.message.id
            updatePadding(item.position)
            updateStyle(item, item.isFromMe, itemView.resources)
            loadAvatar(item, item.isFromMe)
            updateSenderAndTime(item, item.isFromMe)
            updateText(item.message.text)
            updateImage(imageView, item.message.image)
            // Both values are null when the message replies to nothing, which hides the quoted
            // block.
            updateParent(item.message.repliedToMessage?.image, item.message.repliedToMessage?.text, item.isFromMe)
        }

        // The quoted block is hidden only when it has neither image nor text. Its side-specific
        // background matches the bubble's side.
        private fun updateParent(parentImage: Image?, parentText: String?, isFromMe: Boolean) {
            if (parentImage == null && parentText == null) {
                parentBubble.visibility = View.GONE
            } else {
                parentBubble.visibility = View.VISIBLE
                parentBubble.setBackgroundResource(
                    when (isFromMe) {
                        true -> R.drawable.bg_chat_message_reply_right
                        false -> R.drawable.bg_chat_message_reply_left
                    },
                )

                itemView.findViewById<TextView>(R.id.parent_text).text = parentText
                if (parentImage == null) {
                    parentImageView.visibility = View.GONE
                } else {
                    parentImageView.visibility = View.VISIBLE
                    // The quote uses the small image variant with 6 dp corners.
                    glide
                        .load(parentImage.small)
                        .transform(RoundedCorners(dp(6)))
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .into(parentImageView)
                }
            }
        }

        // ONLY and START rows get a 12 dp top gap and the other positions get 2 dp. Only the top
        // padding is changed.
        private fun updatePadding(position: Chat.ChainPosition) {
            val padding = when (position) {
                Chat.ChainPosition.ONLY -> dp(12)
                Chat.ChainPosition.START -> dp(12)
                else -> dp(2)
            }

            itemView.setPadding(itemView.paddingLeft, padding, itemView.paddingRight, itemView.paddingBottom)
        }

        private fun updateStyle(item: Chat.Item.MessageItem, isFromMe: Boolean, resources: Resources) {
            // Type "default" picks the colour for own messages or for other players' messages; any
            // other type uses the organizers' colour.
            val bgColor = when (item.message.type) {
                "default" -> when (isFromMe) {
                    true -> R.color.chat_from_me
                    false -> R.color.chat_from_players
                }
                else -> R.color.chat_from_organizers
            }
            // ONLY and START share the "start" bubble shapes, and END and MIDDLE share the
            // "middle" shapes; the side is chosen by isFromMe.
            val background = when (item.position) {
                Chat.ChainPosition.ONLY -> when (isFromMe) {
                    true -> R.drawable.bg_chat_message_start_right
                    false -> R.drawable.bg_chat_message_start_left
                }
                Chat.ChainPosition.START -> when (isFromMe) {
                    true -> R.drawable.bg_chat_message_start_right
                    false -> R.drawable.bg_chat_message_start_left
                }
                Chat.ChainPosition.END -> when (isFromMe) {
                    true -> R.drawable.bg_chat_message_middle_right
                    false -> R.drawable.bg_chat_message_middle_left
                }
                Chat.ChainPosition.MIDDLE -> when (isFromMe) {
                    true -> R.drawable.bg_chat_message_middle_right
                    false -> R.drawable.bg_chat_message_middle_left
                }
            }
            // mutate() gives this bubble its own tint, not one shared by every bubble of that shape.
            val vectorDrawable = VectorDrawableCompat.create(itemView.resources, background, null)?.mutate()
            vectorDrawable?.setTint(resources.getColor(bgColor))
            // If the vector cannot be created, the bubble falls back to a flat colour of the same
            // tint.
            if (vectorDrawable == null) {
                bubble.setBackgroundColor(resources.getColor(bgColor))
            } else {
                bubble.background = vectorDrawable
            }

            // Text is dark on "default" bubbles and white on every other type.
            val textColor = ContextCompat.getColor(
                itemView.context,
                if (item.message.type == "default") R.color.dark else R.color.white,
            )
            messageView.setTextColor(textColor)
        }

        private fun updateSenderAndTime(item: Chat.Item.MessageItem, isFromMe: Boolean) {
            // The sender and time line shows only for ONLY and END rows. The user id tag is still
            // set on every bind.
            val isVisible = item.position in listOf(
                Chat.ChainPosition.ONLY,
                Chat.ChainPosition.END,
            )
            messageSenderTimeView.tag = item.message.user?.id
            messageSenderTimeView.visibility = if (isVisible) View.VISIBLE else View.GONE

            if (isVisible) {
                val senderName = getSenderName(item = item, isFromMe = isFromMe)
                val timeString = Dates.formatDateTime(
                    messageSenderTimeView.resources,
                    item.message.timestamp,
                    "HH:mm",
                )
                // Parsed as HTML so the <b> markup built by getSenderName renders bold; the time
                // is formatted as HH:mm.
                messageSenderTimeView.text = HtmlCompat.fromHtml("$senderName $timeString", HtmlCompat.FROM_HTML_MODE_LEGACY)
            }
        }

        private fun loadAvatar(item: Chat.Item.MessageItem, isFromMe: Boolean) {
            // Own messages never show an avatar. INVISIBLE rather than GONE keeps the avatar's
            // space, so bubbles in one chain stay aligned.
            val isVisible = isFromMe.not() && item.position in listOf(
                Chat.ChainPosition.ONLY,
                Chat.ChainPosition.END,
            )
            avatar.visibility = if (isVisible) View.VISIBLE else View.INVISIBLE
            if (isVisible) {
                // Clearing first cancels any load still pending from the previous item. A user
                // without a small image therefore leaves the avatar empty, while a message with no
                // user shows the notification icon.
                glide.clear(avatar)
                val user = item.message.user
                if (user == null) {
                    avatar.setImageResource(R.drawable.ic_notification_important)
                } else {
                    user.image()?.small?.let { imageUrl ->
                        glide
                            .load(imageUrl)
                            .circleCrop()
                            .transition(DrawableTransitionOptions.withCrossFade())
                            .into(avatar)
                    }
                }
            }
        }

        private fun updateText(text: String) {
            // Image-only messages have empty text, which hides the text view.
            messageView.visibility = if (text.isNotEmpty()) View.VISIBLE else View.GONE
            messageView.text = text
        }

        private fun updateImage(imageView: ImageView, image: Image?) {
            // The tag is what the tap handler reads to open the image.
            imageView.tag = image
            imageView.visibility = if (image != null) View.VISIBLE else View.GONE
            if (image != null) {
                glide
                    .load(image.medium)
                    .transform(RoundedCorners(dp(10)))
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(imageView)
            }

            // With an image, 0 dp makes the text match its constraints so it spans the bubble
            // beside the image; without one it wraps its content.
            val lp = messageView.layoutParams as ConstraintLayout.LayoutParams
            lp.width = if (image != null) dp(0) else ConstraintLayout.LayoutParams.WRAP_CONTENT
            messageView.layoutParams = lp
        }

        // Replies use the "answered to" string resources. Own non-reply messages get an empty
        // name. Others use message.senderName, or failing that the user's name, bolded and
        // followed by "from" and the team when a team is set and the game is not solo. Example:
        // name N and team T give "<b>N</b> from T".
        private fun getSenderName(item: Chat.Item.MessageItem, isFromMe: Boolean): String? {
            val replyMessage = item.message.repliedToMessage
            if (replyMessage != null) {
                return when {
                    isFromMe -> itemView.resources.getString(
                        R.string.you_answered_to_person_label,
                        replyMessage.senderName,
                    )
                    else -> itemView.resources.getString(
                        R.string.someone_answered_to_someone_label,
                        item.message.user?.name,
                        replyMessage.senderName,
                    )
                }
            } else {
                var senderName = item.message.senderName
                if (isFromMe) {
                    senderName = ""
                } else if (senderName == null) {
                    senderName = item.message.user?.name
                    val team = item.message.teamName
                    if (team.isNullOrBlank().not()) {
                        if (isSoloGame.not()) {
                            val preposition = itemView.resources.getString(R.string.from)
                            senderName = "<b>$senderName</b> $preposition $team"
                        }
                    }
                }

                return senderName
            }
        }
    }

    /**
     * Shows the today or yesterday label, or otherwise a localized date. DateUtils takes
     * milliseconds, so item.timestamp is treated as seconds here.
     */
    class DayHolder(itemView: View, private val callback: Adapter.Callback) : Holder<Chat.Item.DayItem>(itemView) {

        /**
         * The item view must itself be a TextView.
         */
        private val textView = itemView as TextView

        override fun bind(item: Chat.Item.DayItem) {
            val timestamp = item.timestamp
            textView.text = when {
                Dates.isToday(timestamp) -> itemView.resources.getString(R.string.today)
                Dates.isYesterday(timestamp) -> itemView.resources.getString(R.string.yesterday)
                else -> DateUtils.formatDateTime(itemView.context, timestamp * 1000L, DateUtils.FORMAT_SHOW_DATE)
            }
        }
    }

    class LoadingHolder(itemView: View) : Holder<Chat.Item.LoadingItem>(itemView) {

        /**
         * The loading row has no per-item data, so there is nothing to bind.
         */
        override fun bind(item: Chat.Item.LoadingItem) {}
    }
}
