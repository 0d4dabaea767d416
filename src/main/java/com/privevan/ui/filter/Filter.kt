package com.privevan.ui.filter

import androidx.annotation.StringRes
import com.privevan.R

/**
 * The task groups the player can show or hide on the map.
 */
enum class Filter(@StringRes val title: Int) {
    PHOTO_HARD(R.string.filter_photo_hard),
    PHOTO_MEDIUM(R.string.filter_photo_medium),
    PHOTO_EASY(R.string.filter_photo_easy),
    QUESTION_HARD(R.string.filter_question_hard),
    QUESTION_MEDIUM(R.string.filter_question_medium),
    QUESTION_EASY(R.string.filter_question_easy),
    SPRINTER(R.string.filter_sprinter),
    CODER(R.string.filter_coder),
    TREASURE(R.string.filter_treasure),
    CIRCLE_K(R.string.filter_circle_k);

    companion object {
        /** Everything is shown until the player changes it. */
        val default: Set<Filter> = values().toSet()
    }
}
