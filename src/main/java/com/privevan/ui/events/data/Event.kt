/*
 * Converts the API event struct into the UI Event model. The event type comes from the settings
 * game-mode flags, and country and language codes are normalised. Nested images, the ticket and
 * the recommending teams are converted as well, and each team is tagged with the event's id
 * through toLight.
 */
package com.privevan.ui.events.data

import com.privevan.api.events.struct.Settings
import com.privevan.api.events.struct.Sponsors
import com.privevan.ui.events.payment.domain.Ticket
import com.privevan.ui.events.payment.domain.toTicket
import com.privevan.ui.tasks.groupie.data.Image
import com.privevan.ui.tasks.groupie.data.toImage
import com.privevan.user.data.toUser
import java.util.Locale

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

/**
 * Exact, case-sensitive comparison, so a transportType of "Virtual" gives false.
 */
fun Settings.isVirtual() = transportType == "virtual"


fun com.privevan.api.events.struct.Event.toEvent(): Event {
    // Event type is derived from which game modes are enabled in the settings
    val eventType = when {
        // Race wins first, whatever other modes are enabled.
        settings.isRace -> EVENT_TYPE.RACE
        // Matches only when hot/cold is the sole enabled mode, e.g. hasHotCold true and the other
        // eight false.
        !settings.hasPacman &&
        settings.hasHotCold &&
        !settings.hasCoder &&
        !settings.hasBrainTeaser &&
        !settings.hasCrazyWolves &&
        !settings.hasDetective &&
        !settings.hasPhotoMatching &&
        !settings.hasQuestions &&
        !settings.hasTreasure -> EVENT_TYPE.GSPOT_UNLIMITED

        // Mirror of the previous case with pacman as the sole enabled mode.
        settings.hasPacman &&
        !settings.hasHotCold &&
        !settings.hasCoder &&
        !settings.hasBrainTeaser &&
        !settings.hasCrazyWolves &&
        !settings.hasDetective &&
        !settings.hasPhotoMatching &&
        !settings.hasQuestions &&
        !settings.hasTreasure -> EVENT_TYPE.SPRINTER_UNLIMITED

        else -> EVENT_TYPE.EXPLORE_LIMITED
    }

    // Locale.ENGLISH keeps the case mapping independent of the device locale, so a Turkish locale
    // cannot turn "in" into a dotted "İN". Countries end up upper-case and languages lower-case.
    return Event(
        id,
        countries.map { it.uppercase(Locale.ENGLISH) },
        languages.map { it.lowercase(Locale.ENGLISH) },
        title,
        description,
        startTime,
        endTime,
        finishTime,
        image?.toImage(),
        gallery.map { it.toImage() },
        minPlayers,
        maxPlayers,
        IntroData(settings.visualizationType, animation, startImage, startVideo),
        Region(region, regionImage?.toImage(), regionCenter = settings.regionCenter),
        seoTitle,
        settings,
        ticket.toTicket(settings.onlyWithCode, settings.ticketPerPerson),
        showResults,
        recommendedBy.map { it.toLight(id) },
        type = eventType,
        isFavourite = isFavorite,
        hasBeenRated = hasRated,
        sponsors = sponsors
    )
}

/**
 * The team struct carries no event id, so the caller passes it in. The captain, every member and
 * the image are converted to their UI forms.
 */
fun com.privevan.api.teams.struct.Team.toLight(eventId: Int): TeamInfoLight {
    return TeamInfoLight(
        id,
        eventId,
        title,
        captain.toUser(),
        users.map { it.toUser() },
        image.toImage()
    )
}
