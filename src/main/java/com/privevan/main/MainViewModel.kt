/*
 * Keeps one State for the main screen. It is seeded from GameStorage's stored event and team, then
 * updated by five streams subscribed in init: the active event, connectivity, the version check,
 * keyboard status and websocket messages. The game controls subscribe to a repository Completable,
 * ignore completion and pass only errors to onError. Websocket messages that change the team or
 * event reach EventRepository as small copy functions, defined at the end of this file, which
 * rewrite only a few fields.
 */
package com.privevan.main

import android.view.WindowInsets
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.privevan.api.events.struct.GetTimeExtensionRe
import com.privevan.common.KeyboardListener
import com.privevan.common.base.viewmodel.BaseViewModel
import com.privevan.common.network.NetworkStatus
import com.privevan.ui.GameStorage
import com.privevan.ui.events.EventRepository
import com.privevan.ui.events.data.EventState
import com.privevan.ui.events.data.EventWithTeam
import com.privevan.ui.events.data.Team
import com.privevan.ui.events.pay.PaymentRepository
import com.privevan.ui.tasks.pindetails.data.ActionStatus
import com.privevan.updates.UpdatesRepository
import com.privevan.updates.UpdatesRepository.CheckVersionResult
import com.privevan.websocket.WebSocketClient
import com.privevan.websocket.WebSocketMessage
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

/**
 * The main game screen: the active event and team (kept current from EventRepository and the
 * websocket), connectivity, app version, bar colour, unread badges and the game controls.
 * Shared by the screen's tabs through the activity's ViewModelStore.
 */
class MainViewModel(
    private val events: EventRepository,
    keyboardListener: KeyboardListener,
    networkStatus: NetworkStatus,
    updates: UpdatesRepository,
    private val payments: PaymentRepository,
    ws: WebSocketClient,
    gameStorage: GameStorage
) : BaseViewModel<MainViewModel.State>(State(gameStorage.eventWithTeam)) {

    /**
     * The BehaviorSubject replays the last insets, so a tab subscribing after setInsets still
     * receives the current value at once.
     */
    private val insetsSubject = BehaviorSubject.create<WindowInsets>()

    /**
     * Typed as Observable so callers read it and go through setInsets to change it.
     */
    val insets: Observable<WindowInsets> get() = insetsSubject

    /**
     * Stored in State instead of a field, so each write goes through setState like every other
     * change.
     */
    var hasUnreadMessages: Boolean
        get() = stateValue.hasUnreadMessages
        set(value) = setState(stateValue.copy(hasUnreadMessages = value))

    init {
        // Each active event replaces the stored one and may start the time-extension lookup.
        subs.add(events.getActiveEvent().subscribe({ eventWithTeam ->
            setState(stateValue.copy(eventWithTeam = eventWithTeam))
            loadTimeExtensionInfo(eventWithTeam)
        }, ::onError))
        subs.add(networkStatus.isOnline().subscribe({ setState(stateValue.copy(isOnline = it)) }, ::onError))
        subs.add(updates.checkVersion().subscribe({ setState(stateValue.copy(versionState = it)) }, ::onError))
        subs.add(keyboardListener.status().subscribe({ setState(stateValue.copy(keyboardState = it)) }, ::onError))
        // onWsMessage acts on a few message types and drops the rest.
        subs.add(ws.messages.subscribe(::onWsMessage, ::onError))
    }

    fun setInsets(insets: WindowInsets) = insetsSubject.onNext(insets)

    fun setStatusBarColor(color: StatusBar) {
        // Skips setState when the colour is unchanged. MapFragment calls this for every state it
        // applies.
        if (stateValue.statusBarColor != color) setState(stateValue.copy(statusBarColor = color))
    }

    /**
     * The Completable is built at call time with the event id from the current State, the last
     * active event received.
     */
    fun startGame() = run(events.startGame(stateValue.eventWithTeam.event.id))

    /**
     * A paused game goes on through the same start call.
     */
    fun resumeGame() = startGame()

    /**
     * Pause and end take no id, unlike start.
     */
    fun pauseGame() = run(events.pauseGame())

    fun endGame() = run(events.endGame())

    /**
     * Only success is recorded. On error the status stays as it was and the error goes to onError.
     * Nothing in this class sets it back to NONE.
     */
    fun replay() {
        subs.add(events.replayGame().subscribe(
            { setState(stateValue.copy(replayActionStatus = ActionStatus.SUCCESS)) }, ::onError))
    }

    /**
     * Subscribes at once and keeps the disposable in subs with the rest; completion itself changes
     * no state here.
     */
    private fun run(action: io.reactivex.Completable) {
        subs.add(action.subscribe({ }, ::onError))
    }

    /**
     * Skipped when there is no team, when the event offers no time extension, when the team may
     * not extend, or when info is already stored. For an eligible team, the first active-event
     * update fetches it, and later updates skip the request once the result is kept.
     */
    private fun loadTimeExtensionInfo(eventWithTeam: EventWithTeam) {
        val team = eventWithTeam.team ?: return
        if (eventWithTeam.event.settings.hasTimeExtension && team.canExtendTime && stateValue.timeExtensionInfo == null) {
            subs.add(events.getTimeExtensionInfo(eventWithTeam.event.id)
                .subscribe({ setState(stateValue.copy(timeExtensionInfo = it)) }, ::onError))
        }
    }

    private fun onWsMessage(message: WebSocketMessage) {
        // GamePaused and TeamPurchasedPlayers rewrite only the team. EventStateChanged rewrites
        // the event and team together. RefreshGameData asks the repository to refresh.
        // NewNotification only raises the badge. Any other message is ignored.
        when (message) {
            is WebSocketMessage.GamePaused -> events.refreshTeamLocally(MainViewModelLoadGamePaused(message))
            is WebSocketMessage.TeamPurchasedPlayers -> events.refreshTeamLocally(MainViewModelLoadTeamPurchased(message))
            is WebSocketMessage.EventStateChanged -> events.refreshEventWithTeamLocally(
                MainViewModelLoadEventCopy(message.showResults, message.endTime, message.eventState))
            is WebSocketMessage.RefreshGameData -> events.refresh()
            is WebSocketMessage.NewNotification -> setState(stateValue.copy(hasUnreadNotifications = true))
            else -> Unit
        }
    }

    override fun handleError(throwable: Throwable) = false

    /**
     * eventWithTeam is non-null from the start because GameStorage seeds it. The rest start at
     * defaults, so isOnline reads true and the version reads up to date until their streams
     * deliver.
     */
    data class State(
        val eventWithTeam: EventWithTeam,
        val isOnline: Boolean = true,
        val versionState: CheckVersionResult = CheckVersionResult.UP_TO_DATE,
        val statusBarColor: StatusBar = StatusBar.LIGHT,
        val hasUnreadMessages: Boolean = false,
        val hasUnreadNotifications: Boolean = false,
        val timeExtensionInfo: GetTimeExtensionRe? = null,
        val replayActionStatus: ActionStatus = ActionStatus.NONE,
        val keyboardState: KeyboardListener.State = KeyboardListener.State.CLOSED
    ) : BaseViewModel.BaseState()

    enum class StatusBar { DARK, LIGHT, RED }

    @Suppress("UNCHECKED_CAST")
    class Factory(
        private val events: EventRepository,
        private val keyboardListener: KeyboardListener,
        private val networkStatus: NetworkStatus,
        private val updates: UpdatesRepository,
        private val payments: PaymentRepository,
        private val ws: WebSocketClient,
        private val gameStorage: GameStorage
    ) : ViewModelProvider.Factory {
        /**
         * Ignores modelClass and always builds MainViewModel; the unchecked cast holds only for
         * that class.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            MainViewModel(events, keyboardListener, networkStatus, updates, payments, ws, gameStorage) as T
    }
}

/**
 * Turns the three values of an EventStateChanged message into a function that
 * refreshEventWithTeamLocally applies to an EventWithTeam.
 */
private class MainViewModelLoadEventCopy(private val showResults: Boolean, private val endTime: Int, private val eventState: EventState) : (EventWithTeam) -> EventWithTeam
{
    override fun invoke(event: EventWithTeam) : EventWithTeam
    {
        // Requires event.team to be non-null, or the !! throws; only these three fields change.
        val eventWithTeam = event.copy(
            event = event.event.copy(showResults = showResults),
            team = event.team!!.copy(endTime = endTime, eventState = eventState))
        return eventWithTeam
    }

}

/**
 * Marks the team as paused and takes the remaining time from the message
 */
private class MainViewModelLoadGamePaused(private val message: WebSocketMessage) : (Team) -> Team
{
    override fun invoke(team: Team) : Team
    {
        // The message must be GamePaused or the cast throws; other team fields are kept.
        return team.copy(isPaused = true, remainingTime = (message as WebSocketMessage.GamePaused).remainingTime)
    }

}

/**
 * Keeps the whole message rather than the number, so the cast happens when the repository runs the
 * function.
 */
private class MainViewModelLoadTeamPurchased(private val message: WebSocketMessage) : (Team) -> Team
{
    override fun invoke(team: Team) : Team
    {
        // The message must be TeamPurchasedPlayers, otherwise the cast throws.
        return team.copy(maxPlayers = (message as WebSocketMessage.TeamPurchasedPlayers).maxPlayers)
    }

}

/**
 * Stateless, so a single object; it only clears the team's offer to buy more time.
 */
private object MainViewModelRefusePaymentTeamReset : (Team) -> Team
{
    override fun invoke(team: Team) : Team
    {
        return team.copy(canExtendTime = false)
    }

}
