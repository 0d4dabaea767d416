/*
 * Rx consumer that passes the API key, or null when the Option is empty, to PrivevanApi.
 */
package com.privevan

import com.privevan.api.PrivevanApi
import com.privevan.common.Option

import io.reactivex.functions.Consumer

internal object AppSetApiKey : Consumer<Option<String>> {
    override fun accept(apiKey: Option<String>) {
        PrivevanApi.setApiKey(apiKey.orNull())
    }
}
