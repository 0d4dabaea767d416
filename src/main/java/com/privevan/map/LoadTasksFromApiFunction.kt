package com.privevan.map

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers

/**
 * Stores the question tasks loaded from the server (tasks, answers and their question pins), then
 * passes them on.
 */
internal class LoadTasksFromApiFunction(
    private val repository: QuestionRepository
) : Function<List<QuestionData>, ObservableSource<List<QuestionData>>> {

    override fun apply(tasks: List<QuestionData>): ObservableSource<List<QuestionData>> =
        Observable.fromCallable {
            repository.dao.upsertAll(tasks, true)
            repository.db.insertPins(tasks.map { it.pin }, 2, false)
            tasks
        }.subscribeOn(Schedulers.io())
}
