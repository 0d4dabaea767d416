package com.privevan.main

import com.privevan.ui.events.data.EventState
import com.privevan.ui.events.data.EventWithTeam

private class MainViewModelLoadEventCopy(private val showResults: Boolean, private val endTime: Int, private val eventState: EventState) : (EventWithTeam) -> EventWithTeam
{
    override fun invoke(event: EventWithTeam) : EventWithTeam
    {
        // Requires event.team to be non-null, or the !! throws; only these three fields change.
        val eventWithTeam = event.copy(
            event = event.event.copy(isGameDescriptionShow = showResults),
            team = event.team!!.copy(gameEndTime = endTime, eventState = eventState))
        return eventWithTeam
    }

}
