/*
 * Shows the photo and video task results as a points header from the view model, with a list
 * fragment below it built from the loaded tasks. Dagger injects the view model. Each state updates
 * the header, and once tasks are present the list fragment is added to the container.
 */
package com.privevan.ui.results.groupie

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.privevan.App
import com.privevan.R
import com.privevan.common.base.activity.BaseActivity
import com.privevan.common.base.activity.HasComponent
import com.privevan.common.base.activity.HasToolbar
import com.privevan.common.di.ActivityModule
import com.privevan.ui.results.groupie.di.DaggerGroupieResultComponent
import com.privevan.ui.results.groupie.fragment.GroupieResultListFragment
import com.privevan.ui.results.showResultHeader
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

/**
 * The team's photo and video task results: the points, and the list of tasks once loaded.
 */
class GroupiesResultActivity : BaseActivity<GroupiesResultViewModel, GroupiesResultViewModel.State>(),
    HasComponent, HasToolbar {

    @Inject
    override lateinit var vm: GroupiesResultViewModel
    override val layoutRes = R.layout.activity_result_fragment
    override val toolbarId = com.privevan.virtual.R.id.toolbar
    override val subs = CompositeDisposable()

    override fun injectDependencies() {
        DaggerGroupieResultComponent.builder()
            .gameComponent(App.gameComponent())
            .activityModule(ActivityModule(this))
            .build()
            .inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.task_type_crazywolf)
    }

    override fun applyState(state: GroupiesResultViewModel.State) {
        showResultHeader(state.isLoading, state.error, state.points)
        // Tasks stay null while loading and after an error, so no list is added then; an empty
        // list still adds the fragment.
        val tasks = state.tasks ?: return
        // The list is added once; a recreated activity finds the restored one.
        if (supportFragmentManager.findFragmentById(R.id.fragment_container) == null) {
            // The fragment gets its tasks once, through its arguments, and later states with other
            // tasks do not replace it.
            supportFragmentManager.beginTransaction()
                .add(R.id.fragment_container, GroupieResultListFragment.newInstance(tasks))
                .commit()
        }
    }

    override fun handleError(throwable: Throwable) = false

    companion object {

        fun open(context: Context) {
            context.startActivity(Intent(context, GroupiesResultActivity::class.java))
        }
    }
}
