/*
 * Sends CheckAppVersion with the given version string and gives the server's AppVersion reply as a
 * Single.
 */
package com.privevan.updates

import com.privevan.api.privevan.CheckAppVersion
import com.privevan.api.privevan.struct.AppVersion
import io.reactivex.Single
import io.reactivex.annotations.CheckReturnValue

class UpdatesApiDataSource {

    @CheckReturnValue
    fun checkVersion(version: String): Single<AppVersion> =
        CheckAppVersion().apply { this.version = version }.toSingle()
}
