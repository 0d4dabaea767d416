package com.privevan.common.base.repository

import com.privevan.common.base.RxSubscriber
import com.privevan.websocket.WebSocketClient
import com.privevan.websocket.WebSocketMessage

/**
 * A repository kept up to date by the game's websocket. init() follows the lifecycle and passes
 * every message to onWsMessage.
 */
interface WebSocketRepository : BaseRepository, LifecycleRepository, RxSubscriber {

    val webSocketClient: WebSocketClient

    override fun init() {
        super<LifecycleRepository>.init()
        subs.add(webSocketClient.messages.subscribe({ onWsMessage(it) }, { onError(it) }))
    }

    /**
     * The shared handling: the server asking for fresh game data makes an API repository refetch.
     */
    fun onWsMessage(message: WebSocketMessage) {
        if (message is WebSocketMessage.RefreshGameData && this is ApiRepository) {
            refresh()
        }
    }
}
