package com.privevan.ui.events.data

/**
 * Where a team is in its game: before play, playing on the map, or after the game.
 */
enum class EventState {
    INTRO, MAP, AFTER
}
