package com.privevan.ui.tasks.golddigger.data

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.privevan.api.ApiError
import com.privevan.api.golddigger.struct.Task
import com.privevan.common.base.isAuthError
import com.privevan.common.base.isInvalidApiKey
import com.privevan.common.base.repository.ApiRepository
import com.privevan.common.base.repository.CachingRepository
import com.privevan.common.base.repository.RefreshOnResumeRepository
import com.privevan.common.base.repository.WebSocketRepository
import com.privevan.common.rx.mapApiExceptions
import com.privevan.ui.tasks.golddigger.list.Item
import com.privevan.websocket.WebSocketClient
import com.privevan.websocket.WebSocketMessage

import io.reactivex.BackpressureStrategy.LATEST
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.annotations.CheckReturnValue
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject

import timber.log.Timber

class GoldDiggerRepositoryImpl(
    override val appLifecycle: Lifecycle,
    private val api: GoldDiggerApiDataSource,
    override val webSocketClient: WebSocketClient
) : GoldDiggerRepository, ApiRepository, CachingRepository, RefreshOnResumeRepository, WebSocketRepository {

    override var isRefreshing: Boolean = false
    override val subs = CompositeDisposable()

    override fun refresh() = super<ApiRepository>.refresh()

    private val tasksSubject: BehaviorSubject<List<Task>> = BehaviorSubject.createDefault(emptyList())

    // Last status seen by the user, keyed by task id
    private val tasksStatusesSubject: BehaviorSubject<Map<Int, Int>> = BehaviorSubject.createDefault(emptyMap())

    init {
        init()
    }

    @CheckReturnValue
    override fun getTasksRx(): Observable<List<Task>> {
        // The subject starts as an empty list, so an empty value means no fetch has stored tasks
        // yet.
        if (tasksSubject.value!!.isEmpty()) {
            subs.addAll(
                refreshDataFromApi()
                    .mapApiExceptions()
                    .subscribe({ }, ::onError)
            )
        }

        return tasksSubject
            .toFlowable(LATEST)
            .toObservable()
            .filter { it.isNotEmpty() }
    }

    @CheckReturnValue
    override fun getItemsRx(): Observable<List<Item>> {
        return tasksStatusesSubject
            .toFlowable(LATEST)
            .toObservable()
            .filter { it.isNotEmpty() }
            // An item is marked as updated when its status differs from the last one seen
            .map { taskStatuses -> tasksSubject.value!!.map { task -> Item(task, isUpdated = task.status != taskStatuses[task.id]) } }
    }

    @CheckReturnValue
    override fun getTask(taskId: Int): Observable<Task> {
        // Runs before anyone subscribes and throws if the task is not loaded yet. Opening the task
        // records its current status as seen.
        updatePreviouslyReadStatus(taskId)
        return tasksSubject
            .toFlowable(LATEST)
            .toObservable()
            .map { tasks -> tasks.first { it.id == taskId } }
    }

    @CheckReturnValue
    override fun getPins(): Observable<List<GoldDiggerPin>> {
        return tasksSubject
            .toFlowable(LATEST)
            .toObservable()
            .map { tasks ->
                tasks.map { task ->
                    GoldDiggerPin(task)
                }
            }
    }

    @CheckReturnValue
    override fun getResults(): Single<Triple<DoubleArray, DoubleArray, IntArray>> = api.getTasksResults()

    @CheckReturnValue
    override fun completeTask(id: Int): Completable {
        val task = getTaskById(id)
        // This throws at call time rather than through the returned Completable.
        if (task.code == null) throw IllegalArgumentException("Cannot complete task without a code (ID: ${task.id})")

        return api.completeTask(task)
            .doOnSuccess { refresh() }
            .ignoreElement()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    override fun onStart() {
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

    override fun refreshDataFromApi(): Observable<*> {
        return api.getTasks()
            .doOnSuccess { tasks -> saveTasksLocally(tasks) }
            .toObservable()
    }

    override fun clear() {
        appLifecycle.removeObserver(this)
        // Going back to empty makes the next getTasksRx fetch again.
        tasksSubject.onNext(emptyList())
        subs.clear()
    }

    override fun handleError(throwable: Throwable): Boolean {
        return when {
            // Returns true for errors it has recorded and logged, and false for every other error.
            throwable is ApiError.EventNotActiveException,
            throwable.isAuthError(),
            throwable.isInvalidApiKey() -> {
                FirebaseCrashlytics.getInstance().recordException(throwable)
                Timber.d(throwable)
                true
            }

            else -> {
                false
            }
        }
    }

    override fun onWsMessage(message: WebSocketMessage) {
        super.onWsMessage(message)

        if (message is WebSocketMessage.GoldDiggerUpdate) {
            val tasks = tasksSubject.value ?: return
            // Throws NoSuchElementException if the update names a task that is not loaded. The
            // task is changed in place and the same list is emitted again.
            tasks.first { it.id == message.id }.apply {
                code = message.code
                coordinates = message.coordinates
                status = message.status
            }
            saveTasksLocally(tasks)
        }
    }

    private fun getTaskById(id: Int): Task {
        return tasksSubject.value!!.first { it.id == id }
    }

    private fun saveTasksLocally(tasks: List<Task>) {
        tasksSubject.onNext(tasks)

        // Statuses are seeded only from the first non-empty load; later saves leave them alone, so
        // changed statuses show up as updates until the task is opened.
        if (tasksStatusesSubject.value!!.isEmpty()) {
            tasksStatusesSubject.onNext(tasks.associate { it.id to it.status })
        }
    }

    private fun updatePreviouslyReadStatus(taskId: Int) {
        val tasks = tasksSubject.value!!
        // Changes go into a copy, and the copy is pushed as a new map, so the map already emitted
        // is never modified.
        val tasksStatuses = tasksStatusesSubject.value!!.toMutableMap()

        tasks
            .first { it.id == taskId }
            .apply {
                if (tasksStatuses[taskId] != status) {
                    tasksStatuses[taskId] = status
                    tasksStatusesSubject.onNext(tasksStatuses)
                }
            }
    }
}
