package com.privevan.ui.results.tabs.teamresult.list

sealed class Item {
    /** A task type's score; the route row has no points (Int.MIN_VALUE). */
    data class ScoreItem(val type: String, val points: Int, val isClickable: Boolean) : Item()
}
