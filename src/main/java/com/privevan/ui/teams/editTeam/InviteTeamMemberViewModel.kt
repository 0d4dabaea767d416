/*
 * Validation and sending share one State: empty marks input with no address, isSending marks a
 * request in flight, and failed marks a request error. Each new attempt resets the flags that do
 * not apply to it.
 */
package com.privevan.ui.teams.editTeam

import com.privevan.common.base.viewmodel.BaseViewModel
import com.privevan.common.base.viewmodel.EmitsActions
import com.privevan.common.network.NetworkStatus
import com.privevan.ui.events.EventRepository

import io.reactivex.subjects.PublishSubject

import javax.inject.Inject

/**
 * Sends team invites to e-mail addresses (separated by commas, spaces or lines). The server
 * answers whether they went out, so networkStatus is not consulted.
 */
class InviteTeamMemberViewModel @Inject constructor(
    networkStatus: NetworkStatus,
    private val eventRepository: EventRepository
) : BaseViewModel<InviteTeamMemberViewModel.State>(State()), EmitsActions<InviteTeamMemberViewModel.Action> {

    override val actionsSubject: PublishSubject<EmitsActions.Action> = PublishSubject.create()

    fun sendInvites(eventId: Int, input: String) {
        if (state_.isSending) return
        val emails = input.split(',', ' ', '\n', ';').map { it.trim() }.filter { it.isNotEmpty() }
        if (emails.isEmpty()) {
            setState(state_.copy(failed = false, empty = true))
            return
        }
        setState(state_.copy(isSending = true, failed = false, empty = false))
        subs.add(eventRepository.sendInvites(emails, eventId).subscribe({
            setState(state_.copy(isSending = false))
            emit(Action.Sent)
        }, ::onError))
    }

    override fun handleError(throwable: Throwable): Boolean {
        // Only a request error lands here, and the send path has already set empty to false.
        setState(state_.copy(isSending = false, failed = true))
        return true
    }

    data class State(
        val isSending: Boolean = false,
        val empty: Boolean = false,
        val failed: Boolean = false
    ) : BaseViewModel.BaseState()

    sealed class Action : EmitsActions.Action() {
        object Sent : Action()
    }
}
