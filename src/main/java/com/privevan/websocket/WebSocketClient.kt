/*
 * Contract for a socket that connects and disconnects on demand and streams parsed messages.
 */
package com.privevan.websocket

import io.reactivex.Flowable
import io.reactivex.annotations.CheckReturnValue

interface WebSocketClient {
    @get:CheckReturnValue
    val messages: Flowable<WebSocketMessage>
    val isConnected: Boolean

    fun connect()
    fun disconnect()
}
