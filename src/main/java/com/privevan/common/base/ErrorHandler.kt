package com.privevan.common.base

import com.google.firebase.crashlytics.FirebaseCrashlytics
import timber.log.Timber

interface ErrorHandler {

    /**
     * Returns true when the error was dealt with here; false leaves it to onError's report.
     */
    fun handleError(throwable: Throwable): Boolean

    /**
     * Errors that handleError does not take are logged and recorded to Crashlytics.
     */
    fun onError(throwable: Throwable) {
        if (!handleError(throwable)) {
            Timber.e(throwable)
            FirebaseCrashlytics.getInstance().recordException(throwable)
        }
    }
}
