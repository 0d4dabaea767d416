/*
 * Row holders for the question-task result list, each binding one Item subtype through the shared
 * generic bind. Each subclass looks up its views once in its constructor, and bind then writes
 * text, visibility, checked state and drawables on every call. RecyclerView reuses holders, so a
 * later item has to undo what an earlier one set. StatusHolder shows check-in, answer and
 * firstcomer state. AnswerHolder shows the scored question with the four answer buttons colored.
 * SubmittedMissingHolder shows only a point count.
 */
package com.privevan.ui.results.questiontask.detail.list

import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.privevan.GlideApp
import com.privevan.R

sealed class Holder<I : Item>(itemView: View) : RecyclerView.ViewHolder(itemView) {

    abstract fun bind(item: I)

    class StatusHolder(itemView: View) : Holder<Item.StatusItem>(itemView) {

        private val arrived: CheckBox
                = itemView.findViewById(com.privevan.virtual.R.id.checkbox_checked_in)
        private val answered: CheckBox
                = itemView.findViewById(com.privevan.virtual.R.id.checkbox_answered)
        private val firstcomerCheckbox: CheckBox
                = itemView.findViewById(com.privevan.virtual.R.id.checkbox_firstcomer)

        override fun bind(item: Item.StatusItem) {
            // Without tracking, all three checkboxes are hidden and nothing else is updated.
            if (!item.settings.hasTracking) {
                answered.visibility = View.GONE
                arrived.visibility = View.GONE
                firstcomerCheckbox.visibility = View.GONE
                return
            }

            val resources = itemView.resources
            // Visibility is set again because a reused holder may have been hidden by an item
            // without tracking.
            arrived.visibility = View.VISIBLE
            arrived.isChecked = item.didArrive
            if (item.didArrive) {
                arrived.setButtonDrawable(R.drawable.ic_checkmark_answer_submitted_has_tracking)
            } else {
                arrived.setButtonDrawable(R.drawable.ic_pin_checkbox_answer_not_submitted)
            }

            // Solo games use fixed strings, while team games put the check-in user's name into the
            // string. The four branches cover every combination of the two booleans.
            arrived.text = when {
                item.settings.isSoloGame && item.didArrive ->
                    resources.getString(R.string.results_single_player_did_check_in)
                item.settings.isSoloGame && !item.didArrive ->
                    resources.getString(R.string.results_single_player_did_not_check_in)
                !item.settings.isSoloGame && item.didArrive -> {
                    resources.getString(R.string.results_tracker_did_check_in,
                            item.checkInUser?.name)
                }
                !item.settings.isSoloGame && !item.didArrive -> {
                    resources.getString(R.string.results_tracker_did_not_check_in,
                            item.checkInUser?.name)
                }
                else -> {
                    throw IllegalArgumentException()
                }
            }

            // The checked state follows didAnswer even when the branch below shows the give-up
            // label.
            answered.isChecked = item.didAnswer
            answered.visibility = View.VISIBLE
            // Branch order sets precedence: a missing item hides the row, and giving up wins over
            // answering. For example, didGiveUp and didAnswer both true show the answer-shown
            // label with the not-submitted icon, while the box stays checked.
            when {
                item.isMissing -> {
                    answered.visibility = View.GONE
                }
                item.didGiveUp -> {
                    answered.setButtonDrawable(R.drawable.ic_pin_checkbox_answer_not_submitted)
                    answered.setText(R.string.answer_shown_label)
                }
                item.didAnswer -> {
                    answered.setButtonDrawable(R.drawable.ic_checkmark_answer_submitted_has_tracking)
                    answered.setText(R.string.task_status_answer_submitted)
                }
                else -> {
                    answered.setButtonDrawable(R.drawable.ic_pin_checkbox_answer_not_submitted)
                    answered.setText(R.string.answer_not_submitted)
                }
            }

            // A null firstcomer hides the row. Otherwise it shows one of three states: no one
            // found it, your team found it first, or another team did.
            when (val firstcomer = item.firstcomer) {
                null -> {
                    firstcomerCheckbox.visibility = View.GONE
                }
                else -> {
                    firstcomerCheckbox.visibility = View.VISIBLE
                    when (firstcomer.isFound) {
                        false -> {
                            firstcomerCheckbox.isChecked = false
                            firstcomerCheckbox.setText(R.string.firstcomer_result_noone_has_been_here)
                            firstcomerCheckbox.setButtonDrawable(R.drawable.ic_checkmark_firstcomer_not_completed)
                        }
                        else -> {
                            when(firstcomer.yourTeam) {
                                true -> {
                                    firstcomerCheckbox.isChecked = true
                                    // The points value both picks the plural form and fills the
                                    // format argument, e.g. 1 selects the singular form. points!!
                                    // throws if your team was first but points is null.
                                    firstcomerCheckbox.text = itemView.resources.getQuantityString(
                                            R.plurals.firstcomer_your_team_collected_first_x_points,
                                            firstcomer.points!!,
                                            firstcomer.points
                                    )
                                    firstcomerCheckbox.setButtonDrawable(R.drawable.ic_checkmark_firstcomer_your_team)
                                }
                                false -> {
                                    firstcomerCheckbox.isChecked = false
                                    firstcomerCheckbox.setText(R.string.firstcomer_another_team_collected_first)
                                    firstcomerCheckbox.setButtonDrawable(R.drawable.ic_checkmark_firstcomer_other_team)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    class SubmittedMissingHolder(itemView: View)
        : Holder<Item.SubmittedMissing>(itemView) {

        private val scoreTextView: AppCompatTextView
                = itemView.findViewById(R.id.score_tv)

        override fun bind(item: Item.SubmittedMissing) {
            // The same count picks the plural form and is printed.
            scoreTextView.text = itemView.resources.getQuantityString(
                    R.plurals.points, item.points, item.points
            )
        }
    }

    class AnswerHolder(itemView: View) : Holder<Item.AnswerItem>(itemView) {

        private val points : TextView = itemView.findViewById(R.id.expert_task_points)
        private val question : TextView = itemView.findViewById(R.id.expert_task_question)
        private val explanation : LinearLayout = itemView.findViewById(R.id.explanation_ll)
        private val explanationText : TextView = itemView.findViewById(R.id.explanation_text)
        private val explanationImageView : ImageView = itemView.findViewById(R.id.explanation_image)
        private val answers : List<Button> = listOf(
                itemView.findViewById<Button>(R.id.answer1),
                itemView.findViewById<Button>(R.id.answer2),
                itemView.findViewById<Button>(R.id.answer3),
                itemView.findViewById<Button>(R.id.answer4)
        )

        override fun bind(item: Item.AnswerItem) {
            // Points are earned only for a correct answer, e.g. a correct 10-point question gives
            // 10 and a wrong one gives 0. The !! calls below throw if the question's points are
            // null.
            val receivedPoints = if (item.isCorrect) item.itemQuestion.points else 0
            when (val firstcomer = item.firstcomer) {
                null -> {
                    points.text = itemView.context.resources.getQuantityString(
                            R.plurals.points, receivedPoints!!, receivedPoints)
                }
                else -> {
                    // The bonus counts only when your team was first, so another team's firstcomer
                    // gives 10 plus 0. The plural form is chosen from the base points alone, not
                    // the total.
                    val bonusPoints = if (firstcomer.yourTeam) firstcomer.points else 0
                    points.text = itemView.context.resources.getQuantityString(
                            R.plurals.x_plus_y_points, receivedPoints!!, receivedPoints, bonusPoints
                    )
                }
            }
            question.text = item.itemQuestion.question
            // Button indexes 0 to 3 map to answer numbers 1 to 4.
            answers.forEachIndexed { index, button ->
                // answers are keyed starting at 1
                val answerNumber = index + 1

                // Buttons are disabled so taps do nothing in the result view.
                button.isEnabled = false
                button.text = item.itemQuestion.answers[answerNumber]
                // The correct check comes first, so a right pick shows as correct. With correct 2
                // and chosen 3, button 2 turns correct, button 3 wrong, and the rest neutral.
                if (item.itemQuestion.correctAnswer == answerNumber) {
                    button.setBackgroundResource(R.drawable.bg_question_answer_correct)
                } else if (item.itemQuestion.answer == answerNumber) {
                    button.setBackgroundResource(R.drawable.bg_question_answer_wrong)
                } else {
                    button.setBackgroundResource(R.drawable.bg_question_answer)
                }
            }
            // The explanation block appears only when there is an answer image, whose large
            // version Glide loads into the image view.
            val image = item.itemQuestion.answerImage
            if (image != null) {
                explanation.visibility = View.VISIBLE
                GlideApp.with(itemView.context)
                        .load(image.large)
                        .into(explanationImageView)
            } else {
                explanation.visibility = View.GONE
            }
            // The explanation text stays hidden even when the block around it is shown.
            explanationText.visibility = View.GONE
        }
    }
}
