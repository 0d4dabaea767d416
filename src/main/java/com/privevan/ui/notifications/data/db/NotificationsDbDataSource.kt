package com.privevan.ui.notifications.data.db

import com.privevan.ui.notifications.data.Notification

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

/**
 * The notifications table holds the list last fetched (global or of the game), and each list is
 * read only while the table holds it; every call runs on the io scheduler.
 */
class NotificationsDbDataSource(private val dao: NotificationDao) {

    /** The lists the table may hold: either one until a fetch is stored. */
    @Volatile
    private var heldLists = setOf(true, false)

    fun get(limit: Int, global: Boolean): Observable<List<Notification>> = dao.get(limit).subscribeOn(Schedulers.io())
        .filter { global in heldLists }

    /** What was marked seen here stays seen, though the server tells it as new until it lists it without preserveNew. */
    fun replaceAll(notifications: List<Notification>, global: Boolean): Completable = Completable
        .fromAction {
            val seenIds = dao.get(Int.MAX_VALUE).blockingFirst().filter { !it.isNew }.map { it.id }.toSet()
            heldLists = setOf(global)
            dao.deleteAll()
            dao.insertAll(notifications.map { if (it.id in seenIds) it.copy(isNew = false) else it })
        }
        .subscribeOn(Schedulers.io())

    fun markAsSeen(maxId: Int): Completable = Completable
        .fromAction { dao.markAsSeen(maxId) }
        .subscribeOn(Schedulers.io())
}
