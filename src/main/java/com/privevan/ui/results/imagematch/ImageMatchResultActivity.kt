/*
 * Lists photo match results in a RecyclerView. The view model supplies the results sorted by task
 * id together with the total; applyState refreshes the header and submits the list, and the
 * adapter's bind lambda turns each MMResultsData into one result row.
 */
package com.privevan.ui.results.imagematch

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.privevan.App
import com.privevan.R
import com.privevan.common.base.activity.BaseActivity
import com.privevan.common.base.activity.HasComponent
import com.privevan.common.base.activity.HasToolbar
import com.privevan.common.di.ActivityModule
import com.privevan.common.recyclerview.StupidListAdapter
import com.privevan.map.MMResultsData
import com.privevan.ui.results.bindResultRow
import com.privevan.ui.results.imagematch.detail.ImageMatchResultDetailActivity
import com.privevan.ui.results.imagematch.di.DaggerImageMatchResultComponent
import com.privevan.ui.results.showResultHeader
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

/**
 * The team's photo match tasks, each with the photo it chose, its verdict and points; a row opens
 * its detail.
 */
class ImageMatchResultActivity : BaseActivity<ImageMatchResultViewModel, ImageMatchResultViewModel.State>(),
    HasComponent, HasToolbar {

    @Inject
    override lateinit var vm: ImageMatchResultViewModel
    override val layoutRes = R.layout.activity_result_list
    override val toolbarId = com.privevan.virtual.R.id.toolbar
    override val subs = CompositeDisposable()

    /**
     * Runs for each bound row; position is the row's index in the submitted list.
     */
    private val adapter = StupidListAdapter<MMResultsData>(R.layout.item_task_result) { view, result, position ->
        val verdict = when {
            // Order matters here: a given-up task is labelled as shown even when its pin counts as
            // correct, and a correct pin outranks a missing selected answer.
            result.task.isGivenUp -> R.string.answer_shown_label
            result.pin.isCorrect == true -> R.string.results_answer_correct
            result.task.selectedAnswer == null -> R.string.answer_not_submitted
            else -> R.string.results_answer_wrong
        }
        // The title passes position + 1, so the first row is task 1. Points are the task's points
        // only when isCorrect is exactly true, otherwise 0. The thumbnail prefers the chosen
        // image, then the correct one, and is null when neither exists.
        bindResultRow(
            view,
            view.resources.getString(R.string.results_image_match_task, position + 1),
            view.resources.getString(verdict),
            if (result.pin.isCorrect == true) result.task.points else 0,
            (result.chosenImage ?: result.correctImage)?.small
        )
        // Passes the task id, which the detail screen receives as pinId and hands to the
        // repository lookup.
        view.setOnClickListener { ImageMatchResultDetailActivity.open(this, result.task.id) }
    }

    override fun injectDependencies() {
        DaggerImageMatchResultComponent.builder()
            .gameComponent(App.gameComponent())
            .activityModule(ActivityModule(this))
            .build()
            .inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.task_type_imagematch)
        // Gives the layout's RecyclerView a linear layout manager and the adapter declared above.
        findViewById<RecyclerView>(R.id.recycler_view).apply {
            layoutManager = LinearLayoutManager(this@ImageMatchResultActivity)
            adapter = this@ImageMatchResultActivity.adapter
        }
    }

    override fun applyState(state: ImageMatchResultViewModel.State) {
        showResultHeader(state.isLoading, state.error, state.points)
        // Each state replaces the whole list; before results arrive it is the empty default.
        adapter.submitList(state.results)
    }

    override fun handleError(throwable: Throwable) = false

    companion object {

        fun open(context: Context) {
            context.startActivity(Intent(context, ImageMatchResultActivity::class.java))
        }
    }
}
