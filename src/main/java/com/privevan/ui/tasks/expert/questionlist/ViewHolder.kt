/*
 * Binds rows of an expert question list: a sealed holder hierarchy ties each Item subtype to a
 * holder whose bind fills a reused view. The top-text holder sets a fixed description. The expert
 * holder shows points, a new badge, the question and a nested two-column grid of answers. Taps go
 * to the shared QuestionInteractionListener, except an available hint, which is spent directly
 * through the expert repository. Each expert holder attaches its own answer adapter on first bind
 * and resubmits the answers on every bind.
 */
package com.privevan.ui.tasks.expert.questionlist

import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.privevan.App
import com.privevan.R
import com.privevan.common.recyclerview.StupidListAdapter
import com.privevan.ui.tasks.expert.Expert
import com.privevan.ui.tasks.pindetails.data.Answer

/**
 * The type parameter makes each subclass accept only its matching Item subtype in bind.
 */
sealed class ViewHolder<I : Item>(itemView: View) : RecyclerView.ViewHolder(itemView) {
    abstract fun bind(item: I)

    class TopTextItemViewHolder(itemView: View) : ViewHolder<Item.TopTextItem>(itemView) {
        override fun bind(item: Item.TopTextItem) {
            (itemView as TextView).setText(R.string.expert_task_description)
        }
    }

    class ExpertViewHolder(itemView: View, val listener: Adapter.QuestionInteractionListener) : ViewHolder<Item.ExpertItem>(itemView) {
        private val points: TextView = itemView.findViewById(R.id.points)
        private val rv: RecyclerView = itemView.findViewById(R.id.answers_rv)
        private val expertQuestionTextView: TextView = itemView.findViewById(R.id.question)
        private val submitButton: Button = itemView.findViewById(R.id.submit_button)
        private val newLabel: TextView = itemView.findViewById(R.id.new_)

        /**
         * Each row is a Pair of the whole expert and one answer, so the binder can compare the
         * answer's position with the expert's selected index and report the expert id on click.
         */
        private val answerAdapter: StupidListAdapter<Pair<Expert, Answer>> =
            StupidListAdapter(R.layout.item_bottomsheet_answer) { view, pair, _ ->
                val isSelected = pair.first.selectedAnswerIndex == pair.first.answers.indexOf(pair.second)
                view.isSelected = isSelected
                val accentColor: Int
                val textColor: Int
                // A correct answer is green with white text whatever the selection. Any selected
                // answer not marked correct is poppy with white text. An unselected wrong answer
                // has a grey accent and persian green text, and an unselected answer whose
                // isCorrect is null has a persian green accent and grey text.
                if (pair.second.isCorrect == true) {
                    accentColor = ContextCompat.getColor(view.context, R.color.reseda_green)
                    textColor = ContextCompat.getColor(view.context, R.color.white)
                } else {
                    if (pair.second.isCorrect == false) {
                        if (isSelected) {
                            accentColor = ContextCompat.getColor(view.context, R.color.poppy)
                            textColor = ContextCompat.getColor(view.context, R.color.white)
                        } else {
                            accentColor = ContextCompat.getColor(view.context, R.color.grey)
                            textColor = ContextCompat.getColor(view.context, R.color.persian_green)
                        }
                    } else {
                        if (isSelected) {
                            accentColor = ContextCompat.getColor(view.context, R.color.poppy)
                            textColor = ContextCompat.getColor(view.context, R.color.white)
                        } else {
                            accentColor = ContextCompat.getColor(view.context, R.color.persian_green)
                            textColor = ContextCompat.getColor(view.context, R.color.grey)
                        }
                    }
                }
                // The callback carries the answer's own number, not its position in the list.
                view.setOnClickListener { listener.onAnswerSelected(pair.first.id, pair.second.number) }
                // mutate() gives this view its own drawable state, so the tint does not recolour
                // other views that share the same background drawable.
                view.findViewById<View>(R.id.accent).background?.mutate()?.setTint(accentColor)
                view.findViewById<TextView>(R.id.text).apply {
                    text = pair.second.text
                    setTextColor(textColor)
                }
            }
        private val useHintButton: Button = itemView.findViewById(com.privevan.virtual.R.id.use_hint_button)
        private val lightBulb: ImageView = itemView.findViewById(R.id.light_bulb_iv)
        private val hintCount: TextView = itemView.findViewById(com.privevan.virtual.R.id.hint_count_tv)
        private val hintSection: FrameLayout = itemView.findViewById(R.id.hint_section)

        override fun bind(item: Item.ExpertItem) {
            val expert = item.task

            // points serves as both the plural quantity and the format argument.
            val pointsString = itemView.context.resources.getQuantityString(R.plurals.points, expert.points, expert.points)
            // For a new task, a trailing dash joins the points text to the new label made visible
            // below.
            points.text = if (expert.isNew) "$pointsString - " else pointsString
            itemView.setBackgroundColor(ResourcesCompat.getColor(itemView.resources, if (expert.isNew) R.color.bright_teal_16 else R.color.white, null))
            newLabel.visibility = if (expert.isNew) View.VISIBLE else View.GONE

            //question
            expertQuestionTextView.text = expert.question
            expertQuestionTextView.setTextColor(ContextCompat.getColor(points.context, if (expert.isAnswered) R.color.text_grey else R.color.text_dark))

            // The layout manager and adapter are installed once per holder; later binds of a
            // recycled holder only submit a new list.
            if (rv.adapter == null) {
                rv.layoutManager = GridLayoutManager(rv.context, 2, GridLayoutManager.VERTICAL, false)
                rv.adapter = answerAdapter
            }
            answerAdapter.submitList(expert.answers.map { expert to it })
            submitButton.setOnClickListener {
                listener.onSubmitClicked(expert.id)
            }

            useHintButton.setOnClickListener {
                val hints = App.component().userRepository().userObject.hints
                // A null hint count counts as available, so only an explicit zero opens the
                // purchase dialog.
                if (hints != null && hints == 0) {
                    listener.onOpenPurchaseHintsDialog()
                } else {
                    App.gameComponent().expertRepository().useHint(expert.id)
                }
            }

            // Submit is shown only for an unanswered task with a nonzero answerNumber.
            val showSubmit = !expert.isAnswered && expert.answerNumber != 0
            submitButton.visibility = if (showSubmit) View.VISIBLE else View.GONE

            // The hint section also needs a known hint state; a null isHintUsed hides it.
            val showHintSection = showSubmit && expert.isHintUsed != null
            hintSection.visibility = if (showHintSection) View.VISIBLE else View.GONE

            if (showHintSection && expert.isHintUsed != null) {
                val hints = App.component().userRepository().userObject.hints
                hintCount.text = hints.toString()
                // The count is read from the user object at bind time. A used hint takes
                // precedence over the count, and only an exact zero with an unused hint switches
                // to the get-more-hints text and the inactive bulb.
                if (expert.isHintUsed == true) {
                    useHintButton.setText(R.string.hint_used_button_title)
                    lightBulb.setImageResource(R.drawable.ic_hint_light_bulb_active)
                } else if (hints == null || hints != 0) {
                    useHintButton.setText(R.string.use_hint_button_title)
                    lightBulb.setImageResource(R.drawable.ic_hint_light_bulb_active)
                } else {
                    useHintButton.setText(R.string.get_more_hints_button_title)
                    lightBulb.setImageResource(R.drawable.ic_hint_light_bulb_inactive)
                }
                // The button stays enabled unless the hint is already used.
                useHintButton.isEnabled = expert.isHintUsed?.not() ?: true
            }

        }
    }
}
