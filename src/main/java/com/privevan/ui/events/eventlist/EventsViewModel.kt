/*
 * Holds the state of the events list screen. The init subscription keeps each list of events the
 * repository emits in allEvents and runs the country filter over it. selectCountry stores a new
 * country and filters allEvents again. refresh asks the server again, and joinByCode activates a
 * code, refreshes the events and then emits an action that opens the event. Errors from the event
 * stream go to handleError, which shows the error state; code activation errors become a
 * CodeActivationStatus instead.
 */
package com.privevan.ui.events.eventlist

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.privevan.api.ApiError
import com.privevan.common.base.viewmodel.BaseViewModel
import com.privevan.common.base.viewmodel.EmitsActions
import com.privevan.ui.events.EventRepository
import com.privevan.ui.events.data.EventWithTeam
import com.privevan.ui.events.eventlist.filter.EventListFilter
import com.privevan.ui.notifications.data.GlobalNotificationRepository
import com.privevan.user.LoginBeforeUsingCodeError
import com.privevan.user.UserRepository
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject

/**
 * The events list: the server's events through the country filter, the error of the last
 * refresh, and the state of a code being activated.
 */
class EventsViewModel(
    private val eventRepo: EventRepository,
    notificationRepository: GlobalNotificationRepository,
    private val userRepo: UserRepository,
    private val filter: EventListFilter
) : BaseViewModel<EventsViewModel.State>(State()), EmitsActions<EventsViewModel.Action> {

    /**
     * One-shot actions, such as opening an event, go through this subject; a PublishSubject
     * delivers only to subscribers present when emit runs.
     */
    override val actionsSubject: PublishSubject<EmitsActions.Action> = PublishSubject.create()

    /**
     * The events as the server sent them, before filtering.
     */
    private var allEvents: List<EventWithTeam> = emptyList()

    enum class CodeActivationStatus {
        NONE, LOADING, ERROR_INVALID, ERROR_MUST_LOGIN, ERROR_TEAM_FULL, ERROR_TEAM_GAME_ENDED,
        ERROR_UNKNOWN, ERROR_YOUR_TEAM_ALREADY_PLAYED, ERROR_MULTIPLE_EVENTS
    }

    data class State(
        val isLoading: Boolean = true,
        val isError: Boolean = false,
        val events: List<EventWithTeam> = emptyList(),
        val country: String? = null,
        val countries: Set<String> = emptySet(),
        val codeActivationStatus: CodeActivationStatus = CodeActivationStatus.NONE
    ) : BaseState()

    sealed class Action : EmitsActions.Action() {
        data class OpenEventDetails(val eventId: Int) : Action()
    }

    init {
        // Each list the repository emits replaces allEvents, clears loading and error, then
        // filters again, so a later good list hides an error set by refresh.
        subs.add(eventRepo.getActiveEvents().subscribe({ events ->
            allEvents = events
            setState(state_.copy(isLoading = false, isError = false))
            applyFilter()
        }, ::onError))
    }

    /**
     * Asks the server for the list again; a failure shows the error state.
     */
    fun refresh() {
        // Success is ignored here; the list shown changes only through the init subscription.
        subs.add(eventRepo.refreshEvents().subscribe({}, {
            setState(state_.copy(isLoading = false, isError = true))
        }))
    }

    fun selectCountry(country: String?) {
        // The setter writes the country to the filter's stored preference, so the choice is kept;
        // null shows every event.
        filter.country = country
        applyFilter()
    }

    /**
     * The country in state is read back from the filter, and the country codes are fetched from
     * the repository on each call.
     */
    private fun applyFilter() {
        setState(
            state_.copy(
                events = filter.apply(allEvents),
                country = filter.country,
                countries = eventRepo.getPossibleCountryCodes()
            )
        )
    }

    fun joinByCode(code: String) {
        setState(state_.copy(codeActivationStatus = CodeActivationStatus.LOADING))
        // Only the event id from activateCode's result is kept; the events are refreshed before
        // the id is passed on, so the event is in the list when its details open. A failure in
        // either step becomes a status through codeActivationStatusOf.
        subs.add(userRepo.activateCode(code)
            .flatMap { (eventId, _) -> eventRepo.refreshEvents().andThen(Single.just(eventId)) }
            .subscribe({ eventId ->
                setState(state_.copy(codeActivationStatus = CodeActivationStatus.NONE))
                emit(Action.OpenEventDetails(eventId))
            }, {
                setState(state_.copy(codeActivationStatus = codeActivationStatusOf(it)))
            }))
    }

    /**
     * Returns true, marking the error as handled here.
     */
    override fun handleError(throwable: Throwable): Boolean {
        setState(state_.copy(isLoading = false, isError = true))
        return true
    }

    class Factory(
        private val events: EventRepository,
        private val notificationRepository: GlobalNotificationRepository,
        private val user: UserRepository,
        private val filter: EventListFilter
    ) : ViewModelProvider.NewInstanceFactory() {

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Returns an EventsViewModel whatever modelClass is asked for; the cast to T is
            // unchecked.
            return EventsViewModel(events, notificationRepository, user, filter) as T
        }
    }

    companion object {
        /**
         * The server's reply texts must match exactly; any other error is unknown.
         */
        fun codeActivationStatusOf(error: Throwable): CodeActivationStatus = when {
            // Checked first, so a missing login is reported whatever else is wrong.
            error is LoginBeforeUsingCodeError -> CodeActivationStatus.ERROR_MUST_LOGIN
            // Example: an ApiError whose server message is "team full" gives ERROR_TEAM_FULL, but
            // "Team full" gives ERROR_UNKNOWN, since the match is exact.
            error is ApiError -> when (error.getServerMessage()) {
                "team full" -> CodeActivationStatus.ERROR_TEAM_FULL
                "user team ended" -> CodeActivationStatus.ERROR_YOUR_TEAM_ALREADY_PLAYED
                "invalid code" -> CodeActivationStatus.ERROR_INVALID
                "team ended" -> CodeActivationStatus.ERROR_TEAM_GAME_ENDED
                "multiple events" -> CodeActivationStatus.ERROR_MULTIPLE_EVENTS
                else -> CodeActivationStatus.ERROR_UNKNOWN
            }
            else -> CodeActivationStatus.ERROR_UNKNOWN
        }
    }
}
