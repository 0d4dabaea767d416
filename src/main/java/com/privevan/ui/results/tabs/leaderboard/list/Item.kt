/*
 * A leaderboard row; its only kind wraps one team's position.
 */
package com.privevan.ui.results.tabs.leaderboard.list

import com.privevan.ui.results.data.entities.TeamPosition

sealed class Item {
    data class PositionItem(val teamPosition: TeamPosition) : Item()
}
