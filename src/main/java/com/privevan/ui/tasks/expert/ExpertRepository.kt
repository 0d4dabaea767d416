/*
 * Keeps brain teasers in a local database, refreshes them from the API, and sends answers and hint
 * use through it. Questions are read from the database. The correct answer numbers the server
 * reports, on refresh or after an answer, are kept in memory and stamped onto the answers of every
 * emitted list. Lifecycle callbacks, refreshes and websocket messages run through the implemented
 * base interfaces. clear removes the lifecycle observer, forgets the correct answers and deletes
 * the stored questions.
 */
package com.privevan.ui.tasks.expert

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.privevan.App
import com.privevan.api.ApiError
import com.privevan.common.base.isAuthError
import com.privevan.common.base.isInvalidApiKey
import com.privevan.common.base.repository.ApiRepository
import com.privevan.common.base.repository.CachingRepository
import com.privevan.common.base.repository.RefreshOnResumeRepository
import com.privevan.common.base.repository.WebSocketRepository
import com.privevan.preferences.Preferences
import com.privevan.ui.tasks.expert.data.ExpertDbDataSource
import com.privevan.ui.tasks.expert.data.ExpertTaskApiDataSource
import com.privevan.websocket.WebSocketClient
import com.privevan.websocket.WebSocketMessage
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

/**
 * The brain teasers: stored locally, answered once each (the server judges the answer and tells
 * the correct one), with one hint per question paid from the user's hints.
 */
class ExpertRepository(
    override val appLifecycle: Lifecycle,
    private val api: ExpertTaskApiDataSource,
    private val db: ExpertDbDataSource,
    override val webSocketClient: WebSocketClient
) : ApiRepository, CachingRepository, RefreshOnResumeRepository, WebSocketRepository {

    override val subs: CompositeDisposable = CompositeDisposable()
    override var isRefreshing = false

    /** Correct answer numbers the server told after answering, by question id. */
    private val correctAnswers = mutableMapOf<Int, Int>()

    init {
        // Runs the interfaces' shared init at construction.
        init()
    }

    /**
     * True for an inactive event, an authentication error or an invalid API key; false for
     * anything else.
     */
    override fun handleError(throwable: Throwable): Boolean =
        throwable is ApiError.EventNotActiveException || throwable.isAuthError() || throwable.isInvalidApiKey()

    /**
     * markCorrect changes the Answer objects in place before delivery moves to the main thread.
     */
    fun getTasks(): Observable<List<Expert>> = db.getTasks()
        .map { experts -> experts.onEach { markCorrect(it) } }
        .observeOn(AndroidSchedulers.mainThread())

    /**
     * The correct number is stored before the question is saved, so lists emitted after the save
     * can already be marked.
     */
    fun answer(id: Int, answerNumber: Int): Completable = api.answer(id, answerNumber)
        .flatMapCompletable { question ->
            question.correctAnswer?.let { correctAnswers[id] = it }
            db.save(question)
        }
        .observeOn(AndroidSchedulers.mainThread())

    fun useHint(id: Int) {
        // The server's updated question is saved first; only after that succeeds is the hint
        // logged and the user's hint count decremented. With no stored user id, the count is left
        // alone.
        subs.add(api.useHint(id)
            .flatMapCompletable { db.save(it) }
            .subscribe({
                App.component().stats().log("hint_used")
                Preferences.userId?.let { App.component().database().userDao().decrementHints(it) }
            }, ::onError))
    }

    fun markSeen(ids: List<Int>) {
        // An empty list sends nothing to the database.
        if (ids.isNotEmpty()) subs.add(db.markSeen(ids).subscribe({}, ::onError))
    }

    /**
     * The annotation makes the lifecycle call this method; the behaviour is the base interface's
     * own.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    override fun onStart() {
        super.onStart()
    }

    /**
     * Called by the lifecycle on resume; the base interface decides what a resume triggers.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    override fun onResume() {
        super.onResume()
    }

    /**
     * Called by the lifecycle on stop; all work is in the base implementation.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    override fun onStop() {
        super.onStop()
    }

    /**
     * Correct answers are recorded before the whole list is saved. The result is turned into an
     * Observable to fit the refresh signature.
     */
    override fun refreshDataFromApi(): Observable<*> = api.getQuestions()
        .doOnSuccess { questions -> questions.forEach { q -> q.correctAnswer?.let { correctAnswers[q.id] = it } } }
        .flatMapCompletable { db.saveAll(it) }
        .toObservable<Any>()

    override fun onWsMessage(message: WebSocketMessage) {
        super.onWsMessage(message)
        // After the base handling, a RefreshGameData message starts a refresh.
        if (message is WebSocketMessage.RefreshGameData) refresh()
    }

    override fun clear() {
        appLifecycle.removeObserver(this)
        correctAnswers.clear()
        subs.clear()
        // The delete is not added to subs, so the subs.clear just before it cannot cancel it.
        db.deleteAll().subscribe({}, ::onError)
    }

    private fun markCorrect(expert: Expert) {
        val correct = correctAnswers[expert.id] ?: return
        // Every answer's flag is overwritten: with a correct number of 2, answer 2 becomes true
        // and all others false. Questions with no known correct number keep their flags.
        expert.answers.forEach { it.isCorrect = it.number == correct }
    }
}
