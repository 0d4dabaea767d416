/*
 * Wraps the three detective API requests as RxJava Singles. Each request runs on the IO scheduler
 * and delivers its result on the Android main thread, so callers can update views directly. One
 * instance is kept per game scope.
 */
package com.privevan.data.tasks.detective

import com.privevan.api.detective.CollectClue
import com.privevan.api.detective.GetCases
import com.privevan.api.detective.Solve
import com.privevan.api.detective.struct.Case
import com.privevan.api.detective.struct.Clue
import com.privevan.api.privevan.select.ImageSelect
import com.privevan.common.di.scopes.GameScope
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.annotations.CheckReturnValue
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

@GameScope
class DetectiveApiDataSource @Inject constructor() {

    /**
     * Asks for the medium and large image sizes. It unwraps the response to its case list while
     * still on the IO thread.
     */
    @CheckReturnValue
    fun getCases(): Single<List<Case>> = GetCases()
        .addSelect(ImageSelect().medium().large())
        .toSingle()
        .subscribeOn(Schedulers.io())
        .map { it.cases }
        .observeOn(AndroidSchedulers.mainThread())

    @CheckReturnValue
    fun collectClue(clueId: Int): Single<Clue> = CollectClue()
        .apply { this.clueId = clueId }
        .toSingle()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())

    /**
     * The server judges the answer and returns the case as it now stands.
     */
    @CheckReturnValue
    fun solve(caseId: Int, answer: String): Single<Case> = Solve()
        .apply {
            this.caseId = caseId
            this.answer = answer
        }
        .toSingle()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
}
