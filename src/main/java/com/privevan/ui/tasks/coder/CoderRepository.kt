package com.privevan.ui.tasks.coder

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
import com.privevan.map.data.CoderTaskPin
import com.privevan.ui.tasks.coder.data.CoderApiDataSource
import com.privevan.websocket.WebSocketClient
import com.privevan.websocket.WebSocketMessage

import io.reactivex.BackpressureStrategy
import io.reactivex.Observable
import io.reactivex.annotations.CheckReturnValue
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject

import timber.log.Timber

class CoderRepository(
        override val appLifecycle: Lifecycle,
        private val api: CoderApiDataSource,
        override val webSocketClient: WebSocketClient
) : ApiRepository, CachingRepository, RefreshOnResumeRepository, WebSocketRepository {

    override val subs: CompositeDisposable = CompositeDisposable()
    override var isRefreshing = false

    /**
     * Starts as an empty list so value is never null; an empty list reads as "not loaded", which
     * makes getCoderTasks refresh.
     */
    private val coderTasksSubject = BehaviorSubject.createDefault<List<CoderTaskPin>>(listOf())

    private val openedTasks = mutableSetOf<Int>()

    init {
        init()
    }

    /**
     * Returns true only for event-not-active, auth and invalid-key errors, after recording them to
     * Crashlytics and logging them; any other error returns false.
     */
    override fun handleError(throwable: Throwable): Boolean {
        return when {
            throwable is ApiError.EventNotActiveException || throwable.isAuthError() || throwable.isInvalidApiKey() -> {
                FirebaseCrashlytics.getInstance().recordException(throwable)
                Timber.d(throwable)
                true
            }
            else -> false
        }
    }

    // Marks the task as opened and reports whether it had been opened before.
    private fun hasBeenOpened(taskId: Int): Boolean {
        return if (openedTasks.contains(taskId)) {
            true
        } else {
            openedTasks.add(taskId)
            false
        }
    }

    /**
     * The map runs on every list emission, so hasBeenOpened yields false only the first time a
     * task id is seen; later updates to the same task come paired with true. first throws if the
     * id is not in the list.
     */
    fun getTask(taskId: Int) =
        coderTasksSubject
                .toFlowable(BackpressureStrategy.LATEST)
                .toObservable()
                .map {
                    it.first { task ->
                        task.id == taskId
                    } to hasBeenOpened(taskId)
                }

    fun getCoderTasks() = run {
        coderTasksSubject.value.let {
            if (it.isNullOrEmpty()) {
                refresh()
            }
        }

        // Drops tasks with either coordinate exactly zero, e.g. a task at (0f, 21.0f) is hidden.
        coderTasksSubject
                .toFlowable(BackpressureStrategy.LATEST)
                .toObservable()
                .map { tasks -> tasks.filter { it.latitude != 0f && it.longitude != 0f } }
    }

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

    override fun refreshDataFromApi(): Observable<*> {
        // Emits on the main thread, since getTasks observes there.
        return api.getTasks().toObservable()
                .doOnNext(coderTasksSubject::onNext)
    }

    override fun clear() {
        appLifecycle.removeObserver(this)

        // The empty list makes the next getCoderTasks call fetch again.
        coderTasksSubject.onNext(listOf())

        subs.clear()
    }

    override fun onWsMessage(message: WebSocketMessage) {
        super.onWsMessage(message)
        when (message) {
            is WebSocketMessage.CoderUpdate -> {
                val oldState = coderTasksSubject.value ?: listOf()
                // Updates that arrive before the first load are dropped; first throws for a task
                // id that is not in the list.
                if (oldState.isEmpty()) {
                    return
                }
                val oldTask = oldState.first { it.id == message.taskId }

                val newTask = oldTask.copy(
                        points = message.points,
                        completed = message.completed)

                // Removes the old task and appends the new one, so the updated task moves to the
                // end of the list.
                val newState = oldState - oldTask + newTask
                coderTasksSubject.onNext(newState)
            }
        }
    }

    @CheckReturnValue
    fun getResults() = api.getTasksResults()
}
