/*
 * Keeps a local database copy of image-match tasks, their images and answers in step with the
 * server and the websocket feed, and hands it out as Rx streams that read on the io scheduler and
 * deliver on the main thread. refreshDataFromApi uses the team's event state to choose what to
 * load: tasks plus image pre-caching during the map phase, or results and the final score
 * afterwards. Answers are queued as offline actions, and then, like websocket answer and give-up
 * messages, written to the DAO and to the pin state. subs holds the writes and API calls started
 * here, and clear() disposes them before deleting all DAO data.
 */
package com.privevan.map

import androidx.lifecycle.Lifecycle
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.privevan.App
import com.privevan.GlideApp
import com.privevan.api.ApiError
import com.privevan.api.objects.SubmitAnswer
import com.privevan.common.base.isAuthError
import com.privevan.common.base.isInvalidApiKey
import com.privevan.common.base.repository.ApiRepository
import com.privevan.common.base.repository.CachingRepository
import com.privevan.common.base.repository.WebSocketRepository
import com.privevan.map.data.MapApiDataSource
import com.privevan.map.data.database.ImageMatchDao
import com.privevan.map.data.database.MapDbDataSource
import com.privevan.map.data.database.PersistenceDbDataSource
import com.privevan.preferences.Preferences
import com.privevan.ui.events.data.EventState
import com.privevan.ui.tasks.pindetails.data.RequestPriority
import com.privevan.ui.tasks.pindetails.data.TaskImage
import com.privevan.websocket.WebSocketClient
import com.privevan.websocket.WebSocketMessage
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.annotations.CheckReturnValue
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

class ImageMatchRepository(
    override val appLifecycle: Lifecycle,
    private val api: MapApiDataSource,
    private val db: MapDbDataSource,
    private val persistenceDb: PersistenceDbDataSource,
    private val dao: ImageMatchDao,
    override val webSocketClient: WebSocketClient
) : ApiRepository, CachingRepository, WebSocketRepository {

    override var isRefreshing: Boolean = false
    /**
     * Set only when results load in the AFTER state, and stays 0 until then.
     */
    var finalScore: Int = 0
    /**
     * One-shot guard for cashImages, so images are pre-cached at most once per instance, and
     * clear() does not reset it.
     */
    private var isCached: Boolean = false
    override val subs: CompositeDisposable = CompositeDisposable()

    init {
        // Subscribed in init, so websocket answers and give-ups reach the database as soon as the
        // repository exists; the subscription is disposed with subs.
        subs.add(webSocketClient.messages.subscribe(::onWsMessage, ::onError))
    }

    /**
     * Logs the event-not-active, auth and invalid-API-key errors and records them to Crashlytics,
     * returning true for these; every other error returns false.
     */
    override fun handleError(throwable: Throwable): Boolean {
        return when {
            throwable is ApiError.EventNotActiveException || throwable.isAuthError() || throwable.isInvalidApiKey() -> {
                Timber.d(throwable)
                FirebaseCrashlytics.getInstance().recordException(throwable)
                true
            }
            else -> false
        }
    }

    @CheckReturnValue
    fun getGameDataRx(taskId: Int): Observable<MMGameData> {
        return dao.getTaskGameData(taskId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map { gameData ->
                val newImageList = gameData.images.sortedBy { it.id }
                gameData.copy(images = newImageList)
            }
    }

    @CheckReturnValue
    fun getResultDataRx(pinId: Int): Single<MMResultsData> {
        return dao.getResultData(pinId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    @CheckReturnValue
    fun getAllResultsRx(): Single<List<MMResultsData>> {
        return dao.getAllResultsRx()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    @CheckReturnValue
    fun getImageById(imageId: Int): Single<TaskImage?> {
        return dao.getImageById(imageId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun submitAnswer(taskId: Int, imageId: Int) {
        val submitAnswerRequest = SubmitAnswer().apply {
            objectId = taskId
            answer = imageId
        }

        // The local answer is written only after the offline action has been stored with
        // BEFORE_GAME priority; if storing fails, the database is left unchanged and the error
        // goes to onError.
        subs.add(
            persistenceDb.initiateOfflineAction(submitAnswerRequest, RequestPriority.BEFORE_GAME)
                .subscribe(
                    {
                        setAnswer(taskId, imageId)
                    },
                    ::onError
                )
        )
    }

    override fun refreshDataFromApi(): Observable<*> {
        return getPinsAndImagesFromApi()
    }

    override fun onWsMessage(message: WebSocketMessage) {
        // The base handling runs first, then only answer and give-up messages change local data,
        // and all other messages are ignored.
        super.onWsMessage(message)
        when (message) {
            is WebSocketMessage.Answer -> setAnswer(message.objectId, message.answerId)
            is WebSocketMessage.GiveUpUpdate -> setGivenUp(message.objectId, message.answerId)
            else -> {}
        }
    }

    override fun clear() {
        appLifecycle.removeObserver(this)

        subs.clear()
        // The deletion runs on the io thread after the pending subscriptions have been disposed,
        // and it is not added to subs.
        Completable
            .fromAction {
                dao.deleteEverything()
            }
            .subscribeOn(Schedulers.io())
            .subscribe({}, ::onError)
    }

    private fun getPinsAndImagesFromApi(): Observable<*> {
        // team!! throws if the stored event has no team; INTRO returns an empty stream that
        // completes without storing anything.
        return App.gameComponent().gameStorage().getEventWithTeam().team!!.eventState
            .let { eventState ->
                when (eventState) {
                    EventState.INTRO -> Observable.empty<Any>()
                    EventState.MAP -> api.loadImageMatchTasks()
                        .flatMap { (pins, tasks, images) ->
                            // Stores the loaded tasks and pre-caches their images
                            Single.fromCallable {
                                db.insertPins(pins, 1, false)
                                dao.upsertTasks(tasks)
                                dao.insertImages(tasks, images)
                                cashImages(images)
                                pins
                            }.subscribeOn(Schedulers.io())
                        }
                        .toObservable()
                    // observeOn(io) comes before doOnSuccess so the inserts and the finalScore
                    // assignment run on the io thread rather than the API's thread.
                    EventState.AFTER -> api.loadImageMatchResults()
                        .observeOn(Schedulers.io())
                        .doOnSuccess { (pins, tasks, images, score) ->
                            db.insertPins(pins, 1, false)
                            dao.upsertTasks(tasks)
                            dao.insertImages(tasks, images)
                            finalScore = score
                        }
                        .toObservable()
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
    }

    internal fun cashImages(images: List<TaskImage>) {
        when {
            // An empty list does not set the flag, so a later non-empty call still downloads its
            // images.
            isCached || images.isEmpty() -> return
            else -> isCached = true
        }

        // Each image's small URL is sent to Glide as a download-only request, and the returned
        // futures are not kept.
        images.forEach {
            GlideApp.with(App.context())
                .downloadOnly()
                .load(it.small)
                .submit()
        }
    }

    /**
     * The image is marked as used and the answer is stored on io, while db.setCompleted updates
     * the pin; both subscriptions are held in subs.
     */
    private fun setAnswer(taskId: Int, answerId: Int) {
        Completable
            .fromAction {
                dao.setImageUsed(answerId)
                dao.setAnswer(taskId, answerId)
            }
            .subscribeOn(Schedulers.io())
            .subscribe({}, ::onError)
            .also { subs.add(it) }

        db.setCompleted(taskId, 1)
            .also { subs.add(it) }
    }

    /**
     * On success, the returned task's images and the task itself are written on io, the use is
     * logged, and the stored user's hint count is decremented; Preferences.userId!! throws if no
     * user id is set.
     */
    fun useHint(taskId: Int) {
        subs.add(
            api.useHint(taskId)
                .observeOn(Schedulers.io())
                .subscribe(
                    { task ->
                        dao.updateImagesForTask(task)
                        dao.upsertTask(task)
                        App.component().stats().log("hint_used")
                        App.component().database().userDao().decrementHints(Preferences.userId!!)
                    },
                    ::onError
                )
        )
    }

    @CheckReturnValue
    fun giveUp(taskId: Int): Single<Int> {
        return api.giveUpImageMatchTask(taskId)
            .map { task ->
                val answerId = task.correctAnswer ?: throw IllegalArgumentException("Answer for task ${task.id} cannot be NULL.")
                setGivenUp(task.id, answerId)
                answerId
            }
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Stores the give-up with its answer on io, and db.setDisabled disables the pin.
     */
    private fun setGivenUp(taskId: Int, answerId: Int) {
        Completable
            .fromAction {
                dao.setGivenUp(taskId, answerId)
            }
            .subscribeOn(Schedulers.io())
            .subscribe({}, ::onError)
            .also { subs.add(it) }

        db.setDisabled(taskId)
            .also { subs.add(it) }
    }

    /**
     * Stores the uploaded image URL for the task on io, and errors go to onError.
     */
    fun updateUploadedImage(taskId: Int, imageUrl: String) {
        subs.add(
            Completable
                .fromAction {
                    dao.updateUploadedImage(taskId, imageUrl)
                }
                .subscribeOn(Schedulers.io())
                .subscribe({}, ::onError)
        )
    }
}
