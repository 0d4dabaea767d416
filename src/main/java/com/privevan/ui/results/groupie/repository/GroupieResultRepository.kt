/*
 * Wraps the api's single CrazyWolf fetch as an Observable that subscribes on the io scheduler and
 * delivers on the main thread, then passes it through the app's mapApiExceptions and
 * retryIntelligently operators, in that order.
 */
package com.privevan.ui.results.groupie.repository

import com.privevan.api.results.struct.CrazyWolf
import com.privevan.common.base.repository.BaseRepository
import com.privevan.common.rx.mapApiExceptions
import com.privevan.common.rx.retryIntelligently
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.annotations.CheckReturnValue
import io.reactivex.schedulers.Schedulers

class GroupieResultRepository(private val api: GroupieResultApiDataSource) : BaseRepository {

    @CheckReturnValue
    fun getResults(): Observable<CrazyWolf> = api.getResults()
        .toObservable()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .mapApiExceptions()
        .retryIntelligently()
}
