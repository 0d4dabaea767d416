/*
 * Settings screen that draws TrackingSettingsViewModel's State: a status line and a single button
 * that asks the view model to start or stop tracking. The activity builds its own Dagger component
 * in injectDependencies, which fills the activity-scoped view model. applyState rebuilds the text,
 * the button visibilities, the enabled flags and the click listeners from the State it is given,
 * so the screen keeps no UI state of its own.
 */
package com.privevan.location.tracking.settings

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.privevan.App
import com.privevan.R
import com.privevan.common.base.activity.BaseActivity
import com.privevan.common.base.activity.HasComponent
import com.privevan.common.base.activity.HasToolbar
import com.privevan.common.di.ActivityModule
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

/**
 * Shows who tracks the team and lets the player track with this phone, or stop tracking.
 */
class TrackingSettingsActivity : BaseActivity<TrackingSettingsViewModel, TrackingSettingsViewModel.State>(),
    HasComponent,
    HasToolbar {

    @Inject override lateinit var vm: TrackingSettingsViewModel
    override val subs = CompositeDisposable()
    override val layoutRes: Int = R.layout.activity_tracking_settings
    override val toolbarId: Int = com.privevan.virtual.R.id.toolbar

    /**
     * Wires the app's GameComponent with an ActivityModule around this activity, then fills vm;
     * reading the lateinit vm before this runs throws.
     */
    override fun injectDependencies() {
        DaggerTrackingSettingsComponent.builder()
            .gameComponent(App.gameComponent())
            .activityModule(ActivityModule(this))
            .build()
            .inject(this)
    }

    override fun applyState(state: TrackingSettingsViewModel.State) {
        setTitle(R.string.gps_tracking)
        // The by-you case is tested first because isTrackedByMe implies isTracking; in the other
        // order the tracker's own phone would get the other-player text. isTracking already
        // requires a non-null user.
        findViewById<TextView>(R.id.tracking_status_tv).text = when {
            state.isTrackedByMe -> getString(R.string.tracking_by_you)
            state.isTracking -> getString(R.string.tracking_by_player, state.trackingInfo?.user?.name)
            else -> getString(R.string.tracking_off)
        }
        val activate = findViewById<Button>(R.id.activate_tracking_button)
        val deactivate = findViewById<Button>(R.id.deactivate_tracking_button)
        // Only one button shows at a time: activate while this phone isn't the tracker (even if
        // another player tracks), deactivate while it is.
        activate.visibility = if (state.isTrackedByMe) View.GONE else View.VISIBLE
        deactivate.visibility = if (state.isTrackedByMe) View.VISIBLE else View.GONE
        // State starts with isLoading true, so both buttons stay disabled offline and until the
        // first tracking info or the end of a pending request.
        activate.isEnabled = state.isOnline && !state.isLoading
        deactivate.isEnabled = state.isOnline && !state.isLoading
        // setOnClickListener replaces the previous listener, so calling this on every state
        // doesn't stack handlers.
        activate.setOnClickListener { vm.activate() }
        deactivate.setOnClickListener { vm.deactivate() }
    }

    override fun isHomeAsUpEnabled(): Boolean = true

    override fun handleError(throwable: Throwable): Boolean = false

    companion object {
        fun open(context: Context) {
            context.startActivity(Intent(context, TrackingSettingsActivity::class.java))
        }
    }
}
