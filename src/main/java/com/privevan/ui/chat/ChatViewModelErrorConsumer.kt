package com.privevan.ui.chat

import com.privevan.App
import io.reactivex.functions.Consumer

/**
 * Reports errors of the chat's room streams.
 */
object ChatViewModelErrorConsumer : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        App.onError(throwable)
    }
}
