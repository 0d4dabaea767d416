package com.privevan.main

import com.privevan.ui.events.data.Team
import com.privevan.websocket.WebSocketMessage

/**
 * Marks the team as paused and takes the remaining time from the message
 */
private class MainViewModelLoadGamePaused(private val message: WebSocketMessage) : (Team) -> Team
{
    override fun invoke(team: Team) : Team
    {
        // The message must be GamePaused or the cast throws; other team fields are kept.
        return team.copy(isPause = true, remainingTime = (message as WebSocketMessage.GamePaused).remainingTime)
    }

}
