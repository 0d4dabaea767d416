/*
 * Shows the route results screen. The injected ViewModel publishes states, and applyState redraws
 * the shared result header, the distance line and the path markers from each state.
 * injectDependencies builds the ViewModel through Dagger, using the game component and an activity
 * module around this activity.
 */
package com.privevan.ui.results.route

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isVisible
import com.google.android.gms.maps.model.LatLng
import com.privevan.App
import com.privevan.R
import com.privevan.common.base.activity.BaseActivity
import com.privevan.common.base.activity.HasComponent
import com.privevan.common.base.activity.HasToolbar
import com.privevan.common.di.ActivityModule
import com.privevan.ui.results.markerAt
import com.privevan.ui.results.route.di.DaggerResultRouteComponent
import com.privevan.ui.results.showMarkers
import com.privevan.ui.results.showResultHeader
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

/**
 * The team's route: where each of its paths started and ended on the map, and the distance.
 */
class ResultRouteActivity : BaseActivity<ResultRouteViewModel, ResultRouteViewModel.State>(), HasComponent, HasToolbar {

    @Inject
    override lateinit var vm: ResultRouteViewModel
    override val layoutRes = R.layout.activity_result_map
    override val toolbarId = com.privevan.virtual.R.id.toolbar
    override val subs = CompositeDisposable()

    override fun injectDependencies() {
        DaggerResultRouteComponent.builder()
            .gameComponent(App.gameComponent())
            .activityModule(ActivityModule(this))
            .build()
            .inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.task_type_route)
    }

    override fun applyState(state: ResultRouteViewModel.State) {
        // Passes null for points, so the header shows no score, only loading and error.
        showResultHeader(state.isLoading, state.error, null)
        findViewById<AppCompatTextView>(R.id.score).apply {
            isVisible = state.distance != null
            // The division is done in Float, so a distance of 2350 becomes 2.35 for the
            // results_route_distance string. While distance is null the view is hidden, and the 0
            // only fills the format argument.
            text = getString(R.string.results_route_distance, (state.distance ?: 0) / METRES_PER_KM)
        }
        // Empty paths are dropped. Each remaining path then gives two markers: its first point
        // with the done icon and its last point with the missed icon. A path of one point puts
        // both markers on the same spot. For example, paths of 5, 0 and 3 points give four
        // markers.
        val ends = state.paths.filter { it.isNotEmpty() }
            .flatMap { path -> listOf(path.first() to R.drawable.ic_pin_result_done, path.last() to R.drawable.ic_pin_result_missed) }
        // The second argument is the start of the first non-empty path, or null when no path has
        // any points.
        showMarkers(
            ends.map { (point, icon) -> markerAt(this, point.latitude.toDouble(), point.longitude.toDouble(), icon) },
            ends.firstOrNull()?.first?.let { LatLng(it.latitude.toDouble(), it.longitude.toDouble()) }
        )
    }

    override fun handleError(throwable: Throwable) = false

    companion object {

        /**
         * A Float constant so that the division in applyState keeps the fraction instead of
         * truncating to whole kilometres.
         */
        private const val METRES_PER_KM = 1000f

        fun open(context: Context) {
            context.startActivity(Intent(context, ResultRouteActivity::class.java))
        }
    }
}
