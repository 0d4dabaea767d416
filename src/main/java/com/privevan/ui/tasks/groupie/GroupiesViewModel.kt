/*
 * Drives the photo/video task screen from one State holding the tasks, the consent prompt and the
 * online flag. The init block subscribes to network status, the repository's task stream and its
 * consent stream, and each one copies only its own fields into state_. It then calls
 * repo.refresh(). setConsent, upload and markSeen pass user actions on to the repository, and
 * stream errors go to onError.
 */
package com.privevan.ui.tasks.groupie

import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.privevan.App
import com.privevan.common.base.viewmodel.BaseViewModel
import com.privevan.common.network.NetworkStatus
import com.privevan.ui.tasks.groupie.data.Groupie
import com.privevan.user.UserRepository
import java.io.File

/**
 * The photo/video tasks. Before the first one the player is asked for consent to the use of the
 * media, where the event asks for it.
 */
class GroupiesViewModel(
    private val repo: GroupieRepository,
    networkStatus: NetworkStatus,
    private val users: UserRepository
) : BaseViewModel<GroupiesViewModel.State>(GroupiesViewModel.State()) {

    data class State(
        val tasks: List<Groupie> = emptyList(),
        val needsConsent: Boolean = false,
        val consentTitle: String? = null,
        val consentText: String? = null,
        val isOnline: Boolean = true
    ) : BaseState()

    init {
        subs.add(networkStatus.isOnline().subscribe { setState(state_.copy(isOnline = it)) })
        /**
         * sortedBy is stable, so tasks with an equal order keep the order in which they arrived.
         */
        subs.add(repo.getTasks().subscribe({ setState(state_.copy(tasks = it.sortedBy { task -> task.order })) }, ::onError))
        /**
         * needsConsent is true only when the server flag is exactly false; true or null means no
         * prompt.
         */
        subs.add(repo.getConsent().subscribe({ consent ->
            setState(state_.copy(needsConsent = consent.consent == false, consentTitle = consent.title, consentText = consent.text))
        }, ::onError))
        repo.refresh()
    }

    fun setConsent(consent: Boolean) {
        App.component().stats().log(if (consent) "groupie_consent_agree" else "groupie_consent_disagree")
        // The stat is logged before the request, even if the request then fails. On success,
        // declining leaves needsConsent true, so the prompt stays.
        subs.add(repo.setConsent(consent).subscribe({
            setState(state_.copy(needsConsent = !consent))
        }, ::onError))
    }

    fun upload(task: Groupie, uri: Uri, file: File?) {
        subs.add(repo.upload(task, uri, file).subscribe({}, ::onError))
    }

    fun markSeen() {
        repo.markSeen(state_.tasks.filter { it.isNew }.map { it.id })
    }

    override fun handleError(throwable: Throwable): Boolean = false

    class Factory(
        private val repo: GroupieRepository,
        private val network: NetworkStatus,
        private val users: UserRepository
    ) : ViewModelProvider.NewInstanceFactory() {

        /**
         * Builds a GroupiesViewModel whatever class is asked for; GroupiesModule asks only for
         * that one.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = GroupiesViewModel(repo, network, users) as T
    }
}
