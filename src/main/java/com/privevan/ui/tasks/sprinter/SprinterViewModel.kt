/*
 * Runs a timed dot-collecting game on a map. It merges the game record, tracking info and the
 * newest device location into one screen state, and sends one-off actions to the view. Location
 * fixes arrive at very high frequency and are held in a BehaviorSubject. setId builds the combined
 * game stream in gameSubs, which can be cleared apart from subs so the stream can be rebuilt. Each
 * combined emission picks the game phase, requests visits for nearby dots while in progress, and
 * may start a game once GPS accuracy improves. handleError turns some API messages into a
 * resubscribe or a user notification.
 */
package com.privevan.ui.tasks.sprinter

import android.location.Location
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.privevan.App
import com.privevan.api.ApiError
import com.privevan.api.events.struct.Settings
import com.privevan.api.teams.struct.TrackingInfo
import com.privevan.common.base.viewmodel.BaseViewModel
import com.privevan.common.base.viewmodel.EmitsActions
import com.privevan.common.network.NetworkStatus
import com.privevan.common.utils.CorrectTime
import com.privevan.data.db.SprinterDot
import com.privevan.data.db.SprinterTask
import com.privevan.location.data.LocationRepository
import com.privevan.location.isWithin
import com.privevan.location.toLocation
import com.privevan.location.tracking.Frequency
import com.privevan.preferences.Preferences
import com.privevan.ui.tasks.sprinter.SprinterViewModel.Action
import com.privevan.ui.tasks.sprinter.SprinterViewModel.State
import com.privevan.ui.tasks.sprinter.SprinterViewModel.State.GameState
import com.privevan.user.data.toUser
import io.reactivex.BackpressureStrategy
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Function3
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import java.io.IOException

class SprinterViewModel(
    private val location: LocationRepository,
    private val sprinter: SprinterRepository,
    network: NetworkStatus,
    gameSettings: Settings
) :
    BaseViewModel<State>(State(isSolo = gameSettings.isSoloGame, canNavigate = gameSettings.canNavigate)),
    EmitsActions<Action> {

    /* EmitsActions */
    override val actionsSubject = PublishSubject.create<EmitsActions.Action>()

    /**
     * Keeps only the latest fix, so a later subscriber such as myLocationClicked gets the current
     * location at once.
     */
    private val hotLocations = BehaviorSubject.create<Location>()

    /**
     * Built anew on each read, so each subscriber gets its own chain that starts with the stored
     * fix and delivers on the main thread.
     */
    private val hotLocation: Observable<Location> get() = hotLocations
        .toFlowable(BackpressureStrategy.LATEST)
        .toObservable()
        .observeOn(AndroidSchedulers.mainThread())

    /**
     * Stays -1 until setId runs. Each combined emission overwrites it with task.id, which
     * launchGame and the error retry then use.
     */
    private var id = -1
    /**
     * Added to subs so it is disposed with the view model, yet it can be cleared alone when the
     * game stream is rebuilt.
     */
    private val gameSubs = CompositeDisposable().also { subs.add(it) }

    init {
        // Feeds the subject for the whole life of the view model, whichever game is shown.
        subs.add(location.getLocationUpdates(Frequency.VERY_HIGH).subscribe(
            { hotLocations.onNext(it) },
            App.Companion::onError)
        )
        subs.add(network.isOnline().subscribe({ isOnline ->
            setState(state_.copy(isOnline = isOnline))
        }, App.Companion::onError))
    }

    class Factory(
        private val location: LocationRepository,
        private val sprinter: SprinterRepository,
        private val network: NetworkStatus,
        private val gameSettings: Settings
    ) : ViewModelProvider.NewInstanceFactory() {
        override fun <T : ViewModel> create(modelClass: Class<T>): T = SprinterViewModel(
            location, sprinter, network, gameSettings) as T
    }

    /**
     * Calling this again replaces the previous game stream. combineLatest only emits after all
     * three sources have emitted once, so no game state exists before the first location fix.
     */
    fun setId(id: Int) {
        this.id = id
        gameSubs.clear()
        gameSubs.addAll(Observable.combineLatest(
            sprinter.getGame(id),
            location.trackingInfo,
            hotLocation,
            Function3<SprinterTask, TrackingInfo, Location, State> { task, trackingInfo, location ->
                this@SprinterViewModel.id = task.id
                // Throws if the tracking info has no user; the error reaches onError through the
                // subscription.
                val user = trackingInfo.user!!.toUser()
                val isTracker = trackingInfo.isTracking && user.id == Preferences.userId
                // Spectating is a user choice that none of the sources carry, so it is read back
                // from the previous state.
                val isSpectating = state_.gameState == GameState.IS_SPECTATING
                val canPlay = isTracker && task.canPlay(location)
                val dotsMax = task.dots.size
                val dotsCollected = task.dots.count { it.isVisited }

                // dotsCollected starts at Int.MAX_VALUE, so the first emission never fires this.
                // After that, going from 3 to 4 visited dots fires DotCaptured once.
                if (state_.dotsCollected < dotsCollected) {
                    emit(Action.DotCaptured)
                }

                // Ends the game locally when every dot is visited or time is up. For example,
                // start 1000 plus duration 300 is at most now 1300. Setting NEW_SCORE here lets
                // the first branch below keep it.
                if (!task.isFinished && task.startTimeSeconds != null && (dotsCollected == dotsMax ||
                        (task.startTimeSeconds!! + task.durationSeconds <= CorrectTime.currentSecs()))) {
                    setState(state_.copy(gameState = GameState.NEW_SCORE))
                }

                // Branch order matters: a local NEW_SCORE wins over the server's finished flag,
                // and a running game is only shown as in progress to the tracker.
                val gameState = when {
                    state_.gameState == GameState.NEW_SCORE -> GameState.NEW_SCORE
                    task.isFinished -> GameState.OLD_SCORE
                    task.isBeingPlayedNow() -> {
                        when {
                            isTracker -> GameState.IN_PROGRESS
                            isSpectating -> GameState.IS_SPECTATING
                            else -> GameState.CAN_SPECTATE
                        }
                    }
                    else -> GameState.NEW
                }

                // GPS accuracy threshold, in metres
                if (location.accuracy < 15 && state_.isWaitingGps) {
                    // isWaitingGps is set by startGame after a poor fix. The first fix under 15 m
                    // clears it and starts the game with no further tap.
                    changeWaitingStatus(false)
                    launchGame()
                }

                if (gameState == GameState.IN_PROGRESS) {
                    // Runs on every emission during play, so a dot can be requested again until
                    // the task reports it visited.
                    checkIn(location, task.dots)
                }

                // Copies the current state, so changes made earlier in this emission, such as
                // NEW_SCORE or cleared waiting, are kept before subscribe stores the result.
                state_.copy(
                    gameState = gameState,
                    canPlay = canPlay,
                    badGps = location.accuracy > 15,
                    isTracker = isTracker,
                    trackerUsername = user.shortName(),
                    playerLocation = if (isTracker) location else trackingInfo.lastLocation?.toLocation(),
                    sprinterTask = task,
                    dotsCollected = dotsCollected,
                    dotsMax = dotsMax
                )
            }).subscribe(this::setState, this::onError))
    }

    /**
     * Each unvisited dot within 15 m of the fix gets its own visitDot call on the io scheduler.
     */
    private fun checkIn(location: Location, diamonds: List<SprinterDot>) {
        diamonds.forEach {
            if (!it.isVisited && it.location.isWithin(location, 15)) {
                subs.add(App.gameComponent().sprinterRepository()
                    .visitDot(it)
                    .subscribeOn(Schedulers.io())
                    .subscribe({ }, this::onError)
                )
            }
        }
    }

    /**
     * take(1) completes after the stored latest fix, if there is one, or after the next fix.
     */
    fun myLocationClicked() {
        subs.add(hotLocation.take(1).subscribe({ location ->
            emit(Action.MoveCamera(location))
        }, this::onError))
    }

    /**
     * An existing score asks for confirmation first. A fix of 15 m or worse switches to waiting
     * instead of starting. playerLocation!! throws if no combined state has been built yet.
     */
    fun startGame() {
        when {
            (state_.sprinterTask?.points ?: 0) > 0 -> emit(Action.AlertScoreLost)
            state_.playerLocation!!.accuracy >= 15 -> {
                emit(Action.BadGPS)
                changeWaitingStatus(true)
            }
            else -> launchGame()
        }
    }

    fun changeWaitingStatus(isWaitingGps: Boolean) {
        setState(state_.copy(isWaitingGps = isWaitingGps))
    }

    private fun launchGame() {
        subs.add(sprinter.startGame(id).subscribe({
            changeWaitingStatus(false)
            emit(Action.GameStarted)
        }, this::onError))
    }

    /**
     * True tells the caller the back action was handled here.
     */
    fun exitGame(): Boolean = when (state_.gameState) {
        GameState.IN_PROGRESS -> {
            emit(Action.AlertExitGame)
            true
        }
        GameState.IS_SPECTATING -> {
            setState(state_.copy(gameState = GameState.CAN_SPECTATE))
            true
        }
        else -> false
    }

    fun onStopGameUserConfirmed() {
        // NEW_SCORE is set before ending the game, so the combined stream keeps showing the score.
        setState(state_.copy(gameState = GameState.NEW_SCORE))
        sprinter.forceEndGame()
    }

    fun tryAgainConfirmed() {
        launchGame()
    }

    fun showOldScore() {
        setState(state_.copy(gameState = GameState.OLD_SCORE))
    }

    fun spectate() {
        // The tracker is the player, so only others may switch to spectating.
        if (!state_.isTracker) {
            setState(state_.copy(gameState = GameState.IS_SPECTATING))
        }
    }

    /**
     * The sentinel defaults for dotsCollected and dotsMax keep a capture from being detected
     * before real counts arrive.
     */
    data class State(
        val isSolo: Boolean = true,
        val gameState: GameState = GameState.NEW,
        val canNavigate: Boolean = false,
        val canPlay: Boolean = false,
        val badGps: Boolean = false,
        val isWaitingGps: Boolean = false,
        val isTracker: Boolean = false,
        val trackerUsername: String? = null,
        val playerLocation: Location? = null,
        val sprinterTask: SprinterTask? = null,
        val dotsCollected: Int = Int.MAX_VALUE,
        val dotsMax: Int = Int.MIN_VALUE,
        val isOnline: Boolean = true
    ) : BaseState() {
        enum class GameState { NEW, IN_PROGRESS, OLD_SCORE, NEW_SCORE, CAN_SPECTATE, IS_SPECTATING }
    }

    sealed class Action() : EmitsActions.Action() {
        data class MoveCamera(val location: Location) : Action()
        data class Notify(val message: String) : Action()
        object AlertScoreLost : Action()
        object AlertExitGame : Action()
        object GameStarted : Action()
        object BadGPS : Action()
        object DotCaptured : Action()
    }

    /**
     * Returns true when the error was handled here, and false to leave it to the default handling.
     */
    override fun handleError(throwable: Throwable): Boolean {
        when (throwable) {
            is ApiError -> {
                // Messages are matched exactly. Any other ApiError message is not handled.
                when (throwable.message) {
                    "active sprinter", "no active sprinter" -> {
                        // Only the combined game stream is dropped and resubscribed for the same
                        // id; the location and network subscriptions made in init stay.
                        gameSubs.clear()
                        // Resubscribing uses the last stored id.
                        setId(this.id)
                    }
                    "not starter", "not tracker", "no location", "not found" -> emit(Action.Notify(throwable.message!!))
                    else -> return false
                }
            }
            is IOException -> emit(Action.Notify(throwable.message ?: throwable.toString()))
            else -> return false
        }
        return true
    }
}
