/*
 * Interface for repositories that reload their data from the API with RxJava. refresh() takes the
 * Observable from refreshDataFromApi(), which each implementer supplies. It subscribes on the io
 * scheduler and delivers on the main thread. The isRefreshing flag is set while that subscription
 * is alive. handleError picks out which failures count as expected API errors.
 */
package com.privevan.common.base.repository

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.privevan.api.ApiError
import com.privevan.common.base.RxSubscriber
import com.privevan.common.base.isAuthError
import com.privevan.common.base.isInvalidApiKey
import com.privevan.common.rx.mapApiExceptions
import com.privevan.common.rx.retryIntelligently
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.annotations.CheckReturnValue
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

interface ApiRepository : BaseRepository, RxSubscriber {

    /**
     * Set to true on subscribe and back to false in doFinally, and refresh() returns early while
     * it is true, so a second refresh() call does nothing until the current one ends.
     */
    var isRefreshing: Boolean

    /**
     * Inactive-event, auth and invalid-API-key errors are logged and recorded, then reported as
     * expected with true; any other throwable returns false without being logged here.
     */
    override fun handleError(throwable: Throwable): Boolean {
        var isExpectedApiError = false

        if (throwable is ApiError.EventNotActiveException ||
            throwable.isAuthError() ||
            throwable.isInvalidApiKey()
        ) {
            Timber.d(throwable)
            FirebaseCrashlytics.getInstance()
                .recordException(throwable)
            isExpectedApiError = true
        }

        return isExpectedApiError
    }

    fun refresh() {
        if (isRefreshing) return

        // ignoreElements drops every emitted value, so the subscriber sees only completion or the
        // error left after retrying and mapping; the disposable is kept in subs.
        subs.add(
            refreshDataFromApi()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { isRefreshing = true }
                .doFinally { isRefreshing = false }
                .retryIntelligently()
                .mapApiExceptions()
                .ignoreElements()
                .subscribe(
                    { },
                    { throwable ->
                        onError(throwable)
                    }
                )
        )
    }

    @CheckReturnValue
    fun refreshDataFromApi(): Observable<*>

}
