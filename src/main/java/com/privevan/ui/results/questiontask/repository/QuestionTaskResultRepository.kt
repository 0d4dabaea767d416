/*
 * Fetches the question results on an IO thread and writes them into the map database as question
 * pins before passing them on. It then delivers them on the main thread and finally applies
 * mapApiExceptions and retryIntelligently to the resulting Observable.
 */
package com.privevan.ui.results.questiontask.repository

import com.privevan.App
import com.privevan.api.results.struct.Questions
import com.privevan.common.base.repository.BaseRepository
import com.privevan.common.rx.mapApiExceptions
import com.privevan.common.rx.retryIntelligently
import com.privevan.map.data.TaskPin
import com.privevan.map.data.database.MapDbDataSource
import com.privevan.map.data.toPin
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.annotations.CheckReturnValue
import io.reactivex.schedulers.Schedulers

class QuestionTaskResultRepository(
    private val api: QuestionTaskResultApiDataSource,
    private val mapDb: MapDbDataSource
) : BaseRepository {

    /**
     * The results also go into the map's pins, so the map shows each question as answered right
     * or wrong.
     */
    @CheckReturnValue
    fun getResults(): Observable<Questions> = api.getResults()
        .subscribeOn(Schedulers.io())
        .observeOn(Schedulers.io())
        .doOnSuccess { results ->
            val hasTracking = App.gameComponent().gameSettings().hasTracking == true
            // This runs in doOnSuccess on the IO scheduler, before delivery moves to the main
            // thread, so the pins are stored before the ViewModel sees the results. If the insert
            // throws, the stream fails with that error. A null hasTracking counts as false.
            mapDb.insertPins(results.questions.map { it.toPin(hasTracking, true) }, TaskPin.TYPE_QUESTION, false)
        }
        .toObservable()
        .observeOn(AndroidSchedulers.mainThread())
        .mapApiExceptions()
        .retryIntelligently()
}
