package com.privevan.updates

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.annotations.CheckReturnValue

/**
 * Asks the server whether this app version must or may be updated.
 */
class UpdatesRepository(private val api: UpdatesApiDataSource) {

    @CheckReturnValue
    fun checkVersion(): Single<CheckVersionResult> = api.checkVersion(APP_VERSION)
        .map {
            when {
                it.forceUpdate == true -> CheckVersionResult.FORCE_UPDATE
                it.hasUpdate == true -> CheckVersionResult.RECOMMEND_UPDATE
                else -> CheckVersionResult.UP_TO_DATE
            }
        }
        .observeOn(AndroidSchedulers.mainThread())

    companion object {
        /** The client version the API client is set up with (NetworkModule). */
        private const val APP_VERSION = "1.0.99"
    }

    enum class CheckVersionResult { FORCE_UPDATE, RECOMMEND_UPDATE, UP_TO_DATE }
}
