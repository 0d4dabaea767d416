package com.privevan.common.rx

import com.android.volley.NetworkError
import com.android.volley.TimeoutError
import com.privevan.common.network.ConnectionException
import io.reactivex.Observable
import java.io.IOException
import java.util.concurrent.TimeUnit

private const val MAX_RETRIES = 3
private const val FIRST_RETRY_DELAY_SECONDS = 1L

/**
 * Turns the SDK's network failures (Volley's no-connection and timeout errors) into IOExceptions
 * with a message, the ConnectionException itself when the device was offline. Errors the server
 * answered (ApiError) and all others pass unchanged.
 */
fun <T> Observable<T>.mapApiExceptions(): Observable<T> =
    onErrorResumeNext { throwable: Throwable -> Observable.error(throwable.toApiException()) }

private fun Throwable.toApiException(): Throwable =
    if (this is NetworkError || this is TimeoutError) {
        cause as? ConnectionException ?: IOException(cause?.message ?: "No connection to the server", this)
    } else this

/**
 * Resubscribes after a failure to reach the server (no connection, timeout), up to 3 times, after
 * 1, 2 and 4 seconds. An answer of the server (ApiError) or any other error is not retried.
 */
fun <T> Observable<T>.retryIntelligently(): Observable<T> =
    retryWhen { errors ->
        errors.zipWith(Observable.range(1, MAX_RETRIES + 1)) { error: Throwable, attempt: Int -> error to attempt }
            .flatMap { (error, attempt) ->
                if (attempt > MAX_RETRIES || !error.isConnectionError()) {
                    Observable.error<Long>(error)
                } else {
                    Observable.timer(FIRST_RETRY_DELAY_SECONDS shl (attempt - 1), TimeUnit.SECONDS)
                }
            }
    }

private fun Throwable.isConnectionError(): Boolean =
    this is IOException || this is NetworkError || this is TimeoutError
