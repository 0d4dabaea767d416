package com.privevan.ui.chat

/**
 * A value that is handed out once: the first read of contentIfNotHandled gets it, later reads
 * get null.
 */
class OneShotEvent<T>(private val content: T) {

    private var handled = false

    val contentIfNotHandled: T?
        get() = if (handled) null else content.also { handled = true }
}
