/*
 * On creation it subscribes to the active event and copies its team into State, which the fragment
 * renders. Each member action resets the failed flag and subscribes to the repository call, and
 * any error from the event stream or an action sets failed. Leaving is the one action that reports
 * success, through a LeftTeam action.
 */
package com.privevan.ui.teams

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.privevan.common.base.viewmodel.BaseViewModel
import com.privevan.common.base.viewmodel.EmitsActions
import com.privevan.ui.elements.TeammateActionListener
import com.privevan.ui.events.EventRepository
import com.privevan.ui.events.data.Team
import com.privevan.ui.events.data.TeamInfoLight

import io.reactivex.Completable
import io.reactivex.subjects.PublishSubject

/**
 * The team of the game being played, and the captain's and members' actions on it through the
 * event repository, which fetches the team again after each.
 */
class TeamsViewModel(
    private val eventId: Int,
    private val events: EventRepository
) : BaseViewModel<TeamsViewModel.State>(State()), TeammateActionListener, EmitsActions<TeamsViewModel.Action> {

    override val actionsSubject: PublishSubject<EmitsActions.Action> = PublishSubject.create()

    init {
        // Each emission of the active event replaces the team and keeps the failed flag as it was.
        subs.add(events.getActiveEvent().subscribe({ setState(state_.copy(team = it.team)) }, ::onError))
    }

    override fun assignCaptain(userId: Int) = run(events.assignCaptain(userId, eventId))

    override fun removeTeamMember(userId: Int) = run(events.removeTeamMember(userId, eventId))

    override fun leaveTeam() {
        subs.add(events.leaveTeam(eventId).subscribe({ emit(Action.LeftTeam) }, ::onError))
    }

    fun removeInvite(email: String) = run(events.removeInvite(email, eventId))

    private fun run(call: Completable) {
        // Clearing failed first hides an error left by the previous action as soon as a new one
        // starts.
        setState(state_.copy(failed = false))
        subs.add(call.subscribe({}, ::onError))
    }

    override fun handleError(throwable: Throwable): Boolean {
        // Covers both the active-event stream and the member actions, so a failed event update
        // also shows the error line.
        setState(state_.copy(failed = true))
        return true
    }

    data class State(
        val team: Team? = null,
        val failed: Boolean = false
    ) : BaseViewModel.BaseState() {

        /**
         * Builds the adapter's input from the team plus the caller's event id; null until a team
         * has arrived.
         */
        fun teamInfo(eventId: Int): TeamInfoLight? =
            team?.let { TeamInfoLight(it.id, eventId, it.name, it.captain, it.members, it.image) }

        val teamMisc: TeamMisc?
            get() = team?.let { TeamMisc(it.inviteLink, it.invites, it.canChangeTitle, it.canChangeImage) }
    }

    sealed class Action : EmitsActions.Action() {
        object LeftTeam : Action()
    }

    class Factory(
        private val eventId: Int,
        private val events: EventRepository
    ) : ViewModelProvider.NewInstanceFactory() {
        /**
         * The cast is unchecked because any requested class gets a TeamsViewModel; TeamInfoModule
         * asks only for TeamsViewModel.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = TeamsViewModel(eventId, events) as T
    }
}
