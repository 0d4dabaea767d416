package com.privevan.common.base

import com.android.volley.AuthFailureError
import com.privevan.api.ApiError

/**
 * The server refused the user: its "not authorized" answer, or an HTTP 401/403 that Volley reports.
 */
fun Throwable.isAuthError(): Boolean =
    (this is ApiError && message == ApiError.NOT_AUTHORIZED) || this is AuthFailureError

/**
 * The server did not know the API key the app sent.
 */
fun Throwable.isInvalidApiKey(): Boolean = this is ApiError && message == ApiError.INVALID_API_KEY
