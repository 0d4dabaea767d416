package com.privevan.common

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * Subscriptions that end when the given lifecycle (e.g. a fragment's view) is destroyed.
 */
class LifecycleAwareCompositeDisposable(lifecycle: Lifecycle) {

    private val subs = CompositeDisposable()

    init {
        lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) subs.clear()
        })
    }

    fun add(disposable: Disposable): Boolean = subs.add(disposable)
}
