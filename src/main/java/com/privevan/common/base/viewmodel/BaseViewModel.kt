package com.privevan.common.base.viewmodel

import androidx.lifecycle.ViewModel
import com.privevan.common.base.RxSubscriber
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject

/**
 * Holds the screen state: state_ (stateValue outside) is the current one, state emits it and every
 * later one that setState sets.
 */
abstract class BaseViewModel<S : BaseViewModel.BaseState>(initialState: S) : ViewModel(), RxSubscriber {

    override val subs = CompositeDisposable()

    private val stateSubject = BehaviorSubject.createDefault(initialState)

    @Suppress("PropertyName")
    protected var state_: S = initialState
        private set

    val stateValue: S
        get() = state_

    val state: Observable<S>
        get() = stateSubject.hide()

    fun setState(state: S) {
        state_ = state
        stateSubject.onNext(state)
    }

    public override fun onCleared() {
        subs.clear()
    }

    abstract class BaseState
}
