/*
 * State ties the actions together. team comes from the event subscription that setEventId starts,
 * isSaving covers a rename or upload in flight, and error holds the last validation or request
 * failure. setEventId must be called first, since renaming uses the stored id and uploading needs
 * the team.
 */
package com.privevan.ui.teams.editTeam

import android.net.Uri

import com.privevan.common.base.viewmodel.BaseViewModel
import com.privevan.common.base.viewmodel.EmitsActions
import com.privevan.common.network.NetworkStatus
import com.privevan.preferences.Preferences
import com.privevan.ui.events.EventRepository
import com.privevan.ui.events.data.Team
import com.privevan.upload.data.api.UploadApi

import io.reactivex.subjects.PublishSubject

import javax.inject.Inject

/**
 * Renames the team and changes its picture; the event repository fetches the team again after
 * each. The server answers whether a change went through, so networkStatus is not consulted.
 */
class EditTeamViewModel @Inject constructor(
    networkStatus: NetworkStatus,
    private val uploads: UploadApi,
    private val eventRepository: EventRepository
) : BaseViewModel<EditTeamViewModel.State>(State()), EmitsActions<EditTeamViewModel.Action> {

    override val actionsSubject: PublishSubject<EmitsActions.Action> = PublishSubject.create()

    /**
     * 0 until setEventId runs.
     */
    private var eventId = 0

    fun setEventId(eventId: Int) {
        this.eventId = eventId
        subs.add(eventRepository.getEvent(eventId).subscribe({
            // An absent event leaves the team null, and uploadImage then does nothing.
            setState(state_.copy(team = it.orNull()?.team))
        }, ::onError))
    }

    fun changeTitle(title: String) {
        // A second tap during a save is ignored rather than sending the title twice.
        if (state_.isSaving) return
        if (title.isBlank()) {
            setState(state_.copy(error = Error.EMPTY_TITLE))
            return
        }
        setState(state_.copy(isSaving = true, error = null))
        // The title is trimmed before sending, so "  Reds " goes out as "Reds"; a blank title
        // never reaches the server.
        subs.add(eventRepository.changeTeamTitle(title.trim(), eventId).subscribe({
            setState(state_.copy(isSaving = false))
            emit(Action.Saved)
        }, ::onError))
    }

    fun uploadImage(uri: Uri) {
        val team = state_.team ?: return
        // Without a loaded team or a stored API key the upload is skipped with no state change.
        val apiKey = Preferences.apiKey ?: return
        setState(state_.copy(isSaving = true, error = null))
        subs.add(uploads.uploadEntityImage(apiKey, uri, PIC_TYPE_TEAM, team.id).subscribe({
            setState(state_.copy(isSaving = false))
            // The state's team is not changed here; the repository is asked to refresh instead.
            eventRepository.refresh()
        }, ::onError))
    }

    override fun handleError(throwable: Throwable): Boolean {
        // isSaving is cleared, so the save button works again after any failure.
        setState(state_.copy(isSaving = false, error = Error.FAILED))
        return true
    }

    enum class Error { EMPTY_TITLE, FAILED }

    data class State(
        val team: Team? = null,
        val isSaving: Boolean = false,
        val error: Error? = null
    ) : BaseViewModel.BaseState()

    sealed class Action : EmitsActions.Action() {
        object Saved : Action()
    }

    companion object {
        /** Upload picture type of a team's image. */
        const val PIC_TYPE_TEAM = 3
    }
}
