/*
 * Keeps an in-memory list of treasure tasks in a BehaviorSubject that starts empty, so observers
 * receive every list pushed into it. The list is filled from TreasureApiDataSource and kept
 * current by claim results and WebSocket messages. Reading while the cache is empty triggers an
 * API load. Lifecycle callbacks are passed to RefreshOnResumeRepository. clear resets the cache
 * and disposes everything held in subs.
 */
package com.privevan.data.tasks.treasure

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.privevan.api.ApiError
import com.privevan.common.base.isAuthError
import com.privevan.common.base.isInvalidApiKey
import com.privevan.common.base.repository.ApiRepository
import com.privevan.common.base.repository.CachingRepository
import com.privevan.common.base.repository.RefreshOnResumeRepository
import com.privevan.common.base.repository.WebSocketRepository
import com.privevan.common.rx.mapApiExceptions
import com.privevan.websocket.WebSocketClient
import com.privevan.websocket.WebSocketMessage
import com.privevan.websocket.WebSocketMessage.NewTreasure
import com.privevan.websocket.WebSocketMessage.TreasurePointsUpdate
import com.privevan.websocket.WebSocketMessage.TreasureTaken

import io.reactivex.BackpressureStrategy.LATEST
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.annotations.CheckReturnValue
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject

import timber.log.Timber

class TreasureRepository(
    override val appLifecycle: Lifecycle,
    private val api: TreasureApiDataSource,
    override val webSocketClient: WebSocketClient
) : ApiRepository, CachingRepository, RefreshOnResumeRepository, WebSocketRepository {

    /**
     * Declared for the implemented interfaces; nothing in this class reads or sets it.
     */
    override var isRefreshing: Boolean = false

    // Create a memory cache for storing the loaded treasure tasks in a BehaviorSubject.
    private val availableTasksSubject: BehaviorSubject<List<TreasureTask>> =
        BehaviorSubject.createDefault(emptyList())

    override val subs = CompositeDisposable()

    init {
        // This runs after the property initializers above, so subs and the subject already exist
        // when init() uses this repository.
        init()
    }

    /**
     * Any other throwable returns false and is left to the caller.
     */
    override fun handleError(throwable: Throwable): Boolean {
        // Inactive-event and auth errors are recorded and reported as handled.
        return if (
            throwable is ApiError.EventNotActiveException ||
            throwable.isAuthError() ||
            throwable.isInvalidApiKey()
        ) {
            FirebaseCrashlytics.getInstance().recordException(throwable)
            Timber.d(throwable)
            true
        } else false
    }

    // Get all available treasure tasks.
    fun getTreasuresRx(): Observable<List<TreasureTask>> {
        // If the cache is empty, fetch new data from the API.
        if (availableTasksSubject.value!!.isEmpty()) {
            // A load is started only while the cache is empty. If the API returns an empty list,
            // the cache stays empty and the next call fetches again. Calls made before the first
            // response arrives each start their own request.
            subs.addAll(
                refreshDataFromApi()
                    .mapApiExceptions()
                    .subscribe({}, this::onError)
            )
        }

        // Return the latest value as observable.
        return availableTasksSubject.toFlowable(LATEST).toObservable()
    }

    // Get a specific task.
    fun getTreasureRx(id: Int): Observable<TreasureTask> {
        // Filter list based on id
        return getTreasuresRx()
            .filter { tasks -> tasks.any { task -> task.id == id } }
            .map { tasks -> tasks.first { task -> task.id == id } }
    }

    // Send claim request to the API.
    fun claimTreasure(id: Int): Completable {
        // The cache changes only when the claim succeeds. toCompletable then drops the returned
        // task.
        return api.claimTreasure(id)
            .doOnSuccess { updateTaskInList(it) }
            .toCompletable()
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Requires a cached task with the same id, because first throws otherwise. The updated task is
     * appended at the end, so its position in the list changes.
     */
    private fun updateTaskInList(task: TreasureTask) {
        val availableTasks = availableTasksSubject.value!!.toMutableList()

        // Remove current version and add updated version of the task.
        availableTasks.remove(availableTasks.first { it.id == task.id })
        availableTasks.add(task)
        availableTasksSubject.onNext(availableTasks)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    override fun onStart() {
        // Names RefreshOnResumeRepository explicitly to choose its implementation among the
        // implemented interfaces.
        super<RefreshOnResumeRepository>.onStart()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    override fun onResume() {
        super<RefreshOnResumeRepository>.onResume()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    override fun onStop() {
        super<RefreshOnResumeRepository>.onStop()
    }

    /**
     * Pushes the fetched list into the cache on the main thread. It is returned as an Observable
     * so the base repository code can subscribe to it.
     */
    override fun refreshDataFromApi(): Observable<*> {
        return api.getTasks()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess { availableTasks ->
                availableTasksSubject.onNext(availableTasks)
            }
            .toObservable()
    }

    override fun clear() {
        // Stops lifecycle callbacks before the cache and subscriptions are reset.
        appLifecycle.removeObserver(this)

        // Reset shared caches.
        availableTasksSubject.onNext(emptyList())

        // Stop all subscriptions immediately.
        subs.clear()
    }

    override fun onWsMessage(message: WebSocketMessage) {
        super.onWsMessage(message)
        // The update branches mutate cached task objects in place and re-emit the same list
        // instance, so observers get an identical reference.
        val availableTasks = availableTasksSubject.value!!

        when (message) {
            is TreasurePointsUpdate -> {
                // With an empty cache the update cannot be applied, so a full reload is requested
                // instead.
                if (availableTasks.isEmpty()) {
                    refresh()
                    return
                }
                // A pin that is not in the cache is ignored.
                val task = availableTasks.firstOrNull { it.id == message.pinId } ?: return

                task.nextPoints = message.nextPoints
                availableTasksSubject.onNext(availableTasks)
            }
            is TreasureTaken -> {
                if (availableTasks.isEmpty()) {
                    refresh()
                    return
                }
                val task = availableTasks.firstOrNull { it.id == message.pinId } ?: return

                task.isFound = true
                task.isFoundByYou = message.isFoundByYou
                // A null pointsEarned is stored as 0.
                task.points = message.pointsEarned ?: 0
                task.nextPoints = 0

                availableTasksSubject.onNext(availableTasks)
            }
            is NewTreasure -> {
                // Appends even to an empty cache and does not check for an existing id.
                availableTasksSubject.onNext(availableTasks + message.treasureTask)
            }
            else -> {}
        }
    }

    @CheckReturnValue
    fun getResults(): Single<Triple<DoubleArray, DoubleArray, IntArray>> {
        // Threading is already set by the data source.
        return api.getTasksResults()
    }
}
