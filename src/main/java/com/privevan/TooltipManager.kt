package com.privevan

import com.privevan.api.events.struct.Tooltip
import com.privevan.preferences.Preferences

/**
 * The game's tooltips by key. A tooltip the player has seen (on this device) is not given again.
 */
class TooltipManager(private val tooltips: Map<String, Tooltip>) {

    fun getTooltip(key: String): Tooltip? = tooltips[key]?.takeUnless { key in Preferences.getTooltips() }

    fun markAsSeen(key: String) = Preferences.addTooltip(key)
}
