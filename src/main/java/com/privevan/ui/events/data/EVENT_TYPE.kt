package com.privevan.ui.events.data

/**
 * The kind of game, derived from the event's settings in toEvent.
 */
enum class EVENT_TYPE {
    RACE, GSPOT_UNLIMITED, SPRINTER_UNLIMITED, EXPLORE_LIMITED;

    /**
     * True for the games made of a single task type.
     */
    fun isOneTaskGame() = this == GSPOT_UNLIMITED || this == SPRINTER_UNLIMITED
}
