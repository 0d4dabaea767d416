/*
 * List screen of unfound treasures. It shows the list that TreasureListViewModel keeps sorted and
 * hands the player's location to the adapter for row distances. An empty-list label shows when
 * there is nothing to list.
 */
package com.privevan.ui.tasks.treasure.treasureList

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.privevan.App
import com.privevan.R
import com.privevan.common.base.activity.BaseActivity
import com.privevan.common.base.activity.HasComponent
import com.privevan.common.base.activity.HasToolbar
import com.privevan.common.di.ActivityModule
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

/**
 * The treasures still to find, nearest first.
 */
class TreasureListActivity : BaseActivity<TreasureListViewModel, TreasureListViewModel.State>(),
    HasComponent, HasToolbar {

    @Inject
    override lateinit var vm: TreasureListViewModel

    override val layoutRes = R.layout.activity_treasure_list
    override val toolbarId = com.privevan.virtual.R.id.toolbar
    override val subs = CompositeDisposable()

    /**
     * The adapter is created with each activity instance and is not kept in the view model.
     */
    private val adapter = TreasureAdapter()

    override fun injectDependencies() {
        DaggerTreasureListComponent.builder()
            .activityModule(ActivityModule(this))
            .gameComponent(App.gameComponent())
            .build()
            .inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<RecyclerView>(R.id.treasure_list).also {
            it.layoutManager = LinearLayoutManager(this)
            it.adapter = adapter
        }
    }

    override fun applyState(state: TreasureListViewModel.State) {
        // The location goes in before the list so that rows bound afterwards can use it. Without a
        // location, updateDistances is not called.
        state.location?.let { adapter.updateDistances(it) }
        adapter.submitList(state.treasures)
        // This rebinds every row even when submitList finds the list unchanged, as happens when
        // only the location moved.
        adapter.notifyDataSetChanged()
        findViewById<View>(R.id.treasure_list_empty).visibility = if (state.treasures.isEmpty()) View.VISIBLE else View.GONE
    }

    override fun isHomeAsUpEnabled() = true

    override fun handleError(throwable: Throwable): Boolean = false

    companion object {
        fun open(context: Context) {
            context.startActivity(Intent(context, TreasureListActivity::class.java))
        }
    }
}
