/*
 * Turns the single HotCold fetch into an Observable that subscribes on the io scheduler and
 * delivers on the main thread, then goes through mapApiExceptions and retryIntelligently. The view
 * model's subscriber can therefore set state directly.
 */
package com.privevan.ui.results.gspot.repository

import com.privevan.api.results.struct.HotCold
import com.privevan.common.base.repository.BaseRepository
import com.privevan.common.rx.mapApiExceptions
import com.privevan.common.rx.retryIntelligently
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.annotations.CheckReturnValue
import io.reactivex.schedulers.Schedulers

class GspotResultRepository(private val api: GspotResultDataSource) : BaseRepository {

    @CheckReturnValue
    fun getResults(): Observable<HotCold> = api.getResults()
        .toObservable()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .mapApiExceptions()
        .retryIntelligently()
}
