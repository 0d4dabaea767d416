package com.privevan.common.base.viewmodel

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * A view model that sends one-off actions (navigation, messages) besides its state. Actions sent
 * while no screen listens are lost.
 */
interface EmitsActions<A : EmitsActions.Action> {

    val actionsSubject: PublishSubject<Action>

    val actions: Observable<Action>
        get() = actionsSubject

    fun emit(action: A) {
        actionsSubject.onNext(action)
    }

    abstract class Action
}
