/*
 * Keeps the latest hot/cold points in a BehaviorSubject that starts as an empty list, so new
 * subscribers get the current list at once. refreshDataFromApi pushes each fetched list into it.
 * The lifecycle and websocket hooks forward to the base interfaces, and this class adds the
 * RefreshGameData trigger. getProgress and getDebugData derive from the same cached list.
 */
package com.privevan.ui.tasks.gspot

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.privevan.api.ApiError
import com.privevan.api.hotcold.struct.Point
import com.privevan.common.base.isAuthError
import com.privevan.common.base.isInvalidApiKey
import com.privevan.common.base.repository.ApiRepository
import com.privevan.common.base.repository.CachingRepository
import com.privevan.common.base.repository.RefreshOnResumeRepository
import com.privevan.common.base.repository.WebSocketRepository
import com.privevan.ui.tasks.gspot.data.GspotApiDataSource
import com.privevan.websocket.WebSocketClient
import com.privevan.websocket.WebSocketMessage
import io.reactivex.BackpressureStrategy
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject

/**
 * The hot/cold points of the game. The server scores each hidden point from the team's tracked
 * location (currentScore grows as the team comes closer); the list is fetched again on resume,
 * on refresh() and when the server asks for fresh game data.
 */
class GspotRepository(
    override val appLifecycle: Lifecycle,
    private val api: GspotApiDataSource,
    override val webSocketClient: WebSocketClient
) : ApiRepository, CachingRepository, RefreshOnResumeRepository, WebSocketRepository {

    override val subs: CompositeDisposable = CompositeDisposable()
    override var isRefreshing = false

    /**
     * Before the first fetch, subscribers see an empty list, which progressPercent turns into 0.
     */
    private val pointsSubject = BehaviorSubject.createDefault<List<Point>>(listOf())

    init {
        init()
    }

    /**
     * Returns true only for an inactive event, an auth error or an invalid API key; any other
     * error gives false.
     */
    override fun handleError(throwable: Throwable): Boolean =
        throwable is ApiError.EventNotActiveException || throwable.isAuthError() || throwable.isInvalidApiKey()

    fun getPoints(): Observable<List<Point>> =
        pointsSubject.toFlowable(BackpressureStrategy.LATEST).toObservable()

    /**
     * The share of all points' reward that the team has reached so far, in percent.
     */
    fun getProgress(): Observable<Int> = getPoints().map { progressPercent(it) }

    /**
     * Gives one line per point, for example "#3 score 40/100 radius 50 completed false". Null
     * fields print as null.
     */
    fun getDebugData(): String =
        pointsSubject.value.orEmpty().joinToString(separator = "\n", prefix = "gspot:\n") {
            "#${it.id} score ${it.currentScore}/${it.points} radius ${it.radius} completed ${it.isCompleted}"
        }

    /**
     * Each of these three bodies only calls the interface default; the annotation is what ties it
     * to the lifecycle event.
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
     * Each fetched list replaces the cached one. A failed fetch never reaches doOnNext, so the
     * previous list stays.
     */
    override fun refreshDataFromApi(): Observable<*> =
        api.getPoints().toObservable().doOnNext(pointsSubject::onNext)

    /**
     * The base handling runs first, then a game data refresh request fetches the points again.
     */
    override fun onWsMessage(message: WebSocketMessage) {
        super.onWsMessage(message)
        if (message is WebSocketMessage.RefreshGameData) refresh()
    }

    /**
     * Detaches from the app lifecycle, resets subscribers to an empty list, then drops the pending
     * subscriptions.
     */
    override fun clear() {
        appLifecycle.removeObserver(this)
        pointsSubject.onNext(listOf())
        subs.clear()
    }

    companion object {
        /**
         * Completed points count their full reward, others their currentScore. For example,
         * rewards 100 (completed) and 50 (score 20) give 120 × 100 / 150 = 80. Integer division
         * truncates, and a zero total returns 0.
         */
        fun progressPercent(points: List<Point>): Int {
            val total = points.sumOf { it.points ?: 0 }
            if (total == 0) return 0
            return points.sumOf { if (it.isCompleted == true) it.points ?: 0 else it.currentScore ?: 0 } * 100 / total
        }
    }
}
