/*
 * Holds one notification entry, picks a drawable for its numeric type and builds its display text
 * with the middle part in bold.
 */
package com.privevan.ui.notifications.data

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan

import androidx.annotation.DrawableRes

import com.privevan.R

data class Notification(
    val id: Int,
    val timestamp: Int,
    val type: Int,
    val typeId: Int,
    val section: kotlin.String?,
    val isNew: Boolean,
    val prefix: kotlin.String,
    val text: kotlin.String,
    val suffix: kotlin.String,
    val url: kotlin.String?,
    val icon: kotlin.String?
) {
    /**
     * Types 3 and 6 share one icon, and any type not listed, including negatives, gets the
     * information icon.
     */
    @DrawableRes
    fun iconRes() = when (type) {
        5 -> R.drawable.ic_notification_brainteaser
        7 -> R.drawable.ic_notification_speeding
        2 -> R.drawable.ic_exclamation_mark_light_grey
        6,
        3 -> R.drawable.ic_notification_important
        4 -> R.drawable.ic_notification_groupie
        else -> R.drawable.ic_notification_information
    }

    fun fullText() = SpannableStringBuilder(prefix).apply {
        // Example: prefix "Ana" (length 3) plus " liked " gives length 10, so characters 3 to 10,
        // spaces included, turn bold; SPAN_EXCLUSIVE_EXCLUSIVE keeps the suffix appended
        // afterwards plain.
        val wordLength = length
        append(" $text ")
        setSpan(StyleSpan(Typeface.BOLD), wordLength, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        append(suffix)
    }
}
