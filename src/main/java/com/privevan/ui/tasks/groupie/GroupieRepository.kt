/*
 * Data source for photo and video tasks. It reads tasks from the local database, gets and sets
 * consent through the API, and turns picked media into a queued upload job. A refresh loads tasks
 * from the API into the database, and a RefreshGameData websocket message triggers one. clear
 * detaches from the app lifecycle, drops subscriptions, and deletes stored tasks, then upload
 * jobs.
 */
package com.privevan.ui.tasks.groupie

import android.net.Uri
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.privevan.api.ApiError
import com.privevan.api.crazywolf.struct.Consent
import com.privevan.common.base.isAuthError
import com.privevan.common.base.isInvalidApiKey
import com.privevan.common.base.repository.ApiRepository
import com.privevan.common.base.repository.CachingRepository
import com.privevan.common.base.repository.RefreshOnResumeRepository
import com.privevan.common.base.repository.WebSocketRepository
import com.privevan.preferences.Preferences
import com.privevan.ui.tasks.groupie.data.Groupie
import com.privevan.ui.tasks.groupie.data.api.GroupiesApiDataSource
import com.privevan.ui.tasks.groupie.data.db.GroupiesDbDataSource
import com.privevan.ui.tasks.groupie.data.toTask
import com.privevan.upload.UploadWorker
import com.privevan.upload.data.UploadJob
import com.privevan.upload.data.db.UploadJobDataSource
import com.privevan.websocket.WebSocketClient
import com.privevan.websocket.WebSocketMessage
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.io.File

/**
 * The photo/video tasks: stored locally with their media and upload jobs. A picked photo or video
 * becomes an upload job that UploadWorker sends in the background; the answered task replaces the
 * local one.
 */
class GroupieRepository(
    override val appLifecycle: Lifecycle,
    private val api: GroupiesApiDataSource,
    private val db: GroupiesDbDataSource,
    private val uploadJobs: UploadJobDataSource,
    override val webSocketClient: WebSocketClient
) : ApiRepository, CachingRepository, RefreshOnResumeRepository, WebSocketRepository {

    override val subs: CompositeDisposable = CompositeDisposable()
    override var isRefreshing = false

    init {
        // Runs the implemented interfaces' shared init() when the repository is built.
        init()
    }

    /**
     * True only for an inactive event, an auth error or an invalid API key; every other throwable
     * gives false.
     */
    override fun handleError(throwable: Throwable): Boolean =
        throwable is ApiError.EventNotActiveException || throwable.isAuthError() || throwable.isInvalidApiKey()

    /**
     * Results are delivered on the main thread.
     */
    fun getTasks(): Observable<List<Groupie>> = db.getTasks().toObservable().observeOn(AndroidSchedulers.mainThread())

    fun getConsent(): Single<Consent> = api.getConsent().observeOn(AndroidSchedulers.mainThread())

    fun setConsent(consent: Boolean): Completable = api.setConsent(consent).observeOn(AndroidSchedulers.mainThread())

    /**
     * Queues the picked media of a task for upload and starts the worker.
     */
    fun upload(task: Groupie, uri: Uri, file: File?): Completable = uploadJobs.addJob(
        UploadJob(
            id = 0,
            eventId = Preferences.eventId ?: 0,
            taskId = task.id,
            status = UploadJob.STATUS_QUEUED,
            uri = uri,
            timeOfStart = (System.currentTimeMillis() / 1000).toInt(),
            filePath = file?.absolutePath ?: "",
            fileSizeBytes = file?.length() ?: 0L,
            uploadedBytes = 0L,
            workerUuid = null
        )
    ).doOnSuccess { UploadWorker.start(it) }.ignoreElement()

    /**
     * An empty list skips the database call.
     */
    fun markSeen(ids: List<Int>) {
        if (ids.isNotEmpty()) subs.add(db.setTasksSeen(ids).subscribe({}, ::onError))
    }

    /**
     * Each hook carries its lifecycle annotation here and only forwards to the interface's
     * default.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    override fun onStart() {
        super.onStart()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    override fun onResume() {
        super.onResume()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    override fun onStop() {
        super.onStop()
    }

    /**
     * All fetched tasks are mapped with toTask and inserted in one call. The Observable emits no
     * items, only completion or an error.
     */
    override fun refreshDataFromApi(): Observable<*> = api.getTasks()
        .flatMapCompletable { tasks -> db.insertTasks(tasks.map { it.toTask() }) }
        .toObservable<Any>()

    /**
     * Base handling runs first; a RefreshGameData message then triggers a refresh.
     */
    override fun onWsMessage(message: WebSocketMessage) {
        super.onWsMessage(message)
        if (message is WebSocketMessage.RefreshGameData) refresh()
    }

    override fun clear() {
        appLifecycle.removeObserver(this)
        subs.clear()
        // andThen deletes the upload jobs only after the task delete completes; a failure stops
        // the chain and goes to onError. This subscription isn't added to subs.
        db.deleteAll().andThen(uploadJobs.deleteAll()).subscribe({}, ::onError)
    }
}
