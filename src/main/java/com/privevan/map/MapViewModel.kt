/*
 * Builds the map screen's state by subscribing in init to the given repositories and copying each
 * emission into one State through setState. Pins from every source that the event's settings
 * enable are merged, then filtered again whenever the player's filter preferences change. Tracking
 * info, network status, the active event and, when enabled, hot/cold progress and gold digger
 * items each update their own State field. The player's own position is followed only after
 * startLocationUpdates. Every subscription goes into subs.
 */
package com.privevan.map

import android.location.Location
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.privevan.api.users.struct.User
import com.privevan.common.Pin
import com.privevan.common.base.viewmodel.BaseViewModel
import com.privevan.common.network.NetworkStatus
import com.privevan.data.db.SprinterTask
import com.privevan.data.tasks.detective.DetectiveRepository
import com.privevan.data.tasks.treasure.TreasureRepository
import com.privevan.location.data.LocationRepository
import com.privevan.location.toLocation
import com.privevan.location.tracking.Frequency
import com.privevan.map.data.CoderTaskPin
import com.privevan.map.data.TaskPin
import com.privevan.preferences.Preferences
import com.privevan.ui.GameStorage
import com.privevan.ui.events.EventRepository
import com.privevan.ui.events.data.EventWithTeam
import com.privevan.ui.filter.Filter
import com.privevan.ui.tasks.coder.CoderRepository
import com.privevan.ui.tasks.expert.ExpertRepository
import com.privevan.ui.tasks.golddigger.data.GoldDiggerRepository
import com.privevan.ui.tasks.golddigger.list.Item
import com.privevan.ui.tasks.groupie.GroupieRepository
import com.privevan.ui.tasks.gspot.GspotRepository
import com.privevan.ui.tasks.sprinter.SprinterRepository
import com.privevan.ui.tasks.treasure.treasureHunt.TreasurePin
import com.privevan.user.UserRepository
import com.privevan.websocket.WebSocketClient
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Function

/**
 * The map tab: the pins of every task type the event has (less those the player's filters hide),
 * the team's tracking, the player's own position, the team's hot/cold progress and the gold
 * digger tasks.
 */
class MapViewModel(
    networkStatus: NetworkStatus,
    private val events: EventRepository,
    private val gspot: GspotRepository,
    private val location: LocationRepository,
    private val coder: CoderRepository,
    private val map: MapRepository,
    private val sprinter: SprinterRepository,
    private val treasure: TreasureRepository,
    private val users: UserRepository,
    private val ws: WebSocketClient,
    private val groupies: GroupieRepository,
    private val experts: ExpertRepository,
    private val detective: DetectiveRepository,
    private val goldDigger: GoldDiggerRepository,
    gameStorage: GameStorage
) : BaseViewModel<MapViewModel.State>(State(gameStorage.eventWithTeam)) {

    /**
     * Set on the first startLocationUpdates call and never reset, so later calls do nothing.
     */
    private var locationUpdates: Disposable? = null

    init {
        // State.eventWithTeam follows the active event. The pin sources and the hot/cold and gold
        // digger choices below, however, use gameStorage's event as it was at construction and are
        // not rebuilt when it changes.
        subs.add(events.getActiveEvent().subscribe({ setState(stateValue.copy(eventWithTeam = it)) }, ::onError))
        subs.add(networkStatus.isOnline().subscribe({ setState(stateValue.copy(isOnline = it)) }, ::onError))
        // Flattens the latest list from each source into one list, keeping only Pin items.
        // switchMap then reruns filtered on those pins whenever the filter preferences emit, and
        // drops the previous filter subscription when new pins arrive.
        subs.add(Observable.combineLatest(pinSources(gameStorage.eventWithTeam),
            Function<Array<Any>, List<Pin>> { lists -> lists.flatMap { (it as List<*>).filterIsInstance<Pin>() } })
            .switchMap { pins -> Preferences.subscribeFilters().map { filtered(pins) } }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ setState(stateValue.copy(pins = it)) }, ::onError))
        subs.add(location.trackingInfo.subscribe({ info ->
            val user = info.user
            // Tracking is Off unless isTracking is exactly true and a user is known. It is OnMe
            // when that user is the logged-in player, otherwise On. For example, isTracking null
            // gives Off.
            val tracking = when {
                info.isTracking != true || user == null -> State.Tracking.Off
                user.id == Preferences.userId -> State.Tracking.OnMe(user)
                else -> State.Tracking.On(user)
            }
            setState(stateValue.copy(tracking = tracking, trackerLocation = info.lastLocation?.toLocation()))
        }, ::onError))
        val settings = gameStorage.eventWithTeam.event.settings
        // Subscribed only when hot/cold is enabled; otherwise gspotProgress stays 0.
        if (settings.hasHotCold == true) subs.add(gspot.getProgress().observeOn(AndroidSchedulers.mainThread())
            .subscribe({ setState(stateValue.copy(gspotProgress = it)) }, ::onError))
        // Items again on every change of the tasks, so a changed status shows as unread.
        if (settings.hasGoldDigger == true) subs.add(goldDigger.getTasksRx().switchMap { goldDigger.getItemsRx() }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ setState(stateValue.copy(goldDiggerItems = it)) }, ::onError))
    }

    /**
     * Starts following the player's position; needs the fine location permission.
     */
    fun startLocationUpdates() {
        // The early return keeps location updates subscribed at most once. The Disposable is held
        // both here and in subs.
        if (locationUpdates != null) return
        locationUpdates = location.getLocationUpdates(Frequency.MEDIUM)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ setState(stateValue.copy(myLocation = it)) }, ::onError)
            .also { subs.add(it) }
    }

    fun activateTracking() {
        subs.add(location.activateTracking().subscribe({ }, ::onError))
    }

    /**
     * Returns one stream per enabled task type, with the map repository's pins always included.
     * Calling map.getPins here also starts a refresh in MapRepository.
     */
    private fun pinSources(eventWithTeam: EventWithTeam): List<Observable<List<Pin>>> {
        val settings = eventWithTeam.event.settings
        val sources = mutableListOf<Observable<out List<Pin>>>(map.getPins())
        if (settings.hasPacman == true) sources.add(sprinter.getGames())
        if (settings.hasCoder == true) sources.add(coder.getCoderTasks())
        if (settings.hasTreasure == true) sources.add(treasure.getTreasuresRx()
            .map { treasures -> treasures.map { TreasurePin(it.id, it.latitude, it.longitude) } })
        if (settings.hasGoldDigger == true) sources.add(goldDigger.getPins())
        if (settings.hasDetective == true) sources.add(detective.getClues())
        // Each source is widened to List<Pin> and starts with an empty list, so combineLatest
        // emits without waiting for a slow source. For example, if only the map pins have loaded,
        // the merged list is just those pins.
        return sources.map { source -> source.map<List<Pin>> { it }.startWith(emptyList<Pin>()) }
    }

    private fun filtered(pins: List<Pin>): List<Pin> {
        val filters = Preferences.selectedFilters()
        // A pin is kept when it is not hidden and either no filter covers it or its filter is
        // selected. A hard question pin stays only while QUESTION_HARD is selected. A TaskPin of
        // an unlisted type stays whenever it is not hidden.
        return pins.filter { pin -> !pin.isHidden() && filterOf(pin).let { it == null || it in filters } }
    }

    /**
     * Returns false for every throwable.
     */
    override fun handleError(throwable: Throwable) = false

    /**
     * Every field except eventWithTeam has a default, so a fresh state has no pins, tracking Off,
     * online set to true and progress 0 until the sources emit.
     */
    data class State(
        val eventWithTeam: EventWithTeam,
        val pins: List<Pin> = emptyList(),
        val tracking: Tracking = Tracking.Off,
        val trackerLocation: Location? = null,
        val myLocation: Location? = null,
        val isOnline: Boolean = true,
        val gspotProgress: Int = 0,
        val goldDiggerItems: List<Item> = emptyList()
    ) : BaseViewModel.BaseState() {

        sealed class Tracking {
            object Off : Tracking()
            data class On(val user: User) : Tracking()
            data class OnMe(val user: User) : Tracking()
        }
    }

    /**
     * The unchecked cast is needed because create builds a MapViewModel whatever modelClass asks
     * for.
     */
    @Suppress("UNCHECKED_CAST")
    class Factory(
        private val networkStatus: NetworkStatus,
        private val events: EventRepository,
        private val gspot: GspotRepository,
        private val location: LocationRepository,
        private val coder: CoderRepository,
        private val map: MapRepository,
        private val sprinter: SprinterRepository,
        private val treasure: TreasureRepository,
        private val users: UserRepository,
        private val ws: WebSocketClient,
        private val groupies: GroupieRepository,
        private val experts: ExpertRepository,
        private val detective: DetectiveRepository,
        private val goldDigger: GoldDiggerRepository,
        private val gameStorage: GameStorage
    ) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T = MapViewModel(networkStatus, events, gspot, location,
            coder, map, sprinter, treasure, users, ws, groupies, experts, detective, goldDigger, gameStorage) as T
    }

    companion object {
        /**
         * The filter group a pin belongs to; null for pins no filter covers.
         */
        fun filterOf(pin: Pin): Filter? = when (pin) {
            is TaskPin -> when (pin.type) {
                // Any difficulty other than hard or medium, including unknown values, counts as
                // easy.
                TaskPin.TYPE_IMAGE_MATCH -> when (pin.difficulty) {
                    TaskPin.DIFFICULTY_HARD -> Filter.PHOTO_HARD
                    TaskPin.DIFFICULTY_MEDIUM -> Filter.PHOTO_MEDIUM
                    else -> Filter.PHOTO_EASY
                }
                TaskPin.TYPE_QUESTION -> when (pin.difficulty) {
                    TaskPin.DIFFICULTY_HARD -> Filter.QUESTION_HARD
                    TaskPin.DIFFICULTY_MEDIUM -> Filter.QUESTION_MEDIUM
                    else -> Filter.QUESTION_EASY
                }
                // Other TaskPin types get a null filter, so filtered never hides them because of
                // the selection.
                TaskPin.TYPE_CIRCLE_K -> Filter.CIRCLE_K
                else -> null
            }
            is SprinterTask -> Filter.SPRINTER
            is CoderTaskPin -> Filter.CODER
            is TreasurePin -> Filter.TREASURE
            else -> null
        }
    }
}
