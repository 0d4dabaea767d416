/*
 * Wraps the event API requests as RxJava streams and turns their replies into the UI models
 * `Event` and `EventWithTeam`. Each request method builds an `ApiMethod`, sets its parameters and
 * select projections, and sends it through `toSingle` or `toSingleOutsideOfGame(eventId)`. Replies
 * that carry a team pass through `convertToEventWithTeam`, which uses `getEventState` to derive
 * the team's screen state and tracking flag. Most methods deliver results on the Android main
 * thread, but `getEvents` and `getEvent` add no `observeOn`.
 */
package com.privevan.ui.events.data

import com.privevan.api.ApiMethod
import com.privevan.api.toSingleOutsideOfGame
import com.privevan.api.events.AddFavorite
import com.privevan.api.events.EndGame
import com.privevan.api.events.Enroll
import com.privevan.api.events.GetEvent
import com.privevan.api.events.GetEventRegion
import com.privevan.api.events.GetEventsList
import com.privevan.api.events.GetTimeExtension
import com.privevan.api.events.PauseGame
import com.privevan.api.events.RemoveFavorite
import com.privevan.api.events.Replay
import com.privevan.api.events.StartGame
import com.privevan.api.events.select.EventSelect
import com.privevan.api.events.struct.EndGameRe
import com.privevan.api.events.struct.EnrollRe
import com.privevan.api.events.struct.EventsList
import com.privevan.api.events.struct.GetTimeExtensionRe
import com.privevan.api.events.struct.PauseGameRe
import com.privevan.api.events.struct.ReplayRe
import com.privevan.api.events.struct.StartGameRe
import com.privevan.api.events.struct.Event as ApiEvent
import com.privevan.api.privevan.select.ImageSelect
import com.privevan.api.privevan.struct.Coordinates
import com.privevan.api.teams.select.TeamSelect
import com.privevan.api.teams.struct.Team as ApiTeam
import com.privevan.api.users.select.UserSelect
import com.privevan.common.extensions.cutLongText
import com.privevan.common.utils.CorrectTime
import com.privevan.preferences.Preferences
import com.privevan.ui.tasks.groupie.data.toImage
import com.privevan.user.data.toUser

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.annotations.CheckReturnValue

class EventsApiDataSource {

    /**
     * Sends `AddFavorite` when `isFavourite` is true and `RemoveFavorite` otherwise, with the same
     * event id. The returned event is dropped by `ignoreElement`, so callers only see completion
     * or error, on the main thread.
     */
    fun setFav(eventId: Int, isFavourite: Boolean): Completable {
        val apiMethod: ApiMethod<ApiEvent> =
            if (isFavourite)
                AddFavorite().apply { this.eventId = eventId }
            else
                RemoveFavorite().apply { this.eventId = eventId }
        return apiMethod
            .toSingle()
            .ignoreElement()
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * A null `typeFilter`, the default, is passed as is to the request's `type`. All four select
     * projections are requested, and the raw `EventsList` is returned without mapping.
     */
    @CheckReturnValue
    fun getEvents(typeFilter: String? = null): Single<EventsList> =
        GetEventsList().apply {
            type = typeFilter
            addSelect(
                EventSelect().all(),
                ImageSelect().all(),
                TeamSelect().all(),
                UserSelect().all()
            )
        }
        .toSingle()

    /**
     * Asks only for event and image fields, so the result is mapped through `toEvent` alone, with
     * no team conversion.
     */
    @CheckReturnValue
    fun getEvent(id: Int): Single<Event> =
        GetEvent().apply {
            addSelect(
                EventSelect().all(),
                ImageSelect().all()
            )
            this.eventId = id
        }
        .toSingle()
        .map(ApiEvent::toEvent)

    /**
     * The event id is not set on `StartGame`; it is given to `toSingleOutsideOfGame` instead, as
     * `enrollGame`, `getEventRegion` and `getTimeExtensionInfo` also do.
     */
    @CheckReturnValue
    fun startGame(eventId: Int): Single<EventWithTeam> =
        StartGame().apply {
            addSelect(
                EventSelect().all(),
                ImageSelect().all(),
                TeamSelect().all(),
                UserSelect().all()
            )
        }
        .toSingleOutsideOfGame(eventId)
        .map { t: StartGameRe -> convertToEventWithTeam(t.event, t.team) }
        .observeOn(AndroidSchedulers.mainThread())

    /**
     * Unlike `startGame`, this method and `pauseGame` and `endGame` take no event id and use plain
     * `toSingle`. Each wraps its reply's event and team with `convertToEventWithTeam`.
     */
    @CheckReturnValue
    fun replayGame(): Single<EventWithTeam> =
        Replay().apply {
            addSelect(
                EventSelect().all(),
                ImageSelect().all(),
                TeamSelect().all(),
                UserSelect().all()
            )
        }
        .toSingle()
        .map { t: ReplayRe -> convertToEventWithTeam(t.event, t.team) }
        .observeOn(AndroidSchedulers.mainThread())

    @CheckReturnValue
    fun pauseGame(): Single<EventWithTeam> =
        PauseGame().apply {
            addSelect(
                EventSelect().all(),
                ImageSelect().all(),
                TeamSelect().all(),
                UserSelect().all()
            )
        }
        .toSingle()
        .map { t: PauseGameRe -> convertToEventWithTeam(t.event, t.team) }
        .observeOn(AndroidSchedulers.mainThread())

    @CheckReturnValue
    fun endGame(): Single<EventWithTeam> =
        EndGame().apply {
            addSelect(
                EventSelect().all(),
                ImageSelect().all(),
                TeamSelect().all(),
                UserSelect().all()
            )
        }
        .toSingle()
        .map { t: EndGameRe -> convertToEventWithTeam(t.event, t.team) }
        .observeOn(AndroidSchedulers.mainThread())

    /**
     * Sends no select projections and returns only the reply's `points` list.
     */
    @CheckReturnValue
    fun getEventRegion(eventId: Int): Single<List<Coordinates>> =
        GetEventRegion()
            .toSingleOutsideOfGame(eventId)
            .map { it.points }
            .observeOn(AndroidSchedulers.mainThread())

    /**
     * The default argument reads `Preferences.eventId` on each call made without an argument. It
     * throws a NullPointerException when that value is null.
     */
    @CheckReturnValue
    fun getTimeExtensionInfo(
        eventId: Int = Preferences.eventId!!
    ): Single<GetTimeExtensionRe> =
        GetTimeExtension().toSingleOutsideOfGame(eventId)
            .observeOn(AndroidSchedulers.mainThread())

    @CheckReturnValue
    fun enrollGame(eventId: Int): Single<EventWithTeam> =
        Enroll().apply {
            addSelect(
                EventSelect().all(),
                ImageSelect().all(),
                TeamSelect().all(),
                UserSelect().all()
            )
        }
        .toSingleOutsideOfGame(eventId)
        .map { t: EnrollRe -> convertToEventWithTeam(t.event, t.team) }
        .observeOn(AndroidSchedulers.mainThread())

    /**
     * For race events the state comes only from `status`. Both "finished" and "ended" map to
     * AFTER, and any unlisted status throws IllegalArgumentException. For other events the state
     * comes from the team's clock. An unstarted team is INTRO, and a started team is MAP until
     * `now` passes `endTime`. With endTime 1000, now 1000 gives MAP and now 1001 gives AFTER. A
     * null endTime always gives MAP.
     */
    private fun getEventState(event: ApiEvent, team: ApiTeam): EventState {
        if (event.settings.isRace) {
            return when (event.status) {
                "registration" -> EventState.INTRO
                "started" -> EventState.MAP
                "finished" -> EventState.AFTER
                "ended" -> EventState.AFTER
                "not_started" -> EventState.INTRO
                else -> throw IllegalArgumentException()
            }
        } else {
            if (!team.isStarted) return EventState.INTRO
            val endTime = team.endTime

            if (endTime != null) {
                val now = CorrectTime.currentSecs()
                if (now > endTime) {
                    return EventState.AFTER
                }
            }
            return EventState.MAP
        }
    }

    /**
     * When `team` is null, no state is computed and the result has a null team. When it is
     * non-null, `eventState` is set before the `Team` is built, so the `!!` below cannot fail.
     */
    fun convertToEventWithTeam(event: ApiEvent, team: ApiTeam?): EventWithTeam {
        val uiEvent = event.toEvent()
        val eventState = team?.let { getEventState(event, it) }
        // `isNotFinished` keeps tracking on after the AFTER state. This holds only while the event
        // has a finish location and its status is not "finished". Tracking also needs
        // `hasTracking`, so a team in MAP state without it is not tracked.
        val convertedTeam = team?.let { team ->
            val isNotFinished =
                eventState == EventState.AFTER
                    && event.settings.hasFinishLocation
                    && event.status != "finished"
            // The title is cut with `cutLongText(16)`. `members` drops any user whose id equals
            // the captain's, so the captain appears only in `captain`. `canStartOrPause` needs
            // both the team's `canStart` and the event's `manualStart`.
            Team(
                id = team.id,
                name = team.title.cutLongText(16).toString(),
                image = team.image.toImage(),
                isTestTeam = team.isTestTeam,
                eventState = eventState!!,
                shouldTrackTeam = event.settings.hasTracking
                    && (eventState == EventState.MAP || isNotFinished),
                isStarted = team.isStarted,
                isPaused = team.isPaused,
                startTime = team.startTime,
                remainingTime = team.remainingTime?.toLong(),
                endTime = team.endTime,
                extendedTimeCounter = team.extensions,
                maxPlayers = team.maxPlayers,
                captain = team.captain.toUser(),
                members = team.users
                        .map { it.toUser() }
                        .filter { it.id != team.captain.id },
                invites = team.invites,
                inviteLink = team.inviteLink,
                inviteCode = team.code,
                inviteText = team.inviteText,
                canAddContent = team.canAddContent,
                canInvite = team.canInvite,
                canChangeImage = team.canChangeImage,
                canChangeTitle = team.canChangeTitle,
                canJoinAnotherTeam = team.canJoinAnother,
                canLeaveTeam = team.canLeave,
                canEditMembers = team.canChangeUsers,
                canEnd = team.canEnd,
                canExtendTime = team.canExtendTime,
                canStartOrPause = team.canStart && event.settings.manualStart,
                canPause = team.canPause
            )
        }
        return EventWithTeam(
            event = uiEvent,
            team = convertedTeam
        )
    }
}
