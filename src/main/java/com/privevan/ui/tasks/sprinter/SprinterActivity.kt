/*
 * Drives the screen for a timed, map-based game in which dots are collected, turning view model
 * state into either an intro panel or an in-game panel. onCreate reads the intent extras, passes
 * the game id to the view model and builds the map. After that, states arrive through applyState,
 * one-shot events arrive through onAction, and buttons and dialogs call back into the view model.
 * The countdown shares timerDisposable, startTime and duration across renders so an unchanged task
 * does not restart it. eventSettings is assigned in onCreate and read by several renderers, so
 * that assignment must come before any state is rendered.
 */
package com.privevan.ui.tasks.sprinter

import android.Manifest
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.drawable.Animatable2
import android.graphics.drawable.AnimatedVectorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible

import com.airbnb.lottie.LottieAnimationView
import com.androidmapsextensions.SupportMapFragment
import com.privevan.App
import com.privevan.R
import com.privevan.api.events.struct.Settings
import com.privevan.common.base.ListensForVmActions
import com.privevan.common.base.activity.BaseActivity
import com.privevan.common.base.activity.HasComponent
import com.privevan.common.base.activity.HasToolbar
import com.privevan.common.base.viewmodel.EmitsActions
import com.privevan.common.di.ActivityModule
import com.privevan.common.extensions.getIntExtraFromIntent
import com.privevan.common.extensions.navigateTo
import com.privevan.common.extensions.toast
import com.privevan.common.extensions.toggle
import com.privevan.common.utils.CorrectTime
import com.privevan.data.db.SprinterTask
import com.privevan.location.data.LocationRepository
import com.privevan.map.data.DotPin
import com.privevan.map.views.MapViewContainer
import com.privevan.preferences.Preferences
import com.privevan.ui.elements.showSuccessToast
import com.privevan.ui.rules.RulesActivity
import com.privevan.ui.tasks.sprinter.SprinterViewModel.State.GameState
import com.privevan.ui.tasks.sprinter.di.DaggerSprinterComponent
import com.tbruyelle.rxpermissions2.RxPermissions

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

import javax.inject.Inject

class SprinterActivity : BaseActivity<SprinterViewModel, SprinterViewModel.State>(),
        HasComponent, HasToolbar, ListensForVmActions {

    /**
     * Holds the location-permission subscription made in setupMapView; onPause clears it, while
     * the game timer is kept apart in timerDisposable.
     */
    override val subs = CompositeDisposable()

    @Inject
    lateinit var permissions: RxPermissions

    @Inject
    override lateinit var vm: SprinterViewModel

    @Inject
    lateinit var locationRepository: LocationRepository

    /**
     * Assigned in onCreate from the intent extra; every renderer that checks isSoloGame depends on
     * it being set first.
     */
    private lateinit var eventSettings: Settings

    override val layoutRes = R.layout.activity_sprinter
    private lateinit var mapViewContainer: MapViewContainer

    override val toolbarId = com.privevan.virtual.R.id.toolbar

    override fun isToolbarTitleDisplayed() = super<HasToolbar>.isToolbarTitleDisplayed()

    override fun setupToolbar() = super<HasToolbar>.setupToolbar()

    /**
     * Groups the tracker row's views so one toggle call handles the whole row; onCreate hides it
     * for solo games.
     */
    private val trackerRow by lazy {
        listOf<View>(
                findViewById<AppCompatTextView>(R.id.intro_name_title),
                findViewById<ImageView>(R.id.intro_icon_tracker),
                findViewById<TextView>(R.id.intro_name),
                findViewById<TextView>(R.id.intro_switch)
        )
    }

    /**
     * Duration row, shown in the info layout and hidden in the results layout.
     */
    private val timeRow by lazy {
        listOf<View>(
                findViewById<AppCompatTextView>(R.id.intro_stopwatch_title),
                findViewById<ImageView>(R.id.intro_icon_stopwatch),
                findViewById<TextView>(R.id.intro_duration)
        )
    }

    /**
     * Dots row, shown in both the info and the results layouts.
     */
    private val dotsRow by lazy {
        listOf<View>(
                findViewById<AppCompatTextView>(R.id.intro_dots_title),
                findViewById<ImageView>(R.id.intro_icon_diamond),
                findViewById<TextView>(R.id.intro_dots)
        )
    }

    private val noConnectionTv by lazy { findViewById<TextView>(com.privevan.virtual.R.id.no_connection_tv) }

    /**
     * Kept outside subs so the countdown survives onPause; it is disposed on restart, on clear and
     * in onDestroy.
     */
    private var timerDisposable: Disposable? = null

    /**
     * Start and duration of the running countdown, used to skip restarting it;
     * clearSprinterGameTimer resets both to 0 so the next real values always start a new timer.
     */
    private var startTime: Int = 0
    private var duration: Int = 0

    override fun injectDependencies() {
        DaggerSprinterComponent.builder()
                .gameComponent(App.gameComponent())
                .activityModule(ActivityModule(this))
                .build()
                .inject(this)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.toolbar_task_details, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.info -> {
                RulesActivity.open(this, "pacman")
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast throws if the extra is missing, so callers should start this screen through
        // open, which always supplies it.
        eventSettings = intent.getSerializableExtra(EXTRA_EVENT_SETTINGS) as Settings
        trackerRow.toggle(!eventSettings.isSoloGame)
        // The id comes from the intent extra written by open.
        vm.setId(gameId)

        setupMapView()

        findViewById<TextView>(R.id.intro_switch).setOnClickListener { }
        findViewById<Button>(R.id.back_to_results_button).setOnClickListener {
            vm.showOldScore()
        }

        findViewById<Button>(R.id.main_back_button).setOnClickListener {
            onBackPressed()
        }

        findViewById<TextView>(R.id.try_again).setOnClickListener {
            onAlertScoreLostAction()
        }

        setMapType()
    }

    /**
     * Re-reads the intent extra on every access.
     */
    private val gameId: Int
        get() = getIntExtraFromIntent(EXTRA_GAME_ID)

    override fun handleError(throwable: Throwable) = false

    override fun isHomeAsUpEnabled() = true

    override fun onPause() {
        super.onPause()
        // Disposes the permission and camera subscription; setupMapView runs only from onCreate,
        // so it is not made again on resume.
        subs.clear()
    }

    override fun onDestroy() {
        timerDisposable?.dispose()
        super.onDestroy()
    }

    private fun setMapType(){
        // Preference value 1 is drawn with the satellite icon, and any other value with the normal
        // icon.
        if (Preferences.getMapType() == 1)
            findViewById<ImageView>(R.id.map_switch).setBackgroundResource(R.drawable.satelite_map)
        else findViewById<ImageView>(R.id.map_switch).setBackgroundResource(R.drawable.normal_map)

        findViewById<ImageView>(R.id.map_switch).setOnClickListener {
            // Flips between 1 and 2; a stored value other than 1 is treated as 2 and becomes 1.
            // The container is updated after the preference is written.
            if (Preferences.getMapType() == 1) {
                Preferences.setMapType(2)
                findViewById<ImageView>(R.id.map_switch).setBackgroundResource(R.drawable.normal_map)
            } else {
                Preferences.setMapType(1)
                findViewById<ImageView>(R.id.map_switch).setBackgroundResource(R.drawable.satelite_map)
            }
            mapViewContainer.setMapType()
        }

        findViewById<ImageButton>(R.id.button_my_location).setOnClickListener {
            vm.myLocationClicked()
        }
    }

    override fun onBackPressed() {
        // exitGame returning true means the view model handled back itself, for example by raising
        // the exit dialog, so the activity stays open.
        if (!vm.exitGame()) {
            super.onBackPressed()
        }
    }

    override fun applyState(state: SprinterViewModel.State) {
        state.sprinterTask?.let {
            // finish only schedules closing, so the rest of this state is still rendered during
            // this call.
            if (it.isHidden()) {
                showSuccessToast(this, getString(R.string.task_has_been_removed_toast, it.id))
                finish()
            }

            // The banner shows when offline or when GPS is bad. Bad GPS takes priority for the
            // text, so offline with bad GPS shows the GPS warning.
            noConnectionTv.isVisible = !(state.isOnline && !state.badGps)
            noConnectionTv.text = when {
                state.badGps -> getString(R.string.gps_not_accurate_warning_label)
                !state.isOnline -> getString(R.string.no_internet_connection)
                else -> ""
            }
            findViewById<LinearLayout>(R.id.weak_gps_warning).isVisible = state.isWaitingGps

            // Any state other than IN_PROGRESS or IS_SPECTATING stops the countdown, shows 0:00
            // and resets its cache.
            if (state.gameState !in listOf(GameState.IN_PROGRESS, GameState.IS_SPECTATING)) {
                clearSprinterGameTimer()
            }

            when (state.gameState) {
                GameState.NEW -> renderIntroScreen(state)
                // NEW_SCORE shares the game screen but shows the results overlay instead of the
                // timer.
                GameState.IN_PROGRESS, GameState.NEW_SCORE, GameState.IS_SPECTATING -> renderGameScreen(state)
                GameState.OLD_SCORE -> renderIntroScreen(state)
                GameState.CAN_SPECTATE -> renderIntroScreen(state)
                else -> {}
            }
        }
    }

    private fun renderIntroScreen(state: SprinterViewModel.State) {

        findViewById<ConstraintLayout>(R.id.intro_content).isVisible = true
        findViewById<ConstraintLayout>(R.id.game_content).isVisible = false

        // The first when fills the info or results rows; the second picks the action buttons. They
        // are independent, so OLD_SCORE can show results while the buttons depend on canPlay.
        state.sprinterTask?.let { task ->
            when (state.gameState) {
                GameState.NEW, GameState.CAN_SPECTATE -> {
                    renderInfoState(state.trackerUsername, task, state)
                }
                GameState.OLD_SCORE -> {
                    renderResultsState(state, state.dotsCollected, state.trackerUsername, task)
                }
                else -> {}
            }
        }

        when {
            // Branch order matters: canPlay wins over spectating, which wins over navigation. Only
            // when none apply is the hint text shown.
            state.canPlay -> {
                renderCanPlayState(state.gameState)
            }
            state.gameState == GameState.CAN_SPECTATE -> {
                renderCanSpectateGameState()
            }
            state.canNavigate -> {
                renderCanNavigateState(state.sprinterTask, state.canNavigate)
            }
            else -> {
                renderIntroUnknownState(state.isTracker)
            }
        }

        // The switch shows only for a non-tracker player in a multi-player game.
        findViewById<TextView>(R.id.intro_switch).isVisible = !state.isTracker && !eventSettings.isSoloGame
        // Back is disabled while waiting for GPS, which gpsBackButton covers through
        // changeWaitingStatus(false).
        findViewById<Button>(R.id.main_back_button).isEnabled = !state.isWaitingGps

        // The cast assumes the layout gives sputnik_animation an animated vector drawable.
        val animatedVectorDrawable = findViewById<ImageView>(R.id.sputnik_animation).drawable as AnimatedVectorDrawable
        // The isRunning check stops a new callback being stacked on every state while the loop
        // already runs.
        if (state.isWaitingGps && !animatedVectorDrawable.isRunning) {
            // Restart the animation each time it ends so it loops while waiting for GPS
            animatedVectorDrawable.clearAnimationCallbacks()
            animatedVectorDrawable.registerAnimationCallback(object : Animatable2.AnimationCallback() {
                override fun onAnimationEnd(drawable: Drawable?) {
                    animatedVectorDrawable.start()
                }
            })
            animatedVectorDrawable.start()
        }

        // Clearing the callbacks before stop keeps onAnimationEnd from starting the loop again.
        if (!state.isWaitingGps && animatedVectorDrawable.isRunning) {
            animatedVectorDrawable.clearAnimationCallbacks()
            animatedVectorDrawable.stop()
        }
    }

    private fun renderCanPlayState(gameState: GameState) {
        findViewById<TextView>(R.id.intro_hint).isVisible = false

        // With an old score the play button is replaced by back and try again; try again raises
        // the score-lost dialog.
        if (gameState == GameState.OLD_SCORE) {
            findViewById<Button>(R.id.main_button).isVisible = false
            findViewById<Button>(R.id.main_back_button).isVisible = true
            findViewById<TextView>(R.id.try_again).isVisible = true
        } else {
            findViewById<Button>(R.id.main_button).isVisible = true
            findViewById<Button>(R.id.main_back_button).isVisible = false
            findViewById<TextView>(R.id.try_again).isVisible = false
            findViewById<Button>(R.id.main_button).text = getString(R.string.play)
            findViewById<Button>(R.id.main_button).setOnClickListener { vm.startGame() }
            // Set here because the GPS-wait overlay can appear after the player presses play.
            findViewById<Button>(R.id.gps_back_button).setOnClickListener { vm.changeWaitingStatus(false) }
        }
    }

    private fun renderCanSpectateGameState() {
        findViewById<Button>(R.id.main_button).isVisible = true
        findViewById<TextView>(R.id.try_again).isVisible = false
        findViewById<TextView>(R.id.intro_hint).isVisible = false
        findViewById<Button>(R.id.main_back_button).isVisible = false
        findViewById<Button>(R.id.main_button).text = getString(R.string.watch_game_progress)
        findViewById<Button>(R.id.main_button).setOnClickListener { vm.spectate() }
    }

    private fun renderCanNavigateState(sprinterTask: SprinterTask?, canStartNavigation: Boolean) {
        findViewById<TextView>(R.id.intro_hint).isVisible = false
        findViewById<TextView>(R.id.try_again).isVisible = false
        findViewById<Button>(R.id.main_back_button).isVisible = false
        // Reached only when canNavigate is true, so the button is always shown on this path; the
        // task is re-checked for null on click.
        findViewById<Button>(R.id.main_button).isVisible = canStartNavigation

        if (canStartNavigation) {
            findViewById<Button>(R.id.main_button).text = getString(R.string.navigate_to_location_button_title)
            findViewById<Button>(R.id.main_button).setOnClickListener {
                sprinterTask?.let {
                    navigateTo(it.latitude, it.longitude)
                }
            }
        }
    }

    private fun renderIntroUnknownState(isTracker: Boolean) {
        findViewById<Button>(R.id.main_button).isVisible = false
        findViewById<Button>(R.id.main_back_button).isVisible = false
        findViewById<TextView>(R.id.intro_hint).isVisible = true
        // Trackers are told to get closer to the player; everyone else is told to wait for the
        // game to start.
        findViewById<TextView>(R.id.intro_hint).setText(
                if (isTracker) R.string.get_closer_to_sprinter else R.string.wait_for_game_to_start)
        findViewById<TextView>(R.id.try_again).isVisible = false
    }

    private fun renderGameScreen(state: SprinterViewModel.State) {

        findViewById<ConstraintLayout>(R.id.intro_content).isVisible = false
        findViewById<ConstraintLayout>(R.id.game_content).isVisible = true

        if (state.gameState in listOf(GameState.IN_PROGRESS, GameState.IS_SPECTATING)) {
            findViewById<FrameLayout>(R.id.results).isVisible = false
            // Safe to call on every state: startSprinterTimer returns early when start and
            // duration are unchanged.
            startSprinterTimer(state.sprinterTask)
        } else {
            findViewById<FrameLayout>(R.id.results).isVisible = true
            // The non-null assertion relies on applyState calling this only inside
            // sprinterTask?.let.
            renderResultsState(state, state.dotsCollected, state.trackerUsername, state.sprinterTask!!)
        }

        updateSprinterGameTracker(state.trackerUsername)
        // For example, 7 of 20 dots shows "7 / 20".
        findViewById<TextView>(R.id.game_dots).text = "${state.dotsCollected} / ${state.dotsMax}"

        // playerLocation must be non-null in game states, or the assertion throws; the same
        // location fills both position arguments.
        mapViewContainer.showTracker(
                state.playerLocation!!,
                state.playerLocation,
                state.isTracker
        )

        // Only unvisited dots become pins, so captured dots drop off the map on the next state.
        state.sprinterTask?.dots?.filter { !it.isVisited }
                ?.map { DotPin(it) }
                ?.let { mapViewContainer.setPins(it) }
    }

    private fun startSprinterIntroAnimation() {
        findViewById<LottieAnimationView>(R.id.sprinter_intro).isVisible = true
        findViewById<LottieAnimationView>(R.id.sprinter_intro).setAnimation(R.raw.sprinter_countdown)
        findViewById<LottieAnimationView>(R.id.sprinter_intro).enableMergePathsForKitKatAndAbove(true)
        App.gameSounds.playCountDown()
        // Hides the countdown view once the animation progress reaches its end value of 1.
        findViewById<LottieAnimationView>(R.id.sprinter_intro).addAnimatorUpdateListener { animation ->
            if (animation.animatedValue == 1f) {
                findViewById<LottieAnimationView>(R.id.sprinter_intro).isVisible = false
            }
        }

        findViewById<LottieAnimationView>(R.id.sprinter_intro).playAnimation()
    }

    private fun updateSprinterGameTracker(trackerUsername: String?) {
        findViewById<ImageView>(R.id.game_icon_tracker).isVisible = !eventSettings.isSoloGame
        findViewById<TextView>(R.id.game_tracker_name).isVisible = !eventSettings.isSoloGame
        findViewById<TextView>(R.id.game_tracker_name).text = trackerUsername ?: getString(R.string.no_tracker)
    }

    /**
     * Handles one-shot view model events, as opposed to applyState's persistent state. MoveCamera
     * uses zoom 18 with animation.
     */
    override fun onAction(action: EmitsActions.Action) {
        when (action) {
            is SprinterViewModel.Action.Notify -> onNotifyAction(action)
            SprinterViewModel.Action.AlertExitGame -> onAlertExitGameAction()
            SprinterViewModel.Action.AlertScoreLost -> onAlertScoreLostAction()
            SprinterViewModel.Action.BadGPS -> onAlertBadGPS()
            SprinterViewModel.Action.DotCaptured -> App.gameSounds.playDiamondPicked()
            SprinterViewModel.Action.GameStarted -> startSprinterIntroAnimation()
            is SprinterViewModel.Action.MoveCamera -> mapViewContainer.moveCamera(action.location, 18f, true)
        }
    }

    private fun onAlertBadGPS() {}

    private fun onNotifyAction(action: SprinterViewModel.Action.Notify) = toast(action.message, Toast.LENGTH_LONG)

    /**
     * Yes hands the decision to onStopGameUserConfirmed; No only dismisses the dialog.
     */
    private fun onAlertExitGameAction() =
            AlertDialog.Builder(this, R.style.AppTheme_Activity_UltraViolet_AlertDialog)
                    .setTitle(R.string.finish_game)
                    .setNegativeButton(R.string.no, ::cancelDialog)
                    .setPositiveButton(R.string.yes, { dialog, which -> vm.onStopGameUserConfirmed() })
                    .show()

    /**
     * Shown by both the view model and the try-again button. Continue calls tryAgainConfirmed;
     * Cancel only dismisses.
     */
    private fun onAlertScoreLostAction() =
            AlertDialog.Builder(this, R.style.AppTheme_Activity_UltraViolet_AlertDialog)
                    .setTitle(R.string.look_exclamation)
                    .setMessage(R.string.sprinter_try_again_alert)
                    .setNegativeButton(R.string.cancel, ::cancelDialog)
                    .setPositiveButton(R.string.continue_, { dialog, which -> vm.tryAgainConfirmed() })
                    .show()

    private fun cancelDialog(dialog: DialogInterface, id: Int) = dialog.dismiss()

    /**
     * Info layout: time and dots rows visible, result points and try again hidden, and dots
     * showing the maximum as a plural string.
     */
    private fun renderInfoState(trackerUsername: String?, sprinterTask: SprinterTask, state: SprinterViewModel.State) {
        timeRow.toggle(true)
        dotsRow.toggle(true)
        toggleResultPoints(false)
        updateTracker(trackerUsername)
        updateDuration(sprinterTask)
        findViewById<TextView>(R.id.intro_dots).text = formatAsDiamonds(state.dotsMax)
    }

    /**
     * Both callers pass state.dotsCollected as collectedDiamonds, so the points match the shown
     * count. For example, 10 points per dot times 7 dots gives 70.
     */
    private fun renderResultsState(state: SprinterViewModel.State, collectedDiamonds: Int, trackerUsername: String?,
                                   sprinterTask: SprinterTask) {

        timeRow.toggle(false)
        dotsRow.toggle(true)
        findViewById<Button>(R.id.main_back_button).isVisible = true
        toggleResultPoints(true)
        updateTracker(trackerUsername)
        updatePacmanResultDots(collectedDiamonds, state.dotsMax, sprinterTask.pointsPerDot * state.dotsCollected)
    }

    /**
     * Try again is tied to the result points, so it appears only with results, unless a later
     * button renderer overrides it.
     */
    private fun toggleResultPoints(isVisible: Boolean) {
        findViewById<TextView>(R.id.intro_result_points).isVisible = isVisible
        findViewById<AppCompatTextView>(R.id.intro_points_title).isVisible = isVisible
        findViewById<TextView>(R.id.try_again).isVisible = isVisible
    }

    private fun updateTracker(trackerUsername: String?) {
        findViewById<TextView>(R.id.intro_name).text = trackerUsername ?: getString(R.string.no_tracker)
    }

    private fun updateDuration(sprinterTask: SprinterTask) {
        // durationSeconds must be non-null for tasks in the info layout, or the assertion throws.
        findViewById<TextView>(R.id.intro_duration).text = formatAsDuration(sprinterTask.durationSeconds!!)
    }

    private fun updatePacmanResultDots(collectedDiamonds: Int, maxDiamonds: Int, points: Int) {
        // For example, 7 collected of 20 gives "7 / " followed by the plural form for 20.
        findViewById<TextView>(R.id.intro_dots).text = "$collectedDiamonds / ${formatAsDiamonds(maxDiamonds)}"
        findViewById<TextView>(R.id.intro_result_points).text = resources
                .getQuantityString(R.plurals.points, points, points)
        // The same points string fills the intro result and the in-game results overlay.
        findViewById<TextView>(R.id.pacman_dots_score).text = resources
                .getQuantityString(R.plurals.points, points, points)
    }

    private fun startSprinterTimer(sprinterTask: SprinterTask?) {
        val newStartTime = sprinterTask?.startTimeSeconds
        val newDuration = sprinterTask?.durationSeconds

        // Int? compared to Int: a null start or duration never equals the cache, so it falls
        // through, disposes any timer and leaves the cache unchanged.
        if (newStartTime == startTime && newDuration == duration) {
            return
        }

        timerDisposable?.dispose()

        if (newStartTime != null && newDuration != null) {
            // Remaining seconds equal the end time minus the corrected current time. For example,
            // start 1000, duration 300 and now 1100 give 200.
            val remainingInSec = newDuration + newStartTime - CorrectTime.currentSecs()
            // Counts the remaining seconds down once per second until the end time is reached
            timerDisposable = Observable
                    .interval(SECOND_INTERVAL, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                    .map { remainingInSec - it }
                    .takeWhile { it >= INTERVAL_END_TIME }
                    .subscribe(
                            { remainingTimeSeconds -> refreshSprinterTimer(remainingTimeSeconds) },
                            App.Companion::logError
                    )
            // Cached only after a timer starts, so a later identical task returns early above.
            startTime = newStartTime
            duration = newDuration
        }
    }

    private fun refreshSprinterTimer(remainingTimeSeconds: Long) {
        // Whole minutes and leftover seconds. For example, 125 seconds gives 2 and 5, shown as
        // "2:05".
        val displayedMinutes = remainingTimeSeconds / MINUTES_IN_HOUR
        val displayedSeconds = remainingTimeSeconds % SECONDS_IN_MINUTE

        findViewById<TextView>(R.id.game_timer).text = String.format(TIME_TEMPLATE, displayedMinutes, displayedSeconds)
    }

    private fun clearSprinterGameTimer() {
        timerDisposable?.dispose()
        // Shows 0:00 so no stale time remains after the game leaves the timed states.
        refreshSprinterTimer(INTERVAL_END_TIME)
        startTime = NO_MAX_DOTS
        duration = NO_MAX_DOTS
    }

    private fun setupMapView() {
        // The cast assumes the layout hosts a SupportMapFragment under map_fragment.
        mapViewContainer = MapViewContainer(
                this,
                supportFragmentManager.findFragmentById(com.privevan.virtual.R.id.map_fragment) as SupportMapFragment,
                true,
                true
        )
        // A denied permission is filtered out, so only a granted request fetches the last location
        // and centres the map on it. Errors go to onError.
        subs.add(permissions.request(Manifest.permission.ACCESS_FINE_LOCATION)
                .filter { it }
                .flatMapSingle { locationRepository.lastLocation }
                .subscribe(
                        { location -> mapViewContainer.moveCamera(location) },
                        { e -> onError(e) }
                ))
    }

    /**
     * Whole minutes use the minutes string and anything else uses raw seconds. For example, 300
     * gives 5 minutes and 90 gives 90 seconds; 0 counts as whole minutes, giving 0.
     */
    private fun formatAsDuration(seconds: Int) = if (seconds % SECONDS_IN_MINUTE == NO_MAX_DOTS) {
        getString(R.string.x_min, seconds / SECONDS_IN_MINUTE)
    } else {
        getString(R.string.x_sec, seconds)
    }

    /**
     * Plural selection follows the count, and the count is also passed as the format argument.
     */
    private fun formatAsDiamonds(count: Int): String = resources
            .getQuantityString(R.plurals.diamonds, count, count)

    companion object {

        private const val EXTRA_GAME_ID = "EXTRA_GAME_ID"
        private const val EXTRA_EVENT_SETTINGS = "EXTRA_EVENT_SETTINGS"

        // Used as the zero value for the timer cache and for whole-minute checks.
        private const val NO_MAX_DOTS = 0
        // The countdown stops once the remaining time drops below this, and it is also the value
        // shown when cleared.
        private const val INTERVAL_END_TIME = 0L
        // Emission period of the countdown. The first tick comes one period after subscription,
        // not immediately.
        private const val SECOND_INTERVAL = 1L
        private const val SECONDS_IN_MINUTE = 60
        private const val MINUTES_IN_HOUR = 60
        private const val TIME_TEMPLATE = "%d:%02d"

        // The only way these extras are written; onCreate and gameId read the same keys.
        fun open(context: Context, gameId: Int, eventSettings: Settings) {
            context.startActivity(Intent(context, SprinterActivity::class.java).apply {
                putExtra(EXTRA_GAME_ID, gameId)
                putExtra(EXTRA_EVENT_SETTINGS, eventSettings)
            })
        }
    }
}
