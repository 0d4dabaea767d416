package com.privevan.common

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * A view helper that reports what the user does as UiEvents.
 */
abstract class UiView<E : UiEvent> {

    private val events = PublishSubject.create<E>()

    val uiEvents: Observable<E>
        get() = events

    protected fun emit(event: E) {
        events.onNext(event)
    }
}

abstract class UiEvent
