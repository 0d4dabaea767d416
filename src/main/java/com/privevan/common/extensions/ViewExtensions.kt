package com.privevan.common.extensions

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.Observable
import java.util.concurrent.TimeUnit

/**
 * Closes the soft keyboard of the window the view is in.
 */
fun hideKeyboard(view: View) {
    (view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
        .hideSoftInputFromWindow(view.windowToken, 0)
}

/**
 * Focuses the view and opens the soft keyboard for it.
 */
fun showKeyboard(view: View) {
    view.requestFocus()
    (view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
        .showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
}

/**
 * Clicks, at most one per half second, so a double tap acts once.
 */
fun View.throttledClicks(): Observable<Unit> = clicks().throttleFirst(500, TimeUnit.MILLISECONDS)

/**
 * Shows (VISIBLE) or hides (GONE) all the views.
 */
fun List<View>.toggle(isVisible: Boolean) {
    forEach { it.visibility = if (isVisible) View.VISIBLE else View.GONE }
}

/**
 * The text cut to max characters, with an ellipsis when it was longer.
 */
fun String.cutLongText(max: Int): CharSequence = if (length > max) take(max) + "…" else this
