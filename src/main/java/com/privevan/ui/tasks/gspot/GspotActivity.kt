/*
 * Lists the hot/cold points and the team's progress. applyState hands the rows to a simple list
 * adapter, writes the progress percent and shows the empty view only while there are no rows. Each
 * row shows its number from its position, the reading text from readingText and the point's reward
 * as a plural.
 */
package com.privevan.ui.tasks.gspot

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.privevan.App
import com.privevan.R
import com.privevan.common.base.activity.BaseActivity
import com.privevan.common.base.activity.HasComponent
import com.privevan.common.base.activity.HasToolbar
import com.privevan.common.di.ActivityModule
import com.privevan.common.recyclerview.StupidListAdapter
import com.privevan.ui.tasks.gspot.di.DaggerGspotComponent
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

/**
 * The hot/cold game: each hidden point shows whether the team got hotter or colder.
 */
class GspotActivity : BaseActivity<GspotViewModel, GspotViewModel.State>(), HasComponent, HasToolbar {

    /**
     * Filled by injectDependencies; GspotModule gets it through ViewModelProvider.
     */
    @Inject
    override lateinit var vm: GspotViewModel

    override val layoutRes = R.layout.activity_gspot
    override val toolbarId = com.privevan.virtual.R.id.toolbar
    override val subs = CompositeDisposable()

    /**
     * position + 1 makes the first row read as point 1. A null reward counts as 0, both for
     * choosing the plural and for the number shown.
     */
    private val adapter = StupidListAdapter<GspotViewModel.PointItem>(R.layout.item_gspot_point) { view, item, position ->
        view.findViewById<TextView>(R.id.gspot_point_title).text = view.context.getString(R.string.gspot_point_title, position + 1)
        view.findViewById<TextView>(R.id.gspot_point_reading).setText(readingText(item.reading))
        view.findViewById<TextView>(R.id.gspot_point_score).text =
            view.resources.getQuantityString(R.plurals.points, item.point.points ?: 0, item.point.points ?: 0)
    }

    /**
     * Must run before vm is read, since reading a lateinit property before it is set throws.
     */
    override fun injectDependencies() {
        DaggerGspotComponent.builder()
            .activityModule(ActivityModule(this))
            .gameComponent(App.gameComponent())
            .build()
            .inject(this)
    }

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)
        // The list is set up once here; applyState only submits new lists to it.
        findViewById<RecyclerView>(R.id.gspot_points_list).also {
            it.layoutManager = LinearLayoutManager(this)
            it.adapter = adapter
        }
    }

    override fun applyState(state: GspotViewModel.State) {
        adapter.submitList(state.items)
        findViewById<TextView>(R.id.gspot_progress).text = getString(R.string.gspot_progress, state.progress)
        findViewById<View>(R.id.gspot_empty).visibility = if (state.items.isEmpty()) View.VISIBLE else View.GONE
    }

    override fun isHomeAsUpEnabled() = true

    override fun handleError(throwable: Throwable): Boolean = false

    companion object {
        /**
         * The when covers every HotCold constant, so a new constant fails to compile until it is
         * mapped here.
         */
        fun readingText(reading: HotCold) = when (reading) {
            HotCold.HOTTER -> R.string.gspot_hotter
            HotCold.COLDER -> R.string.gspot_colder
            HotCold.SAME -> R.string.gspot_same
            HotCold.FOUND -> R.string.gspot_found
            HotCold.UNKNOWN -> R.string.gspot_unknown
        }

        /**
         * Starts the screen without extras.
         */
        fun open(context: Context) {
            context.startActivity(Intent(context, GspotActivity::class.java))
        }
    }
}
