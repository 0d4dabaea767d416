package com.privevan.common

import android.graphics.Rect
import android.view.ViewTreeObserver
import androidx.fragment.app.FragmentActivity
import io.reactivex.Observable

/**
 * Tells whether the soft keyboard is open, from how much of the window it covers.
 */
class KeyboardListener(private val activity: FragmentActivity) {

    enum class State { OPEN, CLOSED }

    /**
     * Emits the current state at once, then each change.
     */
    fun status(): Observable<State> = Observable.create<State> { emitter ->
        val root = activity.window.decorView
        val listener = ViewTreeObserver.OnGlobalLayoutListener { emitter.onNext(currentState()) }
        root.viewTreeObserver.addOnGlobalLayoutListener(listener)
        emitter.setCancellable { root.viewTreeObserver.removeOnGlobalLayoutListener(listener) }
        emitter.onNext(currentState())
    }.distinctUntilChanged()

    /**
     * Open when the part of the window hidden at the bottom is over 15% of its height.
     */
    private fun currentState(): State {
        val root = activity.window.decorView
        val visible = Rect()
        root.getWindowVisibleDisplayFrame(visible)
        val height = root.rootView.height
        return if (height > 0 && height - visible.bottom > height * 0.15) State.OPEN else State.CLOSED
    }
}
