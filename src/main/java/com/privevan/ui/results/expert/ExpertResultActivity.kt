/*
 * Shows the team's brain teaser results as swipeable pages under a points header. Dagger injects
 * the view model, and onCreate sets the pager's adapter. Each state updates the header and, when
 * the question list has changed, hands the new list to the adapter. Each page is an
 * ExpertResultFragment built from one question.
 */
package com.privevan.ui.results.expert

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.privevan.App
import com.privevan.R
import com.privevan.api.brainteaser.struct.Question
import com.privevan.common.base.activity.BaseActivity
import com.privevan.common.base.activity.HasComponent
import com.privevan.common.base.activity.HasToolbar
import com.privevan.common.di.ActivityModule
import com.privevan.ui.results.expert.di.DaggerExpertResultComponent
import com.privevan.ui.results.expert.fragment.ExpertResultFragment
import com.privevan.ui.results.showResultHeader
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

/**
 * The team's brain teasers, one page each, under the points they earned.
 */
class ExpertResultActivity : BaseActivity<ExpertResultViewModel, ExpertResultViewModel.State>(), HasComponent, HasToolbar {

    @Inject
    override lateinit var vm: ExpertResultViewModel
    override val layoutRes = R.layout.activity_result_pager
    override val toolbarId = com.privevan.virtual.R.id.toolbar
    override val subs = CompositeDisposable()

    /**
     * Kept across states; questions start empty, so the pager shows no pages until the results
     * load.
     */
    private val adapter = PageAdapter()

    override fun injectDependencies() {
        DaggerExpertResultComponent.builder()
            .gameComponent(App.gameComponent())
            .activityModule(ActivityModule(this))
            .build()
            .inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.task_type_brainteaser)
        findViewById<ViewPager2>(R.id.view_pager).adapter = adapter
    }

    override fun applyState(state: ExpertResultViewModel.State) {
        showResultHeader(state.isLoading, state.error, state.points)
        // The lists are compared with equals, so states that change only the header don't rebuild
        // the pages. notifyDataSetChanged is needed because the adapter does no diffing of its
        // own.
        if (adapter.questions != state.questions) {
            adapter.questions = state.questions
            adapter.notifyDataSetChanged()
        }
    }

    override fun handleError(throwable: Throwable) = false

    private inner class PageAdapter : FragmentStateAdapter(this) {

        var questions: List<Question> = emptyList()

        override fun getItemCount() = questions.size

        /**
         * Each page carries its question in its arguments, so a page the adapter recreates after a
         * state save is rebuilt from its bundle.
         */
        override fun createFragment(position: Int): Fragment = ExpertResultFragment.newInstance(questions[position])
    }

    companion object {

        fun open(context: Context) {
            context.startActivity(Intent(context, ExpertResultActivity::class.java))
        }
    }
}
