/*
 * Wraps each upload-job DAO call in Rx. Each one runs only when subscribed and then runs on the io
 * scheduler, off the main thread.
 */
package com.privevan.upload.data.db

import com.privevan.upload.data.UploadJob
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

/**
 * The queue of media uploads (groupie photos and videos) that UploadWorker sends.
 */
class UploadJobDataSource(private val dao: UploadJobDao) {

    fun addJob(job: UploadJob): Single<Long> = Single.fromCallable { dao.insertJob(job) }.subscribeOn(Schedulers.io())

    fun deleteJobsForTask(taskId: Int): Completable =
        Completable.fromAction { dao.deleteJobsForTask(taskId) }.subscribeOn(Schedulers.io())

    fun deleteAll(): Completable = Completable.fromAction { dao.deleteAll() }.subscribeOn(Schedulers.io())
}
