/*
 * RxJava Action whose run returns without doing any work.
 */
package com.privevan

import io.reactivex.functions.Action

internal object AppTranslationsUpdated: Action {
    override fun run() {
    }
}
