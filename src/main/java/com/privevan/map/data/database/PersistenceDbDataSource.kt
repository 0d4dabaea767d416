package com.privevan.map.data.database

import com.privevan.api.ApiMethod
import com.privevan.api.ApiRequest
import com.privevan.api.PrivevanApi
import com.privevan.ui.tasks.pindetails.data.ActionStatus
import com.privevan.ui.tasks.pindetails.data.PersistedRequest
import com.privevan.ui.tasks.pindetails.data.PersistedRequestWorker
import com.privevan.ui.tasks.pindetails.data.RequestPriority
import io.reactivex.Single
import io.reactivex.annotations.CheckReturnValue
import io.reactivex.schedulers.Schedulers

/**
 * The offline request queue: a request is stored first and then sent by PersistedRequestWorker
 * once the device is online, so nothing is lost while offline.
 */
class PersistenceDbDataSource(private val dao: PersistenceDao) {

    /**
     * Stores the request for the active event and schedules its sending; emits the stored id.
     */
    @CheckReturnValue
    fun initiateOfflineAction(apiMethod: ApiMethod<*>, priority: RequestPriority): Single<Long> =
        Single.fromCallable {
            PersistedRequest(0, apiMethod._T, ApiRequest.bodyOf(apiMethod).toString(), ActionStatus.NONE, priority,
                PrivevanApi.getEventId())
        }
            .flatMap { dao.upsert(it) }
            .doOnSuccess { PersistedRequestWorker.start(it) }
            .subscribeOn(Schedulers.io())

    fun get(id: Long): PersistedRequest? = dao.get(id)

    fun updateStatus(id: Long, status: ActionStatus) = dao.updateStatus(id, status)
}
