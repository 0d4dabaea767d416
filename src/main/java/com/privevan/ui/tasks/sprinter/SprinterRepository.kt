package com.privevan.ui.tasks.sprinter

import androidx.lifecycle.Lifecycle

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.privevan.App
import com.privevan.api.ApiError
import com.privevan.common.base.isAuthError
import com.privevan.common.base.isInvalidApiKey
import com.privevan.common.base.repository.ApiRepository
import com.privevan.common.base.repository.CachingRepository
import com.privevan.common.base.repository.RefreshOnResumeRepository
import com.privevan.common.base.repository.WebSocketRepository
import com.privevan.common.utils.CorrectTime
import com.privevan.data.api.SprinterApiDataSource
import com.privevan.data.db.SprinterDbDataSource
import com.privevan.data.db.SprinterDot
import com.privevan.data.db.SprinterTask
import com.privevan.websocket.WebSocketClient
import com.privevan.websocket.WebSocketMessage

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.annotations.CheckReturnValue
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject

import java.util.concurrent.TimeUnit

import timber.log.Timber

class SprinterRepository(
        override val appLifecycle: Lifecycle,
        private val api: SprinterApiDataSource,
        private val db: SprinterDbDataSource,
        override val webSocketClient: WebSocketClient
) :
        ApiRepository,
        CachingRepository,
        WebSocketRepository,
        RefreshOnResumeRepository {

    override val subs = CompositeDisposable()

    private val NO_ACTIVE_GAME = -1
    /**
     * Starts at NO_ACTIVE_GAME so new subscribers get a value immediately.
     */
    private var activeGameId = BehaviorSubject.createDefault(NO_ACTIVE_GAME)
    override var isRefreshing = false

    init {
        init()
    }

    override fun refreshDataFromApi(): Observable<*> = fetchGames().toObservable()

    override fun clear() {
        appLifecycle.removeObserver(this)
        subs.clear()
        // Blocks the caller until every stored row is deleted.
        db.deleteAll().blockingAwait()
    }

    /**
     * Returns true for inactive events and auth or API key errors after recording them. Other
     * errors are not handled here.
     */
    override fun handleError(throwable: Throwable): Boolean {
        when {
            throwable is ApiError.EventNotActiveException || throwable.isAuthError() || throwable.isInvalidApiKey() -> {
                FirebaseCrashlytics.getInstance().recordException(throwable)
                Timber.d(throwable)
                return true
            }
            else -> return false
        }
    }

    @CheckReturnValue
    fun getGames(): Observable<List<SprinterTask>> {
        // Each empty emission from the db starts an API fetch, whose results are written back to
        // the db.
        return db.getAllGames()
                .doOnNext { games ->
                    if (games.isEmpty())
                        subs.add(fetchGames().subscribe({ }, this::onError))
                }
                .observeOn(AndroidSchedulers.mainThread())
    }

    @CheckReturnValue
    fun getGame(id: Int): Observable<SprinterTask> {
        return db.getGame(id).observeOn(AndroidSchedulers.mainThread())
    }

    @CheckReturnValue
    fun startGame(id: Int): Completable {
        return api.startGame(id)
                .doOnSuccess(this::updateGame)
                .ignoreElement()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete {
                    // Set on the main thread, and only once the start request has succeeded.
                    activeGameId.onNext(id)
                }
    }

    @CheckReturnValue
    fun visitDot(dot: SprinterDot): Completable {
        // The API call is made only after the local visited mark has been stored.
        return db.setDotVisited(dot.id)
                .andThen(api.visitDot(dot.gameId, dot.id, CorrectTime.currentSecs()))
    }

    @CheckReturnValue
    fun forceEndGame() {
        // This is never null because the subject starts with NO_ACTIVE_GAME, but the id may still
        // be that sentinel.
        val id = activeGameId.value!!
        activeGameId.onNext(NO_ACTIVE_GAME)
        subs.add(db.endGame(id).subscribe({ }, { App.onError(it) }))
        // The end request is sent one second later, on the main thread, and the game it returns is
        // stored.
        subs.add(api.endGame()
                .delaySubscription(1, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .doOnSuccess(this::updateGame)
                .subscribe({ }, { App.onError(it) }))
    }

    @CheckReturnValue
    fun getActiveDiamonds(): Observable<List<SprinterDot>> {
        // switchMap drops the previous game's dot query whenever the active id changes.
        // NO_ACTIVE_GAME queries dots for id -1.
        return activeGameId.switchMap {
            db.getDots(it)
        }.observeOn(AndroidSchedulers.mainThread())
    }

    override fun onWsMessage(message: WebSocketMessage) {
        super.onWsMessage(message)
        when (message) {
            is WebSocketMessage.SprinterStarted -> {
                updateGame(message.game)
                Timber.e("OSCAR_dd_dd // SprinterStarted // ${message.game.id}")
                activeGameId.onNext(message.game.id)
            }
            is WebSocketMessage.SprinterDotCollected -> {
                updateDot(message.dot)
            }
            is WebSocketMessage.SprinterEnded -> {
                updateGame(message.game)
                Timber.e("OSCAR_dd_dd // SprinterEnded // ${NO_ACTIVE_GAME}")
                activeGameId.onNext(NO_ACTIVE_GAME)
            }
        }
    }

    private fun fetchGames(): Single<List<SprinterTask>> {
        return api.getPacmanGames()
                .doOnSuccess { list ->
                    fireAndForget(db.insertGames(list))
                    // The first game flagged as being played becomes active. With none, the
                    // sentinel is published.
                    val id = list.find { it.isBeingPlayedNow }?.id ?: NO_ACTIVE_GAME
                    activeGameId.onNext(id)
                }
                .observeOn(AndroidSchedulers.mainThread())
    }

    private fun updateGame(game: SprinterTask) {
        fireAndForget(db.insertGame(game))
    }

    private fun updateDot(dot: SprinterDot) {
        fireAndForget(db.insertDot(dot))
    }
}
