/*
 * Keeps the fetched events list and the user's active event (the one whose id is in
 * Preferences.eventId) in two BehaviorSubjects, and pushes each new active event into the app's
 * game component. Most refreshes go through getAvailableEventsFromAPI, which converts the backend
 * list, publishes it, finds the active event in it and hands that to updateActiveEvent. Game
 * actions (start, pause, end, replay) pass the server's reply to updateActiveEvent directly.
 * updateActiveEvent also applies the dontStartTracker override and schedules a timer that
 * refetches the list once the active event's time runs out. Team operations call the team API and
 * run a full refresh when they complete.
 */
package com.privevan.ui.events

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent

import com.privevan.App
import com.privevan.api.toSingleOutsideOfGame
import com.privevan.api.events.AddUserRating
import com.privevan.api.events.GetEventBySeoTitle
import com.privevan.api.events.select.EventSelect
import com.privevan.api.events.struct.GetTimeExtensionRe
import com.privevan.api.privevan.struct.Coordinates
import com.privevan.api.teams.Delete
import com.privevan.common.Option
import com.privevan.common.base.RxSubscriber
import com.privevan.common.base.repository.BaseRepository
import com.privevan.common.base.repository.LifecycleRepository
import com.privevan.common.utils.CorrectTime
import com.privevan.preferences.Preferences
import com.privevan.ui.events.data.Event
import com.privevan.ui.events.data.EventWithTeam
import com.privevan.ui.events.data.EventsApiDataSource
import com.privevan.ui.events.data.Team
import com.privevan.ui.teams.TeamApiDataSource

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.annotations.CheckReturnValue
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject

import java.util.concurrent.TimeUnit

import timber.log.Timber

/**
 * Both interfaces declare init, so the init block and the override below each pick one version
 * through a qualified super call.
 */
class EventRepository(
    override val appLifecycle: Lifecycle,
    private val api: EventsApiDataSource,
    private val teamApi: TeamApiDataSource,
) : BaseRepository, RxSubscriber, LifecycleRepository {

    /**
     * Holds long-lived request subscriptions; clearState cancels all of them at once.
     */
    override val subs = CompositeDisposable()

    /**
     * Holds at most one timer, because startMonitoringEventStatus clears it before adding a new
     * one.
     */
    private val stateChangeSubs = CompositeDisposable()

    /**
     * A var because clearState replaces it with an empty subject. Code that subscribed to the old
     * subject gets no later updates, and getActiveEvent after clearState triggers a fetch because
     * hasValue is false again.
     */
    private var activeEventSubject: BehaviorSubject<EventWithTeam> =
        BehaviorSubject.create()

    /**
     * Never replaced, so the cached list survives clearState.
     */
    private val availableEventsListSubject: BehaviorSubject<List<EventWithTeam>> =
        BehaviorSubject.create()

    /**
     * CorrectTime millis of the last successful list fetch; 0 until then, so isEventOutdated is
     * true on first use.
     */
    private var lastRequestTime = 0L

    /**
     * Taken from the backend's featuredEvent, or else the first listed event; left as it was when
     * the list is empty.
     */
    var featuredEventWithTeam: EventWithTeam? = null

    /**
     * Setting it refetches the list so that updateActiveEvent can apply the new value to
     * shouldTrackTeam.
     */
    var dontStartTracker: Boolean = false
        set(value) {
            field = value
            refresh()
        }

    init {
        super<LifecycleRepository>.init()
    }

    override fun init() {
        super<BaseRepository>.init()
    }

    /**
     * Refetches when refreshIfOld is set and no active event is cached yet, or when the last fetch
     * is over a minute old. The fetch is not awaited, so the stream emits the cached list (if any)
     * first and again after the fetch. A missing id maps to an empty Option rather than an error.
     */
    fun getEvent(eventId: Int, refreshIfOld: Boolean = false): Observable<Option<EventWithTeam>> {
        if ((refreshIfOld && !activeEventSubject.hasValue()) ||
            isEventOutdated(CorrectTime.currentMillis())) {
            refreshActiveEvents()
        }
        return availableEventsListSubject
            .map { list -> list.filter { it.event.id == eventId } }
            .map { Option.of(it.firstOrNull()) }
    }

    // Throws if the events list hasn't been fetched yet or holds no event with this id,
    // so only use this if really needed.
    internal fun getEventAtOnce(eventId: Int) = availableEventsListSubject.value!!.first {
        it.event.id == eventId
    }

    /**
     * Asks the server for the id field only and maps the reply on the main thread.
     */
    fun findEventBySeoTitle(eventSeoTitle: String): Single<Int> =
        GetEventBySeoTitle().apply {
            seoTitle = eventSeoTitle
        }.addSelect(EventSelect().id())
        .toSingle()
        .observeOn(AndroidSchedulers.mainThread())
        .map { it.id }

    /**
     * Strictly more than 60 000 ms: with lastRequestTime 60 000, now 120 000 is still fresh and
     * 120 001 is outdated.
     */
    private fun isEventOutdated(now: Long) = now - lastRequestTime > TimeUnit.MINUTES.toMillis(1)

    @CheckReturnValue
    fun getActiveEvent(): Observable<EventWithTeam> {
        // Only the first call, made before any value exists, starts a fetch; later callers get the
        // cached value replayed.
        if (!activeEventSubject.hasValue()) {
            refreshActiveEvents()
        }

        return activeEventSubject.observeOn(AndroidSchedulers.mainThread())
    }

    @CheckReturnValue
    fun getActiveEvents(): Observable<List<EventWithTeam>> {
        if (!availableEventsListSubject.hasValue()) {
            refreshActiveEvents()
        }

        return availableEventsListSubject.observeOn(AndroidSchedulers.mainThread())
    }

    @CheckReturnValue
    fun refreshEvents(): Completable {
        return getAvailableEventsFromAPI().ignoreElement()
    }

    /**
     * Use this only if absolutely needed, refresh fetches data from server, and is more reliable.
     */
    fun refreshEventWithTeamLocally(f: (EventWithTeam) -> EventWithTeam) =
        updateActiveEvent(activeEventSubject.value!!.let(f))

    /**
     * Use this only if absolutely needed, refresh fetches data from server, and is more reliable.
     */
    fun refreshTeamLocally(f: (Team) -> Team) =
        activeEventSubject.value!!.let { event ->
            updateActiveEvent(event.copy(team = f(event.team!!)))
        }

    /**
     * Use this only if absolutely needed, refresh fetches data from server, and is more reliable.
     */
    private fun refreshEventLocally(f: (Event) -> Event) =
        activeEventSubject.value!!.let { event ->
            updateActiveEvent(event.copy(event = f(event.event)))
        }

    /**
     * Fire-and-forget: no result or error reaches the caller.
     */
    fun refresh() =
        refreshActiveEvents()

    /**
     * Fetches only the active event by its stored id and replaces the event part, keeping the
     * current team. Needs Preferences.eventId set and an active event already cached.
     */
    fun refreshActiveEvent() {
        subs.add(
            api.getEvent((Preferences.eventId!!))
                .subscribe(
                    { newEvent -> refreshEventLocally { newEvent } },
                    ::onError
                )
        )
    }

    private fun refreshActiveEvents() {
        fireAndForget(getAvailableEventsFromAPI())
    }

    /**
     * Refetches the events list shortly after the active event's remaining time runs out.
     */
    private fun startMonitoringEventStatus(eventWithTeam: EventWithTeam) {
        // Cleared first so that each new active event replaces the previous countdown instead of
        // adding another.
        stateChangeSubs.clear()

        val remainingSeconds = eventWithTeam.remainingSeconds
        // Two seconds of slack after expiry: 10 s remaining gives a 12 s timer, -1 gives 1 s, and
        // -2 or null schedules nothing.
        if (remainingSeconds != null && remainingSeconds > -2) {
            stateChangeSubs.add(
                Single.timer(remainingSeconds + 2, TimeUnit.SECONDS, Schedulers.computation())
                    .flatMap { getAvailableEventsFromAPI() }
                    .subscribe({ }, { Timber.e(it) })
            )
        }
    }

    /**
     * Because observeOn comes before map, the subject updates, Preferences writes and App calls
     * below all run on the main thread.
     */
    @CheckReturnValue
    private fun getAvailableEventsFromAPI(): Single<List<EventWithTeam>> =
        api.getEvents()
            .doOnError { Timber.e(it) }
            .observeOn(AndroidSchedulers.mainThread())
            .map { backendEventsList ->
                backendEventsList.events
                    .map { api.convertToEventWithTeam(it.event, it.team?.team) }
                    .also { convertedEventsList ->
                        val featuredEvent = backendEventsList.featuredEvent
                            ?: backendEventsList.events.firstOrNull()

                        if (featuredEvent != null) featuredEventWithTeam = api.convertToEventWithTeam(
                            featuredEvent.event, featuredEvent.team?.team
                        )
                        // Set even when the list comes back empty, so getEvent will not refetch
                        // within the next minute.
                        lastRequestTime = CorrectTime.currentMillis()

                        // On an empty list neither subject is updated, and observers keep the
                        // previous list and active event.
                        if (convertedEventsList.isNotEmpty()) {
                            Timber.e(
                                "ROBIN_bloat || getAvailableEventsFromAPI"
                                    + " || size:${convertedEventsList.size}"
                                    + " //// ${backendEventsList.events.map {
                                    "%s-%s, ".format(it.event.id, it.event.countries) }}"
                            )

                            // The list is published before the active event is updated. If the
                            // active id is missing from the list, the active event stays as it
                            // was.
                            availableEventsListSubject.onNext(convertedEventsList)
                            convertedEventsList.find { it.event.id == Preferences.eventId }
                                ?.let { eventWithTeamFromConvertedList ->
                                    updateActiveEvent(eventWithTeamFromConvertedList)
                                    // Both dumped and fresh teams must be non-null. Equal
                                    // eventState means the stored raw event is still current, and
                                    // rewriting it is skipped.
                                    val eventDump = Preferences.getEventDump()
                                    if (eventDump != null &&
                                        eventDump.team!!.eventState ==
                                        eventWithTeamFromConvertedList.team!!.eventState
                                    ) {
                                        // Returns from the map lambda with the same list the
                                        // normal path yields; only the dump write is skipped.
                                        return@map convertedEventsList
                                    }
                                    // Update event raw json cuz state has changed
                                    // or is being cached for first time.
                                    backendEventsList.events.find {
                                        it.event.id == Preferences.eventId
                                    }?.let { Preferences.setEventDump(it) }

                                }
                        }
                    }
            }

    @CheckReturnValue
    fun enrollGame(eventId: Int): Completable {
        // A reply without a team turns into an error. Otherwise the stream completes only after
        // the list refetch, so the new team is cached when subscribers continue.
        return api.enrollGame(eventId)
            .flatMapCompletable {
                when (it.team) {
                    null -> {
                        throw IllegalArgumentException("Enroll unsuccessful.")
                    }
                    else -> {
                        getAvailableEventsFromAPI().ignoreElement()
                    }
                }
            }
    }

    @CheckReturnValue
    fun startGame(eventId: Int): Completable {
        return api.startGame(eventId)
            .doOnSuccess(::updateActiveEvent)
            .ignoreElement()
    }

    @CheckReturnValue
    fun replayGame(): Completable {
        return api.replayGame()
            .doOnSuccess {
                updateActiveEvent(it)
                onTeamSwitch()
            }
            .ignoreElement()
    }

    @CheckReturnValue
    fun pauseGame(): Completable {
        return api.pauseGame()
            .doOnSuccess(::updateActiveEvent)
            .ignoreElement()
    }

    @CheckReturnValue
    fun endGame(): Completable {
        return api.endGame()
            .doOnSuccess(::updateActiveEvent)
            .ignoreElement()
    }

    private fun updateActiveEvent(updatedEventWithTeam: EventWithTeam) {
        // A null team opens the game selection menu; nothing is published and no timer is started.
        if (updatedEventWithTeam.team == null) {
            App.openGameSelectionMenu()
        } else {
            // When dontStartTracker is true, a team with shouldTrackTeam true is published with it
            // set to false; all other fields pass through unchanged.
            val temp = if (
                dontStartTracker &&
                updatedEventWithTeam.team.shouldTrackTeam
            ) updatedEventWithTeam.copy(
                team = updatedEventWithTeam.team.copy(shouldTrackTeam = false)
            ) else updatedEventWithTeam

            // The first active event creates the game component's event; later ones update it.
            if (App.isGameComponentNull()) {
                App.setActiveEvent(temp)
            } else {
                App.updateEvent(temp)
            }

            activeEventSubject.onNext(temp)

            // Runs after publishing, so every accepted active event restarts the expiry timer.
            startMonitoringEventStatus(temp)
        }
    }

    /**
     * Reconnect websocket client, refetch stuff
     */
    fun onTeamSwitch() {
        // Needs an existing game component. Disconnect comes before connect so the socket is
        // re-established for the current team.
        val webSocketClient = App.gameComponent().webSocketClient()

        webSocketClient.disconnect()
        webSocketClient.connect()
        subs.add(
            App.gameComponent().locationRepository().refreshDataFromApi()
                .delaySubscription(3, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .subscribe({ }, { Timber.e(it) })
        )
    }

    /**
     * The default argument is read at call time, so Preferences.eventId must be set whenever
     * eventId is omitted.
     */
    @CheckReturnValue
    fun getEventRegion(
        eventId: Int = Preferences.eventId!!
    ): Single<List<Coordinates>> = api.getEventRegion(eventId)

    @CheckReturnValue
    fun getTimeExtensionInfo(
        eventId: Int = Preferences.eventId!!,
    ): Single<GetTimeExtensionRe> = api.getTimeExtensionInfo(eventId)

    @CheckReturnValue
    fun assignCaptain(userId: Int, eventId: Int = Preferences.eventId!!): Completable {
        // Subscribes on the main thread, and a full events refresh follows only a successful call.
        // The next four team methods follow the same pattern.
        return teamApi.assignCaptain(userId, eventId)
            .doOnComplete { refresh() }
            .subscribeOn(AndroidSchedulers.mainThread())
    }

    @CheckReturnValue
    fun removeInvite(email: String, eventId: Int = Preferences.eventId!!): Completable {
        return teamApi.removeInvite(email, eventId)
            .doOnComplete { refresh() }
            .subscribeOn(AndroidSchedulers.mainThread())
    }

    @CheckReturnValue
    fun removeTeamMember(userId: Int, eventId: Int = Preferences.eventId!!): Completable {
        return teamApi.removeTeamMember(userId, eventId)
            .doOnComplete { refresh() }
            .subscribeOn(AndroidSchedulers.mainThread())
    }

    @CheckReturnValue
    fun sendInvites(emails: List<String>, eventId: Int = Preferences.eventId!!): Completable {
        return teamApi.sendInvites(emails, eventId)
            .doOnComplete { refresh() }
            .subscribeOn(AndroidSchedulers.mainThread())
    }

    @CheckReturnValue
    fun changeTeamTitle(newTitle: String, eventId: Int = Preferences.eventId!!): Completable {
        // The returned value is discarded; only completion matters before the refresh.
        return teamApi.changeTeamTitle(newTitle, eventId)
            .ignoreElement()
            .doOnComplete { refresh() }
            .subscribeOn(AndroidSchedulers.mainThread())
    }

    @CheckReturnValue
    fun deleteTeam(eventId: Int) {
        // Deletes the team, then enrolls again in the same event, which refetches the list. Errors
        // are only logged, and the caller gets nothing to observe.
        subs.add(
            Delete().toSingleOutsideOfGame(eventId)
                .ignoreElement()
                .andThen(enrollGame(eventId))
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe({ }, { Timber.e(it) })
        )
    }

    @CheckReturnValue
    fun leaveTeam(eventId: Int = Preferences.eventId!!): Completable =
        teamApi.leaveTeam(eventId)
            .subscribeOn(AndroidSchedulers.mainThread())

    fun clearState() {
        // Goes through the setter, so a list refresh starts before the subscriptions are cleared.
        dontStartTracker = false
        subs.clear()
        activeEventSubject = BehaviorSubject.create()
        stateChangeSubs.clear()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun refreshOnResume() {
        refresh()
    }

    /**
     * Returns false for every throwable.
     */
    override fun handleError(throwable: Throwable) = false

    /**
     * Union of all cached events' country codes, with duplicates removed: lists [A, B] and [B]
     * give {A, B}. Falls back to a fixed one-element set when nothing is cached or the list is
     * empty.
     */
    fun getPossibleCountryCodes(): Set<String> =
        availableEventsListSubject.value
            ?.takeIf { it.isNotEmpty() }
            ?.map { it.event.countries }
            ?.flatten()
            ?.toSet()
            ?: setOf("LV")

    fun setFavourite(eventId: Int, favourite: Boolean) {
        // The analytics entry is logged before the request, whether or not it succeeds.
        App.component().stats()
            .logWithEventData(
                if (favourite) "event_favorited"
                else "event_unfavorited",
                eventId,
                ""
            )

        subs.add(
            api.setFav(eventId, favourite)
                .subscribe(
                    {
                        // Only a successful call changes the cached list, and only the isFavourite
                        // flag of that event.
                        updateLocallyEwtList(eventId) { ewtItem ->
                            ewtItem.copy(
                                event = ewtItem.event.copy(isFavourite = favourite)
                            )
                        }
                    }, App.Companion::onError
                )
        )
    }

    /**
     * After the server accepts the rating, the cached active event is marked rated; this needs an
     * active event to be cached.
     */
    fun sendEventRating(rating: Int, comment: String?) {
        subs.add(
            AddUserRating().apply {
                this.comment = comment
                this.rating = rating
            }.addSelect(EventSelect().all())
                .toSingle()
                .subscribe(
                    {
                        activeEventSubject.value!!.let { event ->
                            updateActiveEvent(
                                event.copy(
                                    event = event.event.copy(hasBeenRated = true)
                                )
                            )
                        }
                    }, App.Companion::onError
                )
        )
    }

    /**
     * Replaces one event of the cached events list locally, without asking the server.
     */
    private fun updateLocallyEwtList(eventId: Int, f: (EventWithTeam) -> EventWithTeam) {
        // Publishes a modified copy, so earlier emitted lists stay unchanged. A list that has not
        // been fetched yet raises IllegalArgumentException.
        availableEventsListSubject.value?.also { list ->
            val indexOfEvent = list.indexOfFirst { it.event.id == eventId }
            val updatedEvent = list[indexOfEvent].let(f)
            availableEventsListSubject.onNext(
                list.toMutableList().apply {
                    this[indexOfEvent] = updatedEvent
                }
            )
        } ?: throw IllegalArgumentException()
    }
}
