package com.privevan.ui.notifications.data.firebase

/**
 * The part of the game a push message opens: a section name ("chat", "speeding", ...), with the
 * id or name of what it shows there.
 */
data class SectionData(
    val sectionName: String?,
    val entityId: Int?,
    val entityName: String?
)
