package com.privevan.map.data.database

import com.privevan.map.data.TaskPin
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

/**
 * The map pins kept in the database, so the map shows while offline.
 */
class MapDbDataSource(private val dao: MapDao) {

    /**
     * Stores the pins of one type; with deleteOthers, pins of that type not in the list are marked
     * deleted. Runs on the calling thread.
     */
    fun insertPins(pins: List<TaskPin>, type: Int, deleteOthers: Boolean) = dao.insertAll(pins, type, deleteOthers)

    fun getPins(): Observable<List<TaskPin>> = dao.getPins().subscribeOn(Schedulers.io())

    fun getPin(id: Int): Single<TaskPin> = dao.getPin(id).subscribeOn(Schedulers.io())

    fun setCompleted(pinId: Int, type: Int): Disposable =
        dao.setCompleted(pinId, type).subscribeOn(Schedulers.io()).subscribe({ }, Timber::e)

    fun setDisabled(pinId: Int): Disposable =
        dao.setDisabled(pinId).subscribeOn(Schedulers.io()).subscribe({ }, Timber::e)
}
