/*
 * Lists the team's detective cases, one row per case, from the same view model the map screen
 * uses. Dagger fills vm in injectDependencies, and onCreate wires the RecyclerView to the adapter.
 * Each state then refreshes the points header and submits the case list. Each row shows the
 * question, the text built by caseSummary and the points the case counts.
 */
package com.privevan.ui.results.detective

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.privevan.App
import com.privevan.R
import com.privevan.api.detective.struct.Case
import com.privevan.common.base.activity.BaseActivity
import com.privevan.common.base.activity.HasComponent
import com.privevan.common.base.activity.HasToolbar
import com.privevan.common.di.ActivityModule
import com.privevan.common.recyclerview.StupidListAdapter
import com.privevan.ui.results.bindResultRow
import com.privevan.ui.results.detective.di.DaggerGameResultComponent
import com.privevan.ui.results.showResultHeader
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

/**
 * The team's detective cases: the question, the team's answer and the correct one, and the points.
 */
class DetectiveResultActivity : BaseActivity<DetectiveResultViewModel, DetectiveResultViewModel.State>(),
    HasComponent, HasToolbar {

    @Inject
    override lateinit var vm: DetectiveResultViewModel
    override val layoutRes = R.layout.activity_result_list
    override val toolbarId = com.privevan.virtual.R.id.toolbar
    override val subs = CompositeDisposable()

    /**
     * A case counts its points only when answerAccepted is true; a false or null flag gives 0, and
     * so do null points. E.g. points 5 with answerAccepted null shows 0.
     */
    private val adapter = StupidListAdapter<Case>(R.layout.item_task_result) { view, case, _ ->
        bindResultRow(view, case.question, caseSummary(view.context, case), if (case.answerAccepted == true) case.points ?: 0 else 0)
    }

    override fun injectDependencies() {
        DaggerGameResultComponent.builder()
            .gameComponent(App.gameComponent())
            .activityModule(ActivityModule(this))
            .build()
            .inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.task_type_detective)
        // Inside apply, a bare adapter would mean the RecyclerView's own property, so the
        // qualified this picks the activity's adapter.
        findViewById<RecyclerView>(R.id.recycler_view).apply {
            layoutManager = LinearLayoutManager(this@DetectiveResultActivity)
            adapter = this@DetectiveResultActivity.adapter
        }
    }

    /**
     * An empty case list, as in the default loading state, leaves the list with no rows.
     */
    override fun applyState(state: DetectiveResultViewModel.State) {
        showResultHeader(state.isLoading, state.error, state.points)
        adapter.submitList(state.cases)
    }

    override fun handleError(throwable: Throwable) = false

    companion object {

        fun open(context: Context) {
            context.startActivity(Intent(context, DetectiveResultActivity::class.java))
        }

        /**
         * "Your answer: …" (or not submitted), then the correct answer when the server gives it.
         */
        fun caseSummary(context: Context, case: Case): String = listOfNotNull(
            case.answer?.let { context.getString(R.string.results_your_answer, it) }
                ?: context.getString(R.string.answer_not_submitted),
            case.correctAnswer?.let { context.getString(R.string.results_correct_answer, it) }
        ).joinToString("\n")
    }
}
