/*
 * Wraps the one-shot brain teaser request as an Observable: the call runs on the IO scheduler and
 * results arrive on the main thread, then mapApiExceptions and retryIntelligently are applied.
 * Unlike the detective repository, it doesn't listen for refresh messages.
 */
package com.privevan.ui.results.expert.repository

import com.privevan.api.results.struct.BrainTeaser
import com.privevan.common.base.repository.BaseRepository
import com.privevan.common.rx.mapApiExceptions
import com.privevan.common.rx.retryIntelligently
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.annotations.CheckReturnValue
import io.reactivex.schedulers.Schedulers

class ExpertResultRepository(private val api: ExpertResultDataSource) : BaseRepository {

    @CheckReturnValue
    fun getResults(): Observable<BrainTeaser> = api.getResults()
        .toObservable()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .mapApiExceptions()
        .retryIntelligently()
}
