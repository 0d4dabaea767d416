/*
 * The injected view model fetches everything, so open passes no extras. Each State the view model
 * emits reaches applyState, which refreshes the shared result header and rebuilds every marker
 * from the state's locations.
 */
package com.privevan.ui.results.gspot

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
import com.privevan.ui.results.gspot.di.DaggerGspotResultComponent
import com.privevan.ui.results.markerAt
import com.privevan.ui.results.showMarkers
import com.privevan.ui.results.showResultHeader
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

/**
 * The hot/cold locations on the map, each titled with the points the team scored there.
 */
class GspotResultActivity : BaseActivity<GspotResultViewModel, GspotResultViewModel.State>(), HasComponent, HasToolbar {

    /**
     * Filled by GspotResultModule, which takes it from ViewModelProviders for this activity, so a
     * recreated activity can get the same instance back.
     */
    @Inject
    override lateinit var vm: GspotResultViewModel
    override val layoutRes = R.layout.activity_result_map
    override val toolbarId = com.privevan.virtual.R.id.toolbar
    override val subs = CompositeDisposable()

    override fun injectDependencies() {
        // Builds the activity component from the app-wide GameComponent and an ActivityModule
        // wrapping this activity, then fills the @Inject fields.
        DaggerGspotResultComponent.builder()
            .gameComponent(App.gameComponent())
            .activityModule(ActivityModule(this))
            .build()
            .inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.task_type_hotcold)
    }

    override fun applyState(state: GspotResultViewModel.State) {
        // points stays null until the load succeeds, and isLoading starts true, so the header
        // first shows the loading case.
        showResultHeader(state.isLoading, state.error, state.points)
        // Points whose location is null are dropped, so the latitude and longitude reads below
        // never dereference a null location.
        val locations = state.locations.filter { it.location != null }
        // The second argument to showMarkers is the first located point's position, or null when
        // no point has a location.
        showMarkers(locations.map { point ->
            val score = point.currentScore ?: 0
            // isCompleted is compared with true, so both null and false get the missed pin.
            markerAt(
                this,
                point.location.latitude.toDouble(),
                point.location.longitude.toDouble(),
                if (point.isCompleted == true) R.drawable.ic_pin_result_done else R.drawable.ic_pin_result_missed,
                resources.getQuantityString(R.plurals.points, score, score)
            )
        }, locations.firstOrNull()?.let { LatLng(it.location.latitude.toDouble(), it.location.longitude.toDouble()) })
    }

    override fun handleError(throwable: Throwable) = false

    companion object {

        fun open(context: Context) {
            context.startActivity(Intent(context, GspotResultActivity::class.java))
        }
    }
}
