/*
 * Holds the notification list read from the repository's table, together with loading and failure
 * flags; the fragment calls refresh when the list is shown and markAsSeen when it is left.
 */
package com.privevan.ui.notifications

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.privevan.common.base.viewmodel.BaseViewModel
import com.privevan.ui.events.EventRepository
import com.privevan.ui.notifications.data.BaseNotificationRepository
import com.privevan.ui.notifications.data.Notification

/**
 * A notification list: fetched when shown, the new ones marked until the screen is left.
 */
class NotificationsViewModel(
    private val notifications: BaseNotificationRepository
) : BaseViewModel<NotificationsViewModel.State>(State()) {

    init {
        // Subscribed for the model's whole life, so every change of the stored list replaces
        // notifications, whatever caused the change.
        subs.add(notifications.getNotifications().subscribe({
            setState(state_.copy(notifications = it))
        }, ::onError))
    }

    fun refresh() {
        setState(state_.copy(isLoading = true, failed = false))
        // Uses the repository default, so the server is not asked to keep the notifications new;
        // the table's rows are replaced and the list subscription delivers them.
        subs.add(notifications.refresh().subscribe({
            setState(state_.copy(isLoading = false))
        }, ::onError))
    }

    /** The notifications shown so far count as seen. */
    fun markAsSeen() {
        // Only the highest new id is sent, because the table marks every id up to it; new ids 7
        // and 9 give 9. With nothing new, the call is skipped.
        val maxId = state_.notifications.filter { it.isNew }.maxOfOrNull { it.id } ?: return
        subs.add(notifications.markAsSeen(maxId).subscribe({}, ::onError))
    }

    override fun handleError(throwable: Throwable): Boolean {
        setState(state_.copy(isLoading = false, failed = true))
        return true
    }

    data class State(
        val notifications: List<Notification> = emptyList(),
        val isLoading: Boolean = false,
        val failed: Boolean = false
    ) : BaseViewModel.BaseState()

    /** The event repository is not consulted: the list is the repository's. */
    class Factory(
        @Suppress("unused") private val events: EventRepository,
        private val notifications: BaseNotificationRepository
    ) : ViewModelProvider.NewInstanceFactory() {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = NotificationsViewModel(notifications) as T
    }
}
