/*
 * Fetches one event with its team by id through the app-wide events repository.
 */
package com.privevan.ui.events

import com.privevan.App
import com.privevan.ui.events.data.EventWithTeam

class AllEventsRepository {
    fun getEventWithTeam(eventId: Int): EventWithTeam? =
        App.component().eventsRepository().getEventAtOnce(eventId)
}
