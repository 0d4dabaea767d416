/*
 * Rows of the brain teaser list: one top text row, then one per question.
 */
package com.privevan.ui.tasks.expert.questionlist

import com.privevan.ui.tasks.expert.Expert

sealed class Item {
    object TopTextItem : Item()
    data class ExpertItem(val task: Expert) : Item()
}
