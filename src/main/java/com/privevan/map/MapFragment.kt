/*
 * Map tab that injects its dependencies in onViewCreated, fetches the activity's shared
 * MainViewModel, and wires the map, the controls and the pause, resume and end buttons.
 * MapViewModel's State drives applyState, which sets the pins, the tracker marker, the tracking
 * info and status bar colour, the game buttons, and whether the tracking foreground service runs.
 * Control events and pin taps go through onControlsEvent and openPin, which open a screen or call
 * a view model. The two boolean fields stop the service call and the first camera move from
 * repeating.
 */
package com.privevan.map

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import com.androidmapsextensions.SupportMapFragment
import com.privevan.App
import com.privevan.R
import com.privevan.ServiceManager
import com.privevan.api.events.struct.Settings
import com.privevan.common.LifecycleAwareCompositeDisposable
import com.privevan.common.Pin
import com.privevan.common.di.FragmentModule
import com.privevan.data.db.SprinterTask
import com.privevan.location.data.LocationRepository
import com.privevan.location.tracking.TrackingForegroundService
import com.privevan.location.tracking.settings.TrackingSettingsActivity
import com.privevan.main.MainViewModel
import com.privevan.main.dialogs.PausedGameListener
import com.privevan.map.data.CoderTaskPin
import com.privevan.map.data.TaskPin
import com.privevan.map.di.DaggerMapComponent
import com.privevan.map.views.ControlsViewContainer
import com.privevan.map.views.ControlsViewContainer.ControlsUiEvent
import com.privevan.map.views.MapViewContainer
import com.privevan.permissions.PermissionHandler
import com.privevan.ui.GameStorage
import com.privevan.ui.events.data.EventState
import com.privevan.ui.filter.FilterSettingsActivity
import com.privevan.ui.tasks.coder.CoderActivity
import com.privevan.ui.tasks.detective.ClueDetailsActivity
import com.privevan.ui.tasks.detective.CluePin
import com.privevan.ui.tasks.detective.DetectiveDetailsActivity
import com.privevan.ui.tasks.expert.ExpertListActivity
import com.privevan.ui.tasks.golddigger.data.GoldDiggerPin
import com.privevan.ui.tasks.golddigger.info.GoldDiggerTaskActivity
import com.privevan.ui.tasks.groupie.GroupiesActivity
import com.privevan.ui.tasks.gspot.GspotActivity
import com.privevan.ui.tasks.pindetails.ImageMatchActivity
import com.privevan.ui.tasks.pindetails.ImageMatchStreetViewActivity
import com.privevan.ui.tasks.pindetails.QuestionActivity
import com.privevan.ui.tasks.pindetails.QuestionStreetViewActivity
import com.privevan.ui.tasks.sprinter.SprinterActivity
import com.privevan.ui.tasks.treasure.treasureInfo.TreasureInfoActivity
import com.privevan.ui.tasks.treasure.treasureHunt.TreasurePin
import com.privevan.ui.tasks.treasure.treasureList.TreasureListActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject

/**
 * The game tab once the game is on: the map with every task's pin (a tap opens the task), the
 * controls, the team's tracking, and pause / resume / end for the team.
 */
class MapFragment : Fragment() {
    @Inject lateinit var subs: LifecycleAwareCompositeDisposable
    @Inject lateinit var location: LocationRepository
    @Inject lateinit var vm: MapViewModel
    @Inject lateinit var gameStorage: GameStorage
    /**
     * Read once per view to set up the controls, and again on every state for tracking, hot-cold
     * progress and street view.
     */
    @Inject lateinit var eventSettings: Settings

    private lateinit var mapView: MapViewContainer
    private lateinit var controls: ControlsViewContainer
    private lateinit var mainVm: MainViewModel
    /**
     * The last value sent to ServiceManager. It starts false, so a fresh fragment starts the
     * service only when tracking is due and sends no stop first.
     */
    private var isTrackingServiceOn = false
    /**
     * Set on the first known location so the camera centres on the player once; later locations
     * move only the marker.
     */
    private var hasCenteredOnPlayer = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_map, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each new view builds a new component and refills the @Inject fields, which are usable
        // only from here on; onResume reads vm and relies on this having run first.
        DaggerMapComponent.builder()
            .fragmentModule(FragmentModule(this))
            .gameComponent(App.gameComponent())
            .build()
            .inject(this)
        // No factory is passed, so this relies on the activity having already created
        // MainViewModel with its factory (see MainActivityModule). The default factory can't call
        // a constructor that takes arguments.
        mainVm = ViewModelProviders.of(requireActivity()).get(MainViewModel::class.java)

        // The cast fails if the map_fragment id holds a fragment other than a SupportMapFragment.
        mapView = MapViewContainer(requireActivity(),
            childFragmentManager.findFragmentById(com.privevan.virtual.R.id.map_fragment) as SupportMapFragment, true, true)
        mapView.setOnPinClickListener(::openPin)
        controls = ControlsViewContainer(view.findViewById(R.id.map_controls_view), view.findViewById<ConstraintLayout>(R.id.gps_alert_notification))
        controls.setVisibilities(eventSettings, true)
        controls.showFilterButton(true)
        // These settings are nullable; the == true test treats null as off.
        controls.showTreasureListButton(eventSettings.hasTreasure == true)
        controls.showDetectiveButton(eventSettings.hasDetective == true)

        // Pause goes straight to MainViewModel. Resume and end go through the host, which must
        // implement PausedGameListener or the click throws.
        view.findViewById<Button>(R.id.pause_button).setOnClickListener { mainVm.pauseGame() }
        view.findViewById<Button>(R.id.resume_button).setOnClickListener { (requireActivity() as PausedGameListener).onClickGameResume() }
        view.findViewById<Button>(R.id.end_game_button).setOnClickListener { (requireActivity() as PausedGameListener).onClickOpenEndDialog() }

        subs.add(controls.uiEvents.subscribe(::onControlsEvent, App.Companion::onError))
        // After the fragment transaction that created this view: applyState sets the main screen's
        // state, which refreshes the pager's fragments.
        subs.add(vm.state.observeOn(AndroidSchedulers.mainThread()).subscribe(::applyState, App.Companion::onError))
        PermissionHandler.request(this) { vm.startLocationUpdates() }
    }

    override fun onResume() {
        super.onResume()
        // Another tab (More, Results) may have set the bar's colour while this one was away.
        applyState(vm.stateValue)
    }

    private fun applyState(state: MapViewModel.State) {
        // Until the event has a team, a state changes nothing on screen.
        val team = state.eventWithTeam.team ?: return
        mapView.setPins(state.pins)
        // Without a known location, the tracker marker and the camera are left as they were.
        state.myLocation?.let { myLocation ->
            mapView.showTracker(myLocation, state.trackerLocation, state.tracking is MapViewModel.State.Tracking.OnMe)
            if (!hasCenteredOnPlayer) {
                hasCenteredOnPlayer = true
                mapView.moveCamera(myLocation)
            }
        }
        // The controls work out the bar colour from the tracking mode, the team's tracking flag,
        // the settings and the game phase; this fragment only forwards it.
        val statusBar = controls.updateTrackingInfo(state.tracking, team.shouldTrackTeam, eventSettings, team.eventState)
        // Only the tab in view sets the bar: an update while More or Results shows leaves theirs.
        if (isResumed) mainVm.setStatusBarColor(statusBar)
        controls.setGspotProgress(eventSettings.hasHotCold == true, state.gspotProgress, state.isOnline)
        // Three cases: null with no gold-digger items, otherwise whether any item isUpdated. For
        // example, [false, true] gives true and [false] gives false.
        controls.showGoldDiggerButton(if (state.goldDiggerItems.isEmpty()) null else state.goldDiggerItems.any { it.isUpdated })

        // With MAP and isPaused false, pause can show (if canPause) and the overlay hides. With
        // MAP and isPaused true, pause hides and the overlay shows.
        val isPlaying = team.eventState == EventState.MAP && !team.isPaused
        requireView().findViewById<View>(R.id.pause_button).visibility =
            if (isPlaying && team.canPause) View.VISIBLE else View.GONE
        requireView().findViewById<View>(R.id.paused_overlay).visibility =
            if (team.eventState == EventState.MAP && team.isPaused) View.VISIBLE else View.GONE
        // Only canEnd decides this, whatever the phase or pause.
        requireView().findViewById<View>(R.id.end_game_button).visibility = if (team.canEnd) View.VISIBLE else View.GONE

        // The tracking service runs on the device of the player who tracks the team, while the
        // game is on.
        val shouldTrack = isPlaying && team.shouldTrackTeam && state.tracking is MapViewModel.State.Tracking.OnMe
        // Acts only on a change, so repeated states give one call each way. For example, true,
        // true, false starts the service once and stops it once.
        if (shouldTrack != isTrackingServiceOn) {
            isTrackingServiceOn = shouldTrack
            ServiceManager.takeActionService(requireContext(), shouldTrack, TrackingForegroundService::class.java)
        }
    }

    private fun onControlsEvent(event: ControlsUiEvent) {
        when (event) {
            // Uses the latest known location; before the first one, nothing happens.
            ControlsUiEvent.MyLocationClicked -> vm.stateValue.myLocation?.let { mapView.moveCamera(it) }
            ControlsUiEvent.Filter -> FilterSettingsActivity.open(requireContext())
            ControlsUiEvent.ShowTrackerSettings -> TrackingSettingsActivity.open(requireContext())
            ControlsUiEvent.ActivateTracking -> vm.activateTracking()
            ControlsUiEvent.OpenExpertList -> ExpertListActivity.open(requireActivity())
            ControlsUiEvent.OpenGroupieList -> GroupiesActivity.open(requireActivity())
            ControlsUiEvent.TreasureIconClicked -> TreasureListActivity.open(requireContext())
            ControlsUiEvent.OpenGspotDetails -> GspotActivity.open(requireContext())
            ControlsUiEvent.OpenDetectiveDetails -> DetectiveDetailsActivity.open(requireContext())
            // The task whose status changed since it was last opened, else the first.
            ControlsUiEvent.OpenGoldDigger -> vm.stateValue.goldDiggerItems.let { items -> items.firstOrNull { it.isUpdated } ?: items.firstOrNull() }
                ?.let { GoldDiggerTaskActivity.open(requireContext(), it.task.id) }
            else -> Unit
        }
    }

    /**
     * Opens the task behind a pin, by its type.
     */
    private fun openPin(pin: Pin) {
        val context = requireContext()
        // A null street-view setting counts as off.
        val streetView = eventSettings.navigateWithStreetView == true
        // Pin types not listed here are ignored, and so are TaskPin types other than these two.
        when (pin) {
            is TaskPin -> when (pin.type) {
                TaskPin.TYPE_IMAGE_MATCH -> if (streetView) ImageMatchStreetViewActivity.open(context, pin.id, false) else ImageMatchActivity.open(context, pin.id)
                TaskPin.TYPE_QUESTION -> if (streetView) QuestionStreetViewActivity.open(context, pin.id) else QuestionActivity.open(context, pin.id)
            }
            is SprinterTask -> SprinterActivity.open(context, pin.id, eventSettings)
            is CoderTaskPin -> CoderActivity.open(context, pin.id)
            is GoldDiggerPin -> GoldDiggerTaskActivity.open(context, pin.id)
            is CluePin -> ClueDetailsActivity.open(context, pin.id)
            is TreasurePin -> TreasureInfoActivity.open(context, pin.id)
        }
    }
}
