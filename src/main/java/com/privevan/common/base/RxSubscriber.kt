package com.privevan.common.base

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable

interface RxSubscriber : ErrorHandler {

    val subs: CompositeDisposable

    /**
     * Runs the work for its side effects only; a failure goes to onError.
     */
    fun fireAndForget(completable: Completable) {
        subs.add(completable.subscribe({ }, { onError(it) }))
    }

    fun fireAndForget(single: Single<*>) {
        subs.add(single.subscribe({ }, { onError(it) }))
    }
}
