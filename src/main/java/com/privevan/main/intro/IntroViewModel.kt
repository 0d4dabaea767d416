package com.privevan.main.intro

import com.privevan.ui.events.EventRepository
import com.privevan.ui.events.data.EventWithTeam
import io.reactivex.Observable

/**
 * The game before its start: the event's intro and whether this player may start it.
 */
class IntroViewModel(private val events: EventRepository) {

    val eventWithTeam: Observable<EventWithTeam>
        get() = events.getActiveEvent()
}
