package com.privevan.ui.notifications.data

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import com.privevan.ui.notifications.data.api.NotificationApiDataSource
import com.privevan.ui.notifications.data.db.NotificationsDbDataSource
import com.privevan.websocket.WebSocketClient
import com.privevan.websocket.WebSocketMessage

import io.reactivex.disposables.CompositeDisposable

import timber.log.Timber

/**
 * Notifications of the game being played, fetched again when the app returns to the front and
 * when the websocket tells of a new one.
 */
class NotificationRepository(
    appLifecycle: Lifecycle,
    api: NotificationApiDataSource,
    db: NotificationsDbDataSource,
    webSocketClient: WebSocketClient
) : BaseNotificationRepository(api, db, global = false), LifecycleObserver {

    private val subs = CompositeDisposable()

    init {
        appLifecycle.addObserver(this)
        subs.add(webSocketClient.messages.subscribe({
            if (it is WebSocketMessage.NewNotification) refreshQuietly()
        }, Timber::e))
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onAppResumed() = refreshQuietly()

    private fun refreshQuietly() {
        subs.add(refresh(preserveNew = true).subscribe({}, Timber::e))
    }
}
