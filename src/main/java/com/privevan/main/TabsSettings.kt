package com.privevan.main

/**
 * Describes which tabs should be shown
 */
data class TabsSettings(val showGameIntroTab : Boolean,
                        val showGameMapTab : Boolean,
                        val showResultsTab : Boolean,
                        val showTeamTab : Boolean)
