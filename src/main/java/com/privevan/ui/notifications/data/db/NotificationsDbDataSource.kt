package com.privevan.ui.notifications.data.db

import com.privevan.ui.notifications.data.Notification

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

/**
 * The notifications table holds the list last fetched (global or of the game); every call runs on
 * the io scheduler.
 */
class NotificationsDbDataSource(private val dao: NotificationDao) {

    fun get(limit: Int): Observable<List<Notification>> = dao.get(limit).subscribeOn(Schedulers.io())

    fun replaceAll(notifications: List<Notification>): Completable = Completable
        .fromAction {
            dao.deleteAll()
            dao.insertAll(notifications)
        }
        .subscribeOn(Schedulers.io())

    fun markAsSeen(maxId: Int): Completable = Completable
        .fromAction { dao.markAsSeen(maxId) }
        .subscribeOn(Schedulers.io())
}
