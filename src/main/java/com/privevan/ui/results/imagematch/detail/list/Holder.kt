/*
 * A sealed ViewHolder family for the photo match detail rows. Each class finds its views once at
 * construction and rewrites them in bind. The type parameter ties each holder to one Item subtype,
 * which is what the adapter's casts rely on.
 */
package com.privevan.ui.results.imagematch.detail.list

import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.privevan.GlideApp
import com.privevan.R

sealed class Holder<I : Item>(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * Called on every bind, including when a holder is reused for another item.
     */
    abstract fun bind(item: I)

    /**
     * Check-in, answer and firstcomer, as the question result shows them; all hidden without
     * tracking.
     */
    class StatusHolder(itemView: View) : Holder<Item.StatusItem>(itemView) {

        private val arrived: CheckBox = itemView.findViewById(com.privevan.virtual.R.id.checkbox_checked_in)
        private val answered: CheckBox = itemView.findViewById(com.privevan.virtual.R.id.checkbox_answered)
        private val firstcomer: CheckBox = itemView.findViewById(com.privevan.virtual.R.id.checkbox_firstcomer)

        override fun bind(item: Item.StatusItem) {
            // A null hasTracking counts as off.
            val hasTracking = item.settings.hasTracking == true
            arrived.isVisible = hasTracking
            // The answer box hides for missing pins, and the firstcomer box hides when
            // firstcomerPoints is null; with tracking on and neither case, all three show.
            answered.isVisible = hasTracking && !item.isMissing
            firstcomer.isVisible = hasTracking && item.firstcomerPoints != null
            // Without tracking all three boxes are hidden, so their checks and texts are left as
            // the last bind set them.
            if (!hasTracking) return

            val resources = itemView.resources
            arrived.isChecked = item.didArrive
            arrived.setButtonDrawable(checkmark(item.didArrive))
            // Solo games use messages without a name, and team games put the check-in user name
            // into the message. An isSoloGame of null counts as a team game.
            arrived.text = when {
                item.settings.isSoloGame == true && item.didArrive -> resources.getString(R.string.results_single_player_did_check_in)
                item.settings.isSoloGame == true -> resources.getString(R.string.results_single_player_did_not_check_in)
                item.didArrive -> resources.getString(R.string.results_tracker_did_check_in, item.checkInUsername)
                else -> resources.getString(R.string.results_tracker_did_not_check_in, item.checkInUsername)
            }

            answered.isChecked = item.didAnswer
            answered.setButtonDrawable(checkmark(item.didAnswer))
            answered.setText(
                when {
                    // Given up is tested before didAnswer, although the detail view model already
                    // sets didAnswer false for a given-up task.
                    item.didGiveUp -> R.string.answer_shown_label
                    item.didAnswer -> R.string.task_status_answer_submitted
                    else -> R.string.answer_not_submitted
                }
            )

            // foundByYourTeam is null while no team has been first.
            firstcomer.isChecked = item.foundByYourTeam == true
            // The three values pick both text and drawable: null means no team was first, true
            // means your team with its points, and false means another team.
            when (item.foundByYourTeam) {
                null -> {
                    firstcomer.setText(R.string.firstcomer_result_noone_has_been_here)
                    firstcomer.setButtonDrawable(R.drawable.ic_checkmark_firstcomer_not_completed)
                }
                true -> {
                    // Null points show as 0 and also pick the plural form.
                    val points = item.firstcomerPoints ?: 0
                    firstcomer.text = resources.getQuantityString(
                        R.plurals.firstcomer_your_team_collected_first_x_points, points, points)
                    firstcomer.setButtonDrawable(R.drawable.ic_checkmark_firstcomer_your_team)
                }
                false -> {
                    firstcomer.setText(R.string.firstcomer_another_team_collected_first)
                    firstcomer.setButtonDrawable(R.drawable.ic_checkmark_firstcomer_other_team)
                }
            }
        }

        // Arrival and answer share this pair of drawables: one for done, the other for not done.
        private fun checkmark(done: Boolean) =
            if (done) R.drawable.ic_checkmark_answer_submitted_has_tracking else R.drawable.ic_pin_checkbox_answer_not_submitted
    }

    class SubmittedMissingHolder(itemView: View) : Holder<Item.SubmittedMissing>(itemView) {

        private val score: AppCompatTextView = itemView.findViewById(R.id.score_tv)

        override fun bind(item: Item.SubmittedMissing) {
            // The count both picks the plural form and fills in the number.
            score.text = itemView.resources.getQuantityString(R.plurals.points, item.points, item.points)
        }
    }

    /**
     * The photo given as the answer, its verdict and the points with the firstcomer bonus.
     */
    class AnswerHolder(itemView: View) : Holder<Item.AnswerItem>(itemView) {

        private val image: ImageView = itemView.findViewById(R.id.image)
        private val verdict: TextView = itemView.findViewById(R.id.subtitle)
        private val points: TextView = itemView.findViewById(R.id.points)

        override fun bind(item: Item.AnswerItem) {
            val resources = itemView.resources
            // Points count only when correct, and the bonus only when your team was first. For
            // example, a correct answer worth 10 points with firstcomerPoints of 5 gives 10 and 5
            // when found by your team, and 10 and 0 when found by another team.
            val received = if (item.isCorrect) item.points else 0
            val bonus = if (item.foundByYourTeam == true) item.firstcomerPoints ?: 0 else 0
            // Without firstcomer points only the received points show; otherwise both numbers
            // show, with the plural form chosen by the received points.
            points.text = if (item.firstcomerPoints == null) {
                resources.getQuantityString(R.plurals.points, received, received)
            } else {
                resources.getQuantityString(R.plurals.x_plus_y_points, received, received, bonus)
            }
            verdict.setText(
                when {
                    // Correct outranks answered, so isCorrect true with didAnswer false still
                    // reads as correct.
                    item.isCorrect -> R.string.results_answer_correct
                    item.didAnswer -> R.string.results_answer_wrong
                    else -> R.string.answer_not_submitted
                }
            )
            // The image view hides when there is no url, and Glide loads only when there is one.
            image.isVisible = item.imageUrl != null
            if (item.imageUrl != null) GlideApp.with(itemView).load(item.imageUrl).into(image)
        }
    }
}
