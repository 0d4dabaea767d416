/*
 * Fetches the sprinter results on an IO thread, delivers them on the main thread, and applies the
 * common API error mapping and retry. Unlike the question results repository, it stores nothing on
 * the way.
 */
package com.privevan.ui.results.sprinter.repository

import com.privevan.api.results.struct.Pacman
import com.privevan.common.base.repository.BaseRepository
import com.privevan.common.rx.mapApiExceptions
import com.privevan.common.rx.retryIntelligently
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.annotations.CheckReturnValue
import io.reactivex.schedulers.Schedulers

class SprinterResultRepository(private val api: SprinterResultApiDataSource) : BaseRepository {

    /**
     * subscribeOn takes effect wherever it sits in the chain, so the request runs on the IO
     * scheduler.
     */
    @CheckReturnValue
    fun getResults(): Observable<Pacman> = api.getResults()
        .toObservable()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .mapApiExceptions()
        .retryIntelligently()
}
