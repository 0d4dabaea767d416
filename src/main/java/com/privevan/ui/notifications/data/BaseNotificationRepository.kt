package com.privevan.ui.notifications.data

import com.privevan.ui.notifications.data.api.NotificationApiDataSource
import com.privevan.ui.notifications.data.db.NotificationsDbDataSource

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * A notification list kept in the notifications table: refresh fetches it (global or of the
 * game) and replaces what the table held; the new ones stay marked until markAsSeen. A refresh
 * while the list is not shown preserves them as new on the server.
 */
abstract class BaseNotificationRepository(
    private val api: NotificationApiDataSource,
    private val db: NotificationsDbDataSource,
    private val global: Boolean
) {

    fun getNotifications(): Observable<List<Notification>> =
        db.get(LIMIT, global).observeOn(AndroidSchedulers.mainThread())

    fun refresh(preserveNew: Boolean = false): Completable = api.getNotifications(global, preserveNew).flatMapCompletable { db.replaceAll(it, global) }
        .observeOn(AndroidSchedulers.mainThread())

    fun markAsSeen(maxId: Int): Completable = db.markAsSeen(maxId)

    companion object {
        const val LIMIT = 100
    }
}
