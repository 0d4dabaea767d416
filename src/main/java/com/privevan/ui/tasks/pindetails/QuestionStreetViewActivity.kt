/*
 * Shows a question with its street view as a view of QuestionViewModel. injectDependencies builds
 * the pin-details component for this activity. onCreate passes the task id from the launching
 * Intent to the view model and wires up the answer list, the back button and the confirm button.
 * Row taps and the confirm button only report to the view model. Every change on screen comes back
 * through applyState, which redraws the offline notice, panorama, difficulty text, answer list and
 * button from one State.
 */
package com.privevan.ui.tasks.pindetails

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.privevan.App
import com.privevan.GlideApp
import com.privevan.R
import com.privevan.api.events.struct.Settings
import com.privevan.common.base.activity.BaseActivity
import com.privevan.common.base.activity.HasComponent
import com.privevan.common.di.ActivityModule
import com.privevan.common.extensions.getIntExtraFromIntent
import com.privevan.ui.GameStorage
import com.privevan.ui.tasks.pindetails.list.Adapter
import com.privevan.ui.tasks.pindetails.list.Item
import com.privevan.ui.tasks.pindetails.list.Items
import com.privevan.ui.tasks.pindetails.list.ViewHolder
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

/**
 * A question task next to its street view (virtual events): pick an answer and confirm it.
 */
class QuestionStreetViewActivity : BaseActivity<QuestionViewModel, QuestionViewModel.State>(),
    HasComponent, ViewHolder.OnItemClickListener {

    @Inject
    override lateinit var vm: QuestionViewModel

    @Inject
    lateinit var gameStorage: GameStorage

    @Inject
    lateinit var eventSettings: Settings

    override val layoutRes = R.layout.activity_question_street_view
    override val subs = CompositeDisposable()

    private lateinit var adapter: Adapter
    /**
     * findViewById works only once the layout is in place, so the lazy delegate defers the lookup
     * to the first use in onCreate.
     */
    private val confirmButton by lazy { findViewById<Button>(com.privevan.virtual.R.id.confirm_button) }

    override fun injectDependencies() {
        DaggerPinDetailsComponent.builder()
            .gameComponent(App.gameComponent())
            .activityModule(ActivityModule(this))
            .build()
            .inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // vm is used right after super.onCreate, so injection must have filled it by this point.
        vm.setTaskId(getIntExtraFromIntent(EXTRA_TASK_ID), false)
        adapter = Adapter(this, GlideApp.with(this))
        findViewById<RecyclerView>(com.privevan.virtual.R.id.pin_details_recycler_view).also {
            it.adapter = adapter
            it.layoutManager = LinearLayoutManager(this)
        }
        findViewById<ImageView>(R.id.toolbar_back_button).setOnClickListener { finish() }
        confirmButton.setOnClickListener { vm.onSubmitAnswerClicked() }
    }

    override fun onItemClick(item: Item?) {
        // Only answer rows carry an answer number. A tap on any other row, or on a null item,
        // passes null to onAnswerSelected.
        vm.onAnswerSelected((item as? Item.AnswerItem)?.answer?.number)
    }

    override fun applyState(state: QuestionViewModel.State) {
        // The offline notice is set before the early return, so it still follows the connection
        // while no question data has loaded.
        findViewById<TextView>(com.privevan.virtual.R.id.no_connection_tv).visibility =
            if (state.isOnline) View.GONE else View.VISIBLE
        // Until questionData arrives, nothing else on the screen is touched.
        val data = state.questionData ?: return
        // This runs on every state that has data, so the panorama is set again on each call, not
        // only the first.
        StreetViewExtensions.showStreetView(supportFragmentManager, data.pin, data.task.streetViewPanorama, data.task.link)
        setDifficultyInfo(data.pin, findViewById(R.id.difficulty_info_tv))
        // A given-up task marks its correct answer instead of the player's pick; otherwise the
        // current selection, which may be null, is marked. Example: a given-up task with
        // correctAnswer 3 and selection 1 marks 3.
        val given = if (data.task.isGivenUp) data.task.correctAnswer else state.selectedAnswerId
        adapter.submitList(Items.fromQuestion(data.task, data.answers, given, state.canAnswer))
        confirmButton.visibility = if (state.showConfirmAnswerButton) View.VISIBLE else View.GONE
        // Even when the button is visible, it stays disabled until an answer has been selected.
        confirmButton.isEnabled = state.selectedAnswerId != null
    }

    override fun handleError(throwable: Throwable): Boolean = false

    companion object {
        private const val EXTRA_TASK_ID = "EXTRA_TASK_ID"

        /**
         * Puts the task id as the only extra, under the same key that onCreate reads.
         */
        fun open(context: Context, taskId: Int) {
            context.startActivity(Intent(context, QuestionStreetViewActivity::class.java).putExtra(EXTRA_TASK_ID, taskId))
        }
    }
}
