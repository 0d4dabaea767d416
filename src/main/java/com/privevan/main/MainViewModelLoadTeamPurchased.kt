package com.privevan.main

import com.privevan.ui.events.data.Team
import com.privevan.websocket.WebSocketMessage

private class MainViewModelLoadTeamPurchased(private val message: WebSocketMessage) : (Team) -> Team
{
    override fun invoke(team: Team) : Team
    {
        // The message must be TeamPurchasedPlayers, otherwise the cast throws.
        return team.copy(maxPlayers = (message as WebSocketMessage.TeamPurchasedPlayers).maxPlayers)
    }

}
