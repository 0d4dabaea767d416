/*
 * Keeps the team's detective cases in a BehaviorSubject that starts as an empty list, and derives
 * single cases, clues and map pins from it. refresh, from the inherited repository interfaces,
 * runs refreshDataFromApi, which pushes the server's list into the subject. This class starts a
 * refresh when the cache is empty, after a clue is collected or a case is solved, and on a
 * RefreshGameData websocket message. clear empties the cache, so the next getCases fetches again.
 */
package com.privevan.data.tasks.detective

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.privevan.api.ApiError
import com.privevan.api.detective.struct.Case
import com.privevan.api.detective.struct.Clue
import com.privevan.common.base.isAuthError
import com.privevan.common.base.isInvalidApiKey
import com.privevan.common.base.repository.ApiRepository
import com.privevan.common.base.repository.CachingRepository
import com.privevan.common.base.repository.RefreshOnResumeRepository
import com.privevan.common.base.repository.WebSocketRepository
import com.privevan.ui.tasks.detective.CluePin
import com.privevan.websocket.WebSocketClient
import com.privevan.websocket.WebSocketMessage
import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject

/**
 * The detective cases and their clues. A clue is collected at its location (by hand or by the
 * check-in of the tracking service); a case is solved with an answer, which the server judges.
 */
class DetectiveRepository(
    override val appLifecycle: Lifecycle,
    private val api: DetectiveApiDataSource,
    override val webSocketClient: WebSocketClient
) : ApiRepository, CachingRepository, RefreshOnResumeRepository, WebSocketRepository {

    override val subs: CompositeDisposable = CompositeDisposable()
    override var isRefreshing = false

    private val casesSubject = BehaviorSubject.createDefault<List<Case>>(listOf())

    /**
     * This block sits after the field initializers, which Kotlin runs in declaration order, so
     * subs and casesSubject already exist when the inherited init runs.
     */
    init {
        init()
    }

    /**
     * Returns true for an inactive event, an auth error or an invalid API key, and false for any
     * other error.
     */
    override fun handleError(throwable: Throwable): Boolean =
        throwable is ApiError.EventNotActiveException || throwable.isAuthError() || throwable.isInvalidApiKey()

    /**
     * A fetch starts only while the cache is empty, including the initial empty list. Subscribers
     * get the current list first and then every update.
     */
    fun getCases(): Observable<List<Case>> {
        if (casesSubject.value.isNullOrEmpty()) refresh()
        return casesSubject.toFlowable(BackpressureStrategy.LATEST).toObservable()
    }

    /**
     * Emits only lists that contain the case, so it stays silent while the id is absent, and first
     * cannot throw after this filter.
     */
    fun getCase(caseId: Int): Observable<Case> = getCases()
        .filter { cases -> cases.any { it.id == caseId } }
        .map { cases -> cases.first { it.id == caseId } }

    /**
     * Searches the clues of all cases. If an id appears twice, the clue that comes first in case
     * order wins.
     */
    fun getClue(clueId: Int): Observable<Clue> = getCases()
        .map { cases -> cases.flatMap { it.clues } }
        .filter { clues -> clues.any { it.id == clueId } }
        .map { clues -> clues.first { it.id == clueId } }

    fun getClues(): Observable<List<CluePin>> = getCases()
        .map { cases -> cases.flatMap { it.clues }.map { it.toPin() } }

    /**
     * Only completion is passed on. The clue's new state reaches subscribers through the refetch
     * started on success.
     */
    fun collectClue(clueId: Int): Completable = api.collectClue(clueId)
        .doOnSuccess { refresh() }
        .ignoreElement()

    /**
     * The solved case replaces its old entry at once, so observers see it before the refetch
     * finishes. With cases [1, 2] and case 2 returned, the list becomes [1, solved 2].
     */
    fun solve(caseId: Int, answer: String): Single<Case> = api.solve(caseId, answer)
        .doOnSuccess { solved ->
            casesSubject.onNext(casesSubject.value.orEmpty().map { if (it.id == solved.id) solved else it })
            refresh()
        }

    /**
     * These overrides only forward to the interface defaults. The annotations are what let the
     * lifecycle deliver them as callbacks.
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
     * Runs on each refresh and stores the fetched list in the subject, which is then emitted on
     * the main thread.
     */
    override fun refreshDataFromApi(): Observable<*> =
        api.getCases().toObservable().doOnNext(casesSubject::onNext)

    override fun onWsMessage(message: WebSocketMessage) {
        super.onWsMessage(message)
        if (message is WebSocketMessage.RefreshGameData) refresh()
    }

    /**
     * Stops lifecycle callbacks, empties the cache and disposes running work. The subject itself
     * stays, so current subscribers receive the empty list.
     */
    override fun clear() {
        appLifecycle.removeObserver(this)
        casesSubject.onNext(listOf())
        subs.clear()
    }

    /**
     * Missing coordinates, points or radius become 0, and a missing collected flag becomes false.
     */
    private fun Clue.toPin() = CluePin(
        id,
        coordinates?.latitude ?: 0f,
        coordinates?.longitude ?: 0f,
        points ?: 0,
        radius ?: 0,
        isCollected == true
    )

    /**
     * Example: with minClues 3 and two collected clues, canSolve returns false. A null minClues
     * needs no clues, and a null canAnswer counts as allowed.
     */
    companion object {
        /**
         * A case takes an answer while the server allows it, it is not solved yet and the team
         * holds at least its minimum of clues.
         */
        fun canSolve(case: Case): Boolean =
            case.canAnswer != false && case.answerAccepted != true &&
                case.clues.count { it.isCollected == true } >= (case.minClues ?: 0)
    }
}
