/*
 * Shows one detective case: its question, the number of collected clues, a tappable clue list, and
 * the answer form. The case id comes from the intent (ANY_CASE by default) and reaches the view
 * model in onCreate. applyState then redraws everything from the state and picks a single answer
 * message. Tapping a clue opens ClueDetailsActivity. Submitting passes the raw input text to
 * solve, which trims it and refuses it if blank.
 */
package com.privevan.ui.tasks.detective

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.privevan.App
import com.privevan.R
import com.privevan.api.detective.struct.Clue
import com.privevan.api.events.struct.Settings
import com.privevan.common.base.activity.BaseActivity
import com.privevan.common.base.activity.HasComponent
import com.privevan.common.base.activity.HasToolbar
import com.privevan.common.di.ActivityModule
import com.privevan.common.extensions.getIntExtraFromIntent
import com.privevan.common.recyclerview.StupidListAdapter
import com.privevan.ui.GameStorage
import com.privevan.ui.tasks.detective.di.DaggerDetectiveComponent
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

/**
 * A detective case: the question, the clues (a tap opens one) and the answer field.
 */
class DetectiveDetailsActivity : BaseActivity<DetectiveDetailsViewModel, DetectiveDetailsViewModel.State>(),
    HasComponent, HasToolbar {

    @Inject
    override lateinit var vm: DetectiveDetailsViewModel

    @Inject
    lateinit var gameStorage: GameStorage

    @Inject
    lateinit var eventSettings: Settings

    override val layoutRes = R.layout.activity_detective_details
    override val toolbarId = com.privevan.virtual.R.id.toolbar
    override val subs = CompositeDisposable()

    /**
     * Each row shows a clue's title and status, and a null isCollected counts as not collected.
     * The click listener is set again on every bind, so a row opens the clue bound to it last.
     */
    private val clueAdapter = StupidListAdapter<Clue>(R.layout.item_detective_clue) { view, clue, _ ->
        view.findViewById<TextView>(R.id.clue_title).text = clue.title
        view.findViewById<TextView>(R.id.clue_status).setText(
            if (clue.isCollected == true) R.string.detective_clue_collected else R.string.detective_clue_not_collected
        )
        view.setOnClickListener { ClueDetailsActivity.open(view.context, clue.id) }
    }

    override fun injectDependencies() {
        DaggerDetectiveComponent.builder()
            .activityModule(ActivityModule(this))
            .gameComponent(App.gameComponent())
            .build()
            .inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setCaseId ignores a repeated id, so a re-created activity starts no second load.
        vm.setCaseId(getIntExtraFromIntent(EXTRA_CASE_ID))
        findViewById<RecyclerView>(R.id.detective_clues_list).also {
            it.layoutManager = LinearLayoutManager(this)
            it.adapter = clueAdapter
        }
        findViewById<Button>(R.id.detective_submit_button).setOnClickListener {
            // The text is sent as typed; solve does the blank check and the trimming.
            vm.solve(findViewById<EditText>(R.id.detective_answer_input).text.toString())
        }
    }

    override fun applyState(state: DetectiveDetailsViewModel.State) {
        findViewById<TextView>(com.privevan.virtual.R.id.no_connection_tv).visibility =
            if (state.isOnline) View.GONE else View.VISIBLE
        // Before the case loads, only the offline banner changes.
        val case = state.case ?: return
        findViewById<TextView>(R.id.detective_question).text = case.question
        val collected = case.clues.count { it.isCollected == true }
        // Format arguments are collected, total and minimum clues, and a missing minimum shows 0.
        // For example, 2 of 5 collected with a minimum of 3 gives 2, 5, 3.
        findViewById<TextView>(R.id.detective_clue_count).text =
            getString(R.string.detective_clues_collected, collected, case.clues.size, case.minClues ?: 0)
        clueAdapter.submitList(case.clues.toList())
        // The answer group stays hidden until DetectiveRepository.canSolve accepts the case.
        findViewById<View>(R.id.detective_answer_group).visibility = if (state.canSolve) View.VISIBLE else View.GONE
        // Submit is disabled while offline and while an answer is being sent.
        findViewById<Button>(R.id.detective_submit_button).isEnabled =
            state.isOnline && state.answerStatus != DetectiveDetailsViewModel.AnswerStatus.SENDING
        val message = findViewById<TextView>(R.id.detective_answer_message)
        // The first match wins: an accepted answer on the case, then an empty or wrong result from
        // the last submit, then too few clues. For example, WRONG on a solvable case shows the
        // wrong text, while NONE, SENDING or ACCEPTED on a solvable, not yet accepted case hides
        // the message.
        val text = when {
            case.answerAccepted == true -> R.string.detective_answer_accepted
            state.answerStatus == DetectiveDetailsViewModel.AnswerStatus.EMPTY -> R.string.detective_answer_empty
            state.answerStatus == DetectiveDetailsViewModel.AnswerStatus.WRONG -> R.string.detective_answer_wrong
            !state.canSolve -> R.string.detective_need_more_clues
            else -> null
        }
        message.visibility = if (text == null) View.GONE else View.VISIBLE
        text?.let { message.setText(it) }
    }

    override fun isHomeAsUpEnabled() = true

    override fun handleError(throwable: Throwable): Boolean = false

    companion object {
        private const val EXTRA_CASE_ID = "EXTRA_CASE_ID"

        /**
         * Opened without a case id, the screen shows the first case of the game.
         */
        fun open(context: Context, caseId: Int = DetectiveDetailsViewModel.ANY_CASE) {
            context.startActivity(Intent(context, DetectiveDetailsActivity::class.java).putExtra(EXTRA_CASE_ID, caseId))
        }
    }
}
