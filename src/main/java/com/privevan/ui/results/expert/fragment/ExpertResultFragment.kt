/*
 * Renders one brain teaser result page from the question carried in the fragment's arguments.
 * injectDependencies builds the fragment component, injects the view model and hands it the
 * question. applyState then fills in the points, the question text, up to four answer buttons
 * coloured by correctness, and the explanation.
 */
package com.privevan.ui.results.expert.fragment

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.core.view.isVisible
import com.privevan.App
import com.privevan.R
import com.privevan.api.brainteaser.struct.Question
import com.privevan.common.base.fragment.ViewPagerFragment
import com.privevan.common.di.FragmentModule
import javax.inject.Inject

/**
 * One brain teaser's result: the points earned, the question, the answers with the correct one
 * and the team's wrong one marked, and the explanation.
 */
class ExpertResultFragment : ViewPagerFragment<ExpertResultFragmentViewModel, ExpertResultFragmentViewModel.State>() {

    @Inject
    override lateinit var vm: ExpertResultFragmentViewModel

    override val layoutRes = R.layout.fragment_expert_result

    override fun injectDependencies() {
        super.injectDependencies()
        DaggerExpertResultFragmentComponent.builder()
            .gameComponent(App.gameComponent())
            .fragmentModule(FragmentModule(this))
            .build()
            .inject(this)
        // The question comes from the arguments set by newInstance; without arguments,
        // requireArguments throws.
        vm.setQuestion(requireArguments().getSerializable(QUESTION_KEY) as Question)
    }

    override fun setupViews(savedState: Bundle?) {
    }

    override fun applyState(state: ExpertResultFragmentViewModel.State) {
        val question = state.question ?: return
        val view = requireView()
        val answer = question.question?.answer
        // Points show only for an answered question whose answer equals the correct one, with null
        // points counting as 0. E.g. answer 2, correct 2 and points 3 shows 3, while answer 1
        // shows 0.
        val points = if (question.isAnswered == true && answer == question.correctAnswer) question.points ?: 0 else 0
        view.findViewById<TextView>(R.id.expert_task_points).text =
            resources.getQuantityString(R.plurals.points, points, points)
        view.findViewById<TextView>(R.id.expert_task_question).text = question.question?.question
        listOf(R.id.answer1, R.id.answer2, R.id.answer3, R.id.answer4).forEachIndexed { index, id ->
            // Answers are numbered from 1.
            val number = index + 1
            // A null text, whether there are no answers or no entry for this number, hides the
            // button.
            val text = question.question?.answers?.get(number)
            view.findViewById<Button>(id).apply {
                // Every button is disabled because the page only shows results.
                isEnabled = false
                isVisible = text != null
                this.text = text
                setBackgroundResource(
                    when (number) {
                        // The correct case is checked first, so a right answer is coloured as
                        // correct, not wrong; e.g. answer 3 with correct 1 marks button 1 correct
                        // and button 3 wrong.
                        question.correctAnswer -> R.drawable.bg_question_answer_correct
                        answer -> R.drawable.bg_question_answer_wrong
                        else -> R.drawable.bg_question_answer
                    }
                )
            }
        }
        // The explanation block shows only for non-blank text, and the image view is always
        // hidden.
        view.findViewById<View>(R.id.explanation_ll).isVisible = !question.explanation.isNullOrBlank()
        view.findViewById<TextView>(R.id.explanation_text).text = question.explanation
        view.findViewById<View>(R.id.explanation_image).isVisible = false
    }

    override fun handleError(throwable: Throwable) = false

    companion object {

        private const val QUESTION_KEY = "question_key"

        fun newInstance(question: Question) = ExpertResultFragment().apply {
            arguments = Bundle().apply { putSerializable(QUESTION_KEY, question) }
        }
    }
}
