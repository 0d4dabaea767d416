/*
 * Lists the team's sprinter results. Each state from the injected ViewModel sets the shared header
 * and passes the games to a list adapter. The adapter's row binder counts each game's collected
 * dots and opens the detail screen on tap. injectDependencies builds the ViewModel from the game
 * component, and onCreate attaches the adapter to the recycler view.
 */
package com.privevan.ui.results.sprinter

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.privevan.App
import com.privevan.R
import com.privevan.api.pacman.struct.Game
import com.privevan.common.base.activity.BaseActivity
import com.privevan.common.base.activity.HasComponent
import com.privevan.common.base.activity.HasToolbar
import com.privevan.common.di.ActivityModule
import com.privevan.common.recyclerview.StupidListAdapter
import com.privevan.ui.results.bindResultRow
import com.privevan.ui.results.showResultHeader
import com.privevan.ui.results.sprinter.detail.SprinterResultDetailActivity
import com.privevan.ui.results.sprinter.di.DaggerSprinterResultComponent
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

/**
 * The team's sprinter games with the dots each collected; a row opens the game on the map.
 */
class SprinterResultActivity : BaseActivity<SprinterResultViewModel, SprinterResultViewModel.State>(),
    HasComponent, HasToolbar {

    @Inject
    override lateinit var vm: SprinterResultViewModel
    override val layoutRes = R.layout.activity_result_list
    override val toolbarId = com.privevan.virtual.R.id.toolbar
    override val subs = CompositeDisposable()

    /**
     * Rows are numbered from their position, so the first game reads as game 1. Only dots whose
     * visited is exactly true count, and a null counts as not collected. For example, 5 dots with
     * 3 visited give 3 and 5 for the dots string, and null points show as 0.
     */
    private val adapter = StupidListAdapter<Game>(R.layout.item_task_result) { view, game, position ->
        val collected = game.locations.count { it.visited == true }
        bindResultRow(
            view,
            view.resources.getString(R.string.results_sprinter_game, position + 1),
            view.resources.getString(R.string.results_sprinter_dots, collected, game.locations.size),
            game.points ?: 0
        )
        // The listener is set on every bind and replaces the previous one, so a reused row opens
        // the game bound to it now.
        view.setOnClickListener { SprinterResultDetailActivity.open(this, game) }
    }

    override fun injectDependencies() {
        DaggerSprinterResultComponent.builder()
            .gameComponent(App.gameComponent())
            .activityModule(ActivityModule(this))
            .build()
            .inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.task_type_pacman)
        findViewById<RecyclerView>(R.id.recycler_view).apply {
            layoutManager = LinearLayoutManager(this@SprinterResultActivity)
            // The qualified this is needed because inside apply, a bare adapter would be the
            // RecyclerView's own property.
            adapter = this@SprinterResultActivity.adapter
        }
    }

    override fun applyState(state: SprinterResultViewModel.State) {
        showResultHeader(state.isLoading, state.error, state.points)
        adapter.submitList(state.games)
    }

    override fun handleError(throwable: Throwable) = false

    companion object {

        fun open(context: Context) {
            context.startActivity(Intent(context, SprinterResultActivity::class.java))
        }
    }
}
