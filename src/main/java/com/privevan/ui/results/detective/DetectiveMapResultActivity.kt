/*
 * Shows the detective results as map pins. Dagger injects the view model, and each new state
 * redraws the points header and places one pin per clue that has coordinates. A pin gets the done
 * icon only when the clue's collected flag is true, and the missed icon otherwise. The map centres
 * on the first such clue. The screen shares DetectiveResultViewModel and its injection component
 * with the detective list screen.
 */
package com.privevan.ui.results.detective

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.google.android.gms.maps.model.LatLng
import com.privevan.App
import com.privevan.R
import com.privevan.common.base.activity.BaseActivity
import com.privevan.common.base.activity.HasComponent
import com.privevan.common.base.activity.HasToolbar
import com.privevan.common.di.ActivityModule
import com.privevan.ui.results.detective.di.DaggerGameResultComponent
import com.privevan.ui.results.markerAt
import com.privevan.ui.results.showMarkers
import com.privevan.ui.results.showResultHeader
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

/**
 * The detective results of a game with tracking: every case's clues on the map, collected or not.
 */
class DetectiveMapResultActivity : BaseActivity<DetectiveResultViewModel, DetectiveResultViewModel.State>(),
    HasComponent, HasToolbar {

    /**
     * Injected by injectDependencies through an activity-scoped ViewModelProviders lookup, so a
     * recreated activity gets the already loaded cases.
     */
    @Inject
    override lateinit var vm: DetectiveResultViewModel
    override val layoutRes = R.layout.activity_result_map
    override val toolbarId = com.privevan.virtual.R.id.toolbar
    override val subs = CompositeDisposable()

    /**
     * Builds the detective result component on top of the app's game component, then fills vm.
     */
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
    }

    override fun applyState(state: DetectiveResultViewModel.State) {
        showResultHeader(state.isLoading, state.error, state.points)
        // Cases are flattened to their clues, and clues without coordinates are dropped, so the
        // coordinate reads below only run on clues that have them; e.g. two cases with 3 and 2
        // clues, one lacking coordinates, give 4 pins.
        val clues = state.cases.flatMap { it.clues }.filter { it.coordinates != null }
        // A null isCollected counts as missed, and the centre is null when no clue has
        // coordinates.
        showMarkers(clues.map { clue ->
            markerAt(
                this,
                clue.coordinates.latitude.toDouble(),
                clue.coordinates.longitude.toDouble(),
                if (clue.isCollected == true) R.drawable.ic_pin_result_done else R.drawable.ic_pin_result_missed,
                clue.title
            )
        }, clues.firstOrNull()?.let { LatLng(it.coordinates.latitude.toDouble(), it.coordinates.longitude.toDouble()) })
    }

    override fun handleError(throwable: Throwable) = false

    companion object {

        /**
         * Starts the screen with no extras; all data comes from the injected view model.
         */
        fun open(context: Context) {
            context.startActivity(Intent(context, DetectiveMapResultActivity::class.java))
        }
    }
}
