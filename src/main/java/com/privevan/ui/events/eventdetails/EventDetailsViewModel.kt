/*
 * Drives an event details screen by merging the current user and one event into a State that holds
 * the event, a price and the single primary action to offer. Nothing is loaded until setEventId
 * starts that stream, and the team methods that read state_.eventWithTeam!! throw until an event
 * has arrived. Team changes, enrollment, code activation and favouriting are passed to the
 * repositories, and their success values are mostly discarded here. Navigation leaves as Actions
 * through actionsSubject, while a one-minute timer keeps asking the event repository to refresh
 * for as long as subs holds it.
 */
package com.privevan.ui.events.eventdetails

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.privevan.App
import com.privevan.R
import com.privevan.api.ApiError
import com.privevan.common.Option
import com.privevan.common.base.viewmodel.BaseViewModel
import com.privevan.common.base.viewmodel.EmitsActions
import com.privevan.common.utils.CorrectTime
import com.privevan.ui.elements.TeammateActionListener
import com.privevan.ui.events.EventRepository
import com.privevan.ui.events.data.EventWithTeam
import com.privevan.ui.events.data.TeamInfoLight
import com.privevan.ui.events.eventlist.EventsViewModel
import com.privevan.ui.events.payment.domain.usecase.GetEventPrice
import com.privevan.user.LoginBeforeUsingCodeError
import com.privevan.user.UserRepository
import com.privevan.user.data.User
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit

class EventDetailsViewModel(
    private val eventRepo: EventRepository,
    private val userRepo: UserRepository
) :
    BaseViewModel<EventDetailsViewModel.State>(
        State()
    ), EmitsActions<EventDetailsViewModel.Action>, TeammateActionListener {

    /**
     * A PublishSubject only delivers to observers subscribed at the moment of emission, so an
     * Action emitted while the screen is not listening is dropped.
     */
    override val actionsSubject: PublishSubject<EmitsActions.Action> = PublishSubject.create()

    private val getEventPriceUseCase: GetEventPrice = GetEventPrice()
    /**
     * The first tick comes one minute after construction on the io scheduler, not immediately.
     */
    init {
        subs.add(
            Observable.interval(1, TimeUnit.MINUTES, Schedulers.io())
                .switchMap {
                    // refresh is called for its side effect, and the empty Observable means the
                    // chain never emits, so the empty onNext handler is never reached and only
                    // errors surface.
                    eventRepo.refresh()
                    Observable.empty<Unit>()
                }.subscribe({}, ::onError)
        )
    }

    /**
     * Defaults describe the screen before setEventId has produced anything.
     */
    data class State(
        val user: User? = null,
        val eventWithTeam: EventWithTeam? = null,
        val priceEuros: Float? = null,
        val primaryAction: PrimaryAction = PrimaryAction.NONE,
        val codeActivationStatus: EventsViewModel.CodeActivationStatus = EventsViewModel.CodeActivationStatus.NONE
    ) : BaseState() {
        enum class PrimaryAction {
            NONE, BUY_TICKET, ENTER_CODE, LOG_IN, CONTINUE_GAME, CONFIRM_EMAIL, ENROLL_FREE_GAME, SEE_RESULTS, VIRTUAL_CONTACT_US
        }
    }

    /**
     * combineLatest emits only once both sources have emitted, and then again on every later
     * emission of either.
     */
    fun setEventId(eventId: Int) {
        subs.add(Observable.combineLatest(
            userRepo.getUser(),
            eventRepo.getEvent(eventId).filter { it.isDefined() },
            BiFunction<Option<User>, Option<EventWithTeam>, State> { u, e ->
                val event = e.get().event
                // A user without an email still counts as present here, which is what lets a guest
                // pass the login check when canJoinAsGuest is set.
                val hasUser = u.isDefined()
                val hasEmail = u.isDefined() && u.get().email!=null
                val notConfirmedEmail = u.isDefined() && u.get().email!=null && !u.get().isEmailValidated
                val hasTeam = e.get().team != null

                // Prices
                val priceUseCase = getEventPriceUseCase.calculatePrices(event, null, null)
                val price = priceUseCase.component1()

                // Only the free-game branch uses this, so an ended free game without a team falls
                // through to the later checks.
                val active = CorrectTime.currentSecs() < event.endTime
                // Branches are checked in order and the first match wins: a user whose email is
                // unconfirmed gets CONFIRM_EMAIL even if they already have a team.
                val action = if (!hasUser || (!hasEmail && !event.settings.canJoinAsGuest)) {
                    State.PrimaryAction.LOG_IN // user not logged in, or without email where guests can't join
                } else if (notConfirmedEmail) {
                    State.PrimaryAction.CONFIRM_EMAIL // email not confirmed yet
                } else if (hasTeam) {
                    // With a team, results are offered only when they are shown and not gated by
                    // time.
                    if (event.showResults && !event.settings.resultsByTime) {
                        State.PrimaryAction.SEE_RESULTS
                    } else {
                        State.PrimaryAction.CONTINUE_GAME // user logged in - has team
                    }
                } else if (event.ticket.canPurchase) {
                    State.PrimaryAction.BUY_TICKET // user logged in - doesnt have team - has ability to purchase
                } else if (event.ticket.onlyWithCode){
                    State.PrimaryAction.ENTER_CODE // user logged in - doesnt have team - needs code
                } else if (event.settings.isFreeGame && active) {
                    State.PrimaryAction.ENROLL_FREE_GAME // user logged in - doesnt have team - free game still running
                } else if (App.component().context().resources.getBoolean(R.bool.isVirtual)) {
                    State.PrimaryAction.VIRTUAL_CONTACT_US
                } else {
                    State.PrimaryAction.NONE
                }

                // The new State is built with the default codeActivationStatus, so each emission
                // resets it to NONE.
                State(u.orNull(), e.get(), price / 100f, action)
            }).subscribe(
            ::setState,
            ::onError
        ))
    }

    /**
     * Does nothing until an event has loaded; the active event is set before EnterEvent is emitted
     * so the receiver of that Action can read it.
     */
    fun openGameClicked() {
        val eventWithTeam = state_.eventWithTeam
        if (eventWithTeam != null) {
            App.setActiveEvent(eventWithTeam)
            emit(Action.EnterEvent)
        }
    }

    fun enrollGame() {
        val eventWithTeam = state_.eventWithTeam
        if (eventWithTeam != null) {
            // On success this reads state_ again at that later moment, not the event captured
            // above.
            subs.add(eventRepo.enrollGame(eventWithTeam.event.id).subscribe(::openGameClicked, ::onError))
        }
    }

    /**
     * Success is ignored.
     */
    override fun assignCaptain(userId: Int) {
        subs.add(
            eventRepo.assignCaptain(userId, state_.eventWithTeam!!.event.id)
                .subscribe(
                    {
                    },
                    ::onError
                )
        )
    }

    fun removeInvite(email: String) {
        subs.add(
            eventRepo.removeInvite(email, state_.eventWithTeam!!.event.id)
                .subscribe(
                    {
                    },
                    ::onError
                )
        )
    }

    override fun removeTeamMember(userId: Int) {
        subs.add(
            eventRepo.removeTeamMember(userId, state_.eventWithTeam!!.event.id)
                .subscribe(
                    {
                    },
                    ::onError
                )
        )
    }

    override fun leaveTeam() {
        subs.add(
            eventRepo.leaveTeam(state_.eventWithTeam!!.event.id)
                .subscribe(
                    {
                    },
                    ::onError
                )
        )
    }

    override fun handleError(throwable: Throwable): Boolean {
        return false
    }

    fun refresh() {
        eventRepo.refresh()
    }

    /**
     * Sets LOADING first; on success the activated pair is passed on only after refreshEvents
     * completes, so the new event should already be requested from the repository when navigation
     * happens.
     */
    fun joinByCode(code: String, wasLoggedIn: Boolean) {
        setState(state_.copy(codeActivationStatus = EventsViewModel.CodeActivationStatus.LOADING))
        subs.add(userRepo.activateCode(code)
            .flatMap { (eventId, teamId) ->
                eventRepo.refreshEvents().andThen(Single.just(eventId to teamId))
            }
            .subscribe(
                { (eventId, _) ->
                    setState(state_.copy(codeActivationStatus = EventsViewModel.CodeActivationStatus.NONE))

                    // When the user was not logged in beforehand, no navigation follows a
                    // successful activation.
                    if (wasLoggedIn) {
                        // Matching the current event opens the game directly; any other event id
                        // opens that event's details instead.
                        if (state_.eventWithTeam!!.event.id == eventId) {
                            openGameClicked()
                        } else {
                            emit(Action.OpenEventDetails(eventId))
                        }
                    }
                },
                {
                    // This error returns without a new status, so the LOADING status set earlier
                    // stays.
                    val activationStatus = if (it is LoginBeforeUsingCodeError) {
                        return@subscribe
                    } else if (it is ApiError) {
                        // Server messages must match exactly; any other text, or any error that is
                        // not an ApiError, becomes ERROR_UNKNOWN.
                        when (it.getServerMessage()) {
                            "team full" -> EventsViewModel.CodeActivationStatus.ERROR_TEAM_FULL
                            "user team ended" -> EventsViewModel.CodeActivationStatus.ERROR_YOUR_TEAM_ALREADY_PLAYED
                            "invalid code" -> EventsViewModel.CodeActivationStatus.ERROR_INVALID
                            "team ended" -> EventsViewModel.CodeActivationStatus.ERROR_TEAM_GAME_ENDED
                            "multiple events" -> EventsViewModel.CodeActivationStatus.ERROR_MULTIPLE_EVENTS
                            else -> EventsViewModel.CodeActivationStatus.ERROR_UNKNOWN
                        }
                    } else {
                        EventsViewModel.CodeActivationStatus.ERROR_UNKNOWN
                    }
                    setState(state_.copy(codeActivationStatus = activationStatus))

                }
            ))
    }

    sealed class Action: EmitsActions.Action() {
        object EnterEvent: Action()
        data class OpenEventDetails(val eventId: Int): Action()
        data class OpenEventPayment(val eventId: Int, val code: String): Action()
    }

    class Factory(private val events: EventRepository, private val user: UserRepository):
        ViewModelProvider.NewInstanceFactory() {
        /**
         * Creates a new instance of the given `Class`.
         *
         * @param modelClass a `Class` whose instance is requested
         * @param <T>        The type parameter for the ViewModel.
         * @return a newly created ViewModel
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // modelClass is ignored: every request yields an EventDetailsViewModel, cast unchecked
            // to T.
            return EventDetailsViewModel(events, user) as T
        }

    }

    fun saveTeamInfo(teamInfo: TeamInfoLight) {
        // Goes through the app component's team repository rather than the event repository passed
        // in.
        App.component().teamRepository().upsertTeam(teamInfo)
    }

    fun toggleFavourite() {
        // Sends the opposite of the current flag; nothing happens before an event is loaded.
        state_.eventWithTeam?.event?.let {
            eventRepo.setFavourite(it.id, !it.isFavourite)
        }
    }

}
