package com.privevan.ui.events.eventlist.filter

import com.privevan.preferences.Preferences
import com.privevan.ui.events.data.EventWithTeam

/**
 * Keeps the events of the chosen country; the choice is stored, and no choice keeps every event.
 */
class EventListFilter {

    var country: String?
        get() = Preferences.countryFilter
        set(value) {
            Preferences.countryFilter = value
        }

    fun apply(events: List<EventWithTeam>): List<EventWithTeam> {
        val chosen = country ?: return events
        return events.filter { chosen in it.event.countries }
    }
}
