package com.privevan.ui.tasks.treasure.treasureHunt

import java.io.Serializable

/**
 * What the AR hunt looks for: a treasure, a detective clue or a gold digger task, by id.
 */
data class ArObjectData(val type: Int, val id: Int) : Serializable {

    companion object {
        const val TYPE_TREASURE = 1
        const val TYPE_CLUE = 2
        const val TYPE_GOLD_DIGGER = 3
    }
}
