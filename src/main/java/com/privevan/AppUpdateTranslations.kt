/*
 * RxJava Action that asks Lokalise to update its translations on each run.
 */
package com.privevan

import com.lokalise.sdk.Lokalise

import io.reactivex.functions.Action

internal object AppUpdateTranslations: Action {

    override fun run() {

        Lokalise.updateTranslations()
    }
}
