package com.privevan.ui.events.data

import com.privevan.api.events.struct.Settings
import com.privevan.api.events.struct.Sponsors
import com.privevan.ui.events.payment.domain.Ticket
import com.privevan.ui.tasks.groupie.data.Image

/**
 * As a data class, equality covers every field, so two copies with the same id differ once
 * isFavourite or hasBeenRated changes.
 */
data class Event(
    val id: Int,
    val countries: List<String>,
    val languages: List<String>,
    val title: String,
    val description: String,
    val startTime: Int,
    val endTime: Int,
    val finishTime: Int,
    val image: Image?,
    val gallery: List<Image>,
    val minPlayers: Int,
    val maxPlayers: Int,
    val introData: IntroData,
    val region: Region,
    val seoTitle: String,
    val settings: Settings,
    val ticket: Ticket,
    val showResults: Boolean,
    val recommendingTeams: List<TeamInfoLight>,
    val type: EVENT_TYPE,
    val isFavourite: Boolean,
    val hasBeenRated: Boolean,
    val sponsors: Sponsors,
)
