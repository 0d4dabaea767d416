/*
 * Binds the rows of a RecyclerView task list. One row type is a header that shows a string
 * resource. The other is a task row that shows points, an add or change button, upload progress
 * and a media card. For a task row, bind hands the task to commonViewLogic, which works out the
 * upload and completion state and stores the media URLs in a ViewHolderState on itemView.tag. It
 * then sets the button, progress and label views and passes the card and play-button work to
 * showMedia and showVideoRelated. Click listeners registered once in init read that tag only when
 * tapped, so they follow whichever task was bound last.
 */
package com.privevan.ui.tasks.groupie.tasklist

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.privevan.GlideRequests
import com.privevan.R
import com.privevan.ui.tasks.groupie.data.Groupie
import com.privevan.ui.tasks.groupie.data.Image
import com.privevan.ui.tasks.groupie.data.Video

sealed class ViewHolder<I : Item>(itemView: View) : RecyclerView.ViewHolder(itemView) {

    abstract fun bind(item: I)

    class TopTextItemViewHolder(itemView: View) : ViewHolder<Item.TopTextItem>(itemView) {

        // Casts the whole itemView, so this row's layout root must be a TextView or binding throws
        // ClassCastException.
        override fun bind(item: Item.TopTextItem) {
            (itemView as TextView).setText(item.titleRes)
        }

    }

    /**
     * Every child view is looked up once here and reused each time the holder is recycled for
     * another task.
     */
    class TaskViewHolder(
        itemView: View,
        private val listener: TaskInteractionListener,
        private val glide: GlideRequests
    ) : ViewHolder<Item.TaskItem>(itemView) {

        private val points = itemView.findViewById<TextView>(R.id.points)
        private val taskTextView = itemView.findViewById<TextView>(R.id.title)
        private val addButton = itemView.findViewById<Button>(R.id.add_button)
        private val newLabel = itemView.findViewById<TextView>(R.id.new_)
        private val newTint = itemView.findViewById<View>(R.id.new_tint)
        private val mediaStatusTv = itemView.findViewById<TextView>(R.id.media_status)
        private val mediaStatusDescription = itemView.findViewById<TextView>(R.id.media_status_description)
        private val mediaDataInfo = itemView.findViewById<TextView>(R.id.media_data_info)
        private val contentCard = itemView.findViewById<ConstraintLayout>(R.id.content_card)
        /**
         * These two image views are searched inside contentCard, so the layout must nest them
         * there.
         */
        private val imageView = contentCard.findViewById<ImageView>(R.id.submitted_groupie_preview)
        private val explanationImageView = contentCard.findViewById<ImageView>(R.id.explanation_image_view)
        private val indigoOverlay = itemView.findViewById<View>(R.id.submitted_overlay)
        private val circleLoader = itemView.findViewById<ProgressBar>(R.id.circle_loader)
        /**
         * The progress bar and error text come from the com.privevan.virtual R class, not this
         * module's R.
         */
        private val progressBar = itemView.findViewById<ProgressBar>(com.privevan.virtual.R.id.upload_progress_bar)
        private val error = itemView.findViewById<TextView>(com.privevan.virtual.R.id.error)
        private val videoPlayButton = itemView.findViewById<ImageView>(R.id.play_button)
        private val explanationVideoPlayButton = itemView.findViewById<ImageView>(R.id.explanation_video_play_button)

        /**
         * A single ColorDrawable is reused as the placeholder, error and loading image for every
         * Glide request this holder makes.
         */
        private val indigoColor: Drawable = ColorDrawable(ContextCompat.getColor(itemView.context, R.color.indigo_80))
        private val cornerRadiusExplImage = explanationImageView.resources.getDimensionPixelSize(R.dimen.corner_radius_explanation)

        init {
            // Clips the card's children, including the loaded images, to the card's outline.
            contentCard.clipToOutline = true
            videoPlayButton.setOnClickListener {
                // This relies on bind having already stored a ViewHolderState in the tag; the cast
                // fails otherwise.
                val viewState = itemView.tag as ViewHolderState
                // When no submitted media exists, a tap on the play button opens the task's
                // explanation instead.
                if (viewState.mediaUrl == null) {
                    openExplanation(viewState)
                } else {
                    listener.onVideoClicked(viewState.mediaUrl)
                }
            }
            imageView.setOnClickListener {
                val viewState = itemView.tag as ViewHolderState
                if (viewState.mediaUrl == null) {
                    openExplanation(viewState)
                } else {
                    // type 2 is a video task
                    if (viewState.type == 2) {
                        listener.onVideoClicked(viewState.mediaUrl)
                    } else {
                        listener.onImageClicked(viewState.mediaUrl)
                    }
                }
            }
            explanationImageView.setOnClickListener {
                val viewState = itemView.tag as ViewHolderState
                openExplanation(viewState)
            }
        }

        /**
         * If both an explanation image and an explanation video exist, both callbacks fire, the
         * image first.
         */
        private fun openExplanation(viewState: ViewHolderState) {
            if (viewState.explanationImageUrl != null) {
                listener.onImageClicked(viewState.explanationImageUrl)
            }
            if (viewState.explanationVideoUrl != null) {
                listener.onVideoClicked(viewState.explanationVideoUrl)
            }
        }

        override fun bind(item: Item.TaskItem) {
            val task = item.task
            taskTextView.text = task.text
            commonViewLogic(item.task)
        }

        private fun commonViewLogic(task: Groupie) {
            val context: Context = itemView.context
            val resources = context.resources
            // task types: 1 = photo, 2 = video
            val isVideo = task.type == 2
            // upload job statuses 1 and 3 mean the upload is still running
            val uploadingVideo = task.job()?.status in listOf(1, 3)
            // Any status other than -1 counts as completed, which switches the button text from
            // "add" to "change".
            val isCompleted = task.status != -1
            // For a video the video's url is used, and for a photo the large image URL, so clicks
            // open the full-size media.
            val groupieMediaUrl = if (isVideo) task.video()?.url else task.image()?.large
            val explanationImageUrl = task._explanationImage?.large
            val explanationVideoUrl = task._explanationVideo?.url
            // The tag is rewritten on every bind, so the init listeners always act on the current
            // task.
            itemView.tag = ViewHolderState(task.type, groupieMediaUrl, explanationImageUrl, explanationVideoUrl)

            addButton.setOnClickListener {
                listener.onAddGroupieClicked(task)
            }
            // While job status is 1 or 3, the button can't be tapped even though its listener
            // stays set.
            addButton.isEnabled = !uploadingVideo
            // Any type other than 1 or 2 throws and aborts the bind.
            when (task.type) {
                1 -> addButton.setText(if (isCompleted) R.string.change_photo else R.string.add_photo)
                2 -> addButton.setText(if (isCompleted) R.string.change_video else R.string.add_video)
                else -> throw IllegalArgumentException()
            }
            mediaDataInfo.visibility = when {
                uploadingVideo -> View.VISIBLE
                else -> View.GONE
            }

            // Reset on every bind because holders are recycled; below it becomes visible again
            // only for a slow upload.
            mediaStatusDescription.visibility = View.GONE

            progressBar.visibility = when {
                uploadingVideo -> View.VISIBLE
                else -> View.GONE
            }

            // With no job, the bar and info text keep older values, but both stay hidden because
            // uploadingVideo is false.
            task.job()?.also { job ->
                if (job.uploadedBytes <= 0 || job.fileSizeBytes <= 0) {
                    progressBar.isIndeterminate = true
                    mediaDataInfo.text = null
                } else {
                    progressBar.isIndeterminate = false
                    // Gives thousandths of the file. For example, 25,000,000 of 100,000,000 bytes
                    // gives 250. The multiplication is done in Long before the division.
                    progressBar.progress = (job.uploadedBytes * 1000 / job.fileSizeBytes).toInt()

                    // Converts to decimal megabytes, so 2,500,000 bytes becomes 2.5.
                    fun Long.bytesToMegabytesString() = (this.toFloat() / 1000000f)

                    mediaDataInfo.text = resources.getString(
                        R.string.x_out_of_y_megabytes,
                        job.uploadedBytes.bytesToMegabytesString(),
                        job.fileSizeBytes.bytesToMegabytesString()
                    )
                    // timeOfStart must be in epoch seconds for this subtraction to give elapsed
                    // seconds.
                    val secondsOfUpload = System.currentTimeMillis() / 1000 - job.timeOfStart
                    // For example, 1,000,000 bytes after 20 seconds is 50,000 per second, which is
                    // below 150000, so the description shows. The > 10 check also keeps the
                    // divisor positive.
                    if (uploadingVideo && secondsOfUpload > 10 && job.uploadedBytes / secondsOfUpload < 150000) {
                        mediaStatusDescription.visibility = View.VISIBLE
                    }
                }
            }


            // A new task that isn't completed gets the "new" label and tint, and its points text
            // ends with " - ".
            val notShowingPointsYet = task.isNew && !task.isCompleted
            // Chooses the plural form by task.points and also formats that number into the text.
            val pointsString = resources.getQuantityString(R.plurals.points, task.points, task.points)
            points.text = if (notShowingPointsYet.not()) {
                pointsString
            } else {
                pointsString + " - "
            }

            newLabel.visibility = when {
                notShowingPointsYet -> View.VISIBLE
                else -> View.GONE
            }
            newTint.visibility = when {
                notShowingPointsYet -> View.VISIBLE
                else -> View.GONE
            }
            // upload job status 2 means the upload failed
            error.visibility = when {
                task.job()?.status == 2 -> View.VISIBLE
                else -> View.GONE
            }

            // A video that exists but isn't ready counts as processing, even when no job is
            // present.
            val videoProcessing = task.video() != null && !task.video()!!.isReady()
            // No thumbnail is given during upload or processing, so showMedia takes its loader
            // branch.
            val thumbnail = when {
                uploadingVideo || videoProcessing -> null
                isVideo -> task.video()?.thumbnail()
                else -> task.image()
            }
            // Order matters here: uploading wins over processing, and processing wins over
            // success.
            val mediaState = when {
                uploadingVideo -> UploadStage.UPLOADING
                videoProcessing -> UploadStage.PROCESSING
                isCompleted -> UploadStage.SUCCESS
                else -> UploadStage.NONE
            }
            // An explanation video's thumbnail takes precedence over the explanation image.
            val mainImage = task._explanationVideo?.thumbnail() ?: task._explanationImage

            showMedia(uploadingVideo, videoProcessing, thumbnail, mainImage, task._explanationVideo)
            showVideoRelated(mediaState, isVideo, task._explanationVideo != null)
        }

        private fun showVideoRelated(uploadStage: UploadStage, isVideo: Boolean, hasExplanationVideo: Boolean) {
            // The main button shows for a completed video task, or for an explanation video when
            // nothing is uploading, processing or completed.
            val showMainPlayButton = (isVideo && uploadStage == UploadStage.SUCCESS)
                    || (hasExplanationVideo && uploadStage == UploadStage.NONE)
            videoPlayButton.visibility = if (showMainPlayButton) View.VISIBLE else View.GONE

            // In those other stages the main image shows the submission, so the explanation video
            // gets its own button.
            val showExplanationPlayButton = hasExplanationVideo && (uploadStage == UploadStage.SUCCESS || uploadStage == UploadStage.PROCESSING || uploadStage == UploadStage.UPLOADING)
            explanationVideoPlayButton.visibility = if (showExplanationPlayButton) View.VISIBLE else View.GONE
        }

        /**
         * Exactly one branch runs: submission thumbnail, upload placeholder, large explanation
         * image, or a hidden card.
         */
        private fun showMedia(
            isUploading: Boolean,
            isEncoding: Boolean,
            image: Image?,
            explanationImage: Image?,
            explanationVideo: Video?,
        ) {

            circleLoader.visibility = when {
                isUploading || isEncoding -> View.VISIBLE
                else -> View.GONE
            }
            mediaStatusTv.visibility = when {
                isUploading || isEncoding -> View.VISIBLE
                else -> View.GONE
            }

            // The overlay tints the image only when a submitted thumbnail is shown.
            indigoOverlay.visibility = when {
                image == null -> View.GONE
                else -> View.VISIBLE
            }

            // Reset to dark on every bind; it turns grey only in the branch that shows a submitted
            // image.
            taskTextView.setTextColor(ContextCompat.getColor(taskTextView.context, R.color.text_dark))

            if (image != null) {
                contentCard.visibility = View.VISIBLE
                // The medium size is used for the card preview, while the tag holds the large URL
                // that clicks open.
                glide.load(image.medium)
                    .transform(CenterCrop())
                    .placeholder(indigoColor)
                    .error(indigoColor)
                    .into(imageView)
                // The submission takes the main image view, so the explanation moves to the small
                // rounded view.
                refreshExplanation(explanationImage, false)
                taskTextView.setTextColor(ContextCompat.getColor(taskTextView.context, R.color.text_grey))
            } else if (isUploading || isEncoding) {
                contentCard.visibility = View.VISIBLE
                // Loading the plain color replaces any image left in the main view by the
                // previously bound task.
                glide.load(indigoColor)
                    .error(indigoColor)
                    .into(imageView)
                refreshExplanation(explanationImage, false)
                // PROCESSING takes precedence over upload in the status text, matching the order
                // in commonViewLogic.
                mediaStatusTv.setText(if (isEncoding) R.string.processing_video else R.string.upload_in_progress)
            } else if (explanationImage != null) {
                contentCard.visibility = View.VISIBLE
                // With no submission, the explanation image fills the main image view at large
                // size.
                refreshExplanation(explanationImage, true)
            } else {
                hideContentCard()
            }
        }

        /**
         * The boolean chooses between the main image view (large, no rounded corners) and the
         * small side view (medium, rounded).
         */
        private fun refreshExplanation(explanationImage: Image?, canShowBigExplanation: Boolean) {
            if (explanationImage == null) {
                explanationImageView.visibility = View.GONE
            } else {
                if (canShowBigExplanation) {
                    glide.load(explanationImage.large)
                        .placeholder(indigoColor)
                        .error(indigoColor)
                        .into(imageView)
                    explanationImageView.visibility = View.GONE
                } else {
                    glide.load(explanationImage.medium)
                        .placeholder(indigoColor)
                        .transform(CenterCrop(), RoundedCorners(cornerRadiusExplImage))
                        .error(indigoColor)
                        .into(explanationImageView)
                    explanationImageView.visibility = View.VISIBLE
                }
            }
        }

        private fun hideContentCard() {
            // Clearing both drawables stops a recycled row from briefly showing an earlier task's
            // images if the card becomes visible again.
            imageView.setImageDrawable(null)
            explanationImageView.setImageDrawable(null)
            contentCard.visibility = View.GONE
            circleLoader.visibility = View.GONE
            videoPlayButton.visibility = View.GONE
            // Asks for a new layout pass after the card is removed, so the row can shrink to its
            // remaining content.
            contentCard.requestLayout()
        }

    }

}
