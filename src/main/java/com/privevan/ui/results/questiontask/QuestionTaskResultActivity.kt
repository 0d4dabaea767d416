/*
 * Lists the team's question task results. The view model supplies the questions and total,
 * applyState refreshes the header and submits the list, and the bind lambda works out each row's
 * verdict and points through the shared isCorrect helper. Tapping a row opens the detail with the
 * whole question object.
 */
package com.privevan.ui.results.questiontask

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.privevan.App
import com.privevan.R
import com.privevan.api.objects.struct.ItemQuestion
import com.privevan.common.base.activity.BaseActivity
import com.privevan.common.base.activity.HasComponent
import com.privevan.common.base.activity.HasToolbar
import com.privevan.common.di.ActivityModule
import com.privevan.common.recyclerview.StupidListAdapter
import com.privevan.map.data.isCorrect
import com.privevan.ui.results.bindResultRow
import com.privevan.ui.results.questiontask.detail.QuestionTaskResultDetailActivity
import com.privevan.ui.results.questiontask.di.DaggerQuestionTaskResultComponent
import com.privevan.ui.results.showResultHeader
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

/**
 * The team's question tasks, each with its verdict and points; a row opens its detail.
 */
class QuestionTaskResultActivity : BaseActivity<QuestionTaskResultViewModel, QuestionTaskResultViewModel.State>(),
    HasComponent, HasToolbar {

    @Inject
    override lateinit var vm: QuestionTaskResultViewModel
    override val layoutRes = R.layout.activity_result_list
    override val toolbarId = com.privevan.virtual.R.id.toolbar
    override val subs = CompositeDisposable()

    /**
     * The given-up and no-task flags treat null as false. The helper's result is compared with
     * true below, so a null result counts as not correct.
     */
    private val adapter = StupidListAdapter<ItemQuestion>(R.layout.item_task_result) { view, question, _ ->
        val correct = isCorrect(true, question.answer, question.correctAnswer, question.isGivenUp == true,
            question.hadNoTask == true)
        // Same order as the photo match list: given up first, then correct, then a missing answer,
        // and otherwise wrong.
        val verdict = when {
            question.isGivenUp == true -> R.string.answer_shown_label
            correct == true -> R.string.results_answer_correct
            question.answer == null -> R.string.answer_not_submitted
            else -> R.string.results_answer_wrong
        }
        // The question text is the title, and no image is passed. Points are the question's points
        // only when correct, with null points shown as 0; a wrong answer shows 0.
        bindResultRow(view, question.question, view.resources.getString(verdict), if (correct == true) question.points ?: 0 else 0)
        // Passes the question object itself, not an id, so the detail needs no lookup.
        view.setOnClickListener { QuestionTaskResultDetailActivity.open(this, question) }
    }

    override fun injectDependencies() {
        DaggerQuestionTaskResultComponent.builder()
            .gameComponent(App.gameComponent())
            .activityModule(ActivityModule(this))
            .build()
            .inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.task_type_question)
        // Gives the layout's RecyclerView a linear layout manager and the adapter declared above.
        findViewById<RecyclerView>(R.id.recycler_view).apply {
            layoutManager = LinearLayoutManager(this@QuestionTaskResultActivity)
            adapter = this@QuestionTaskResultActivity.adapter
        }
    }

    override fun applyState(state: QuestionTaskResultViewModel.State) {
        showResultHeader(state.isLoading, state.error, state.points)
        // Each state replaces the whole list; before the questions load it is the empty default.
        adapter.submitList(state.questions)
    }

    override fun handleError(throwable: Throwable) = false

    companion object {

        fun open(context: Context) {
            context.startActivity(Intent(context, QuestionTaskResultActivity::class.java))
        }
    }
}
