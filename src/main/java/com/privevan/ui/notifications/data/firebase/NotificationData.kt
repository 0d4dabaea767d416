/*
 * Gson model of a push payload; the JSON key openSection fills sectionData.
 */
package com.privevan.ui.notifications.data.firebase

import com.google.gson.annotations.SerializedName

data class NotificationData(
    val eventId: Int,
    val batch: Int,
    @SerializedName("openSection")
    val sectionData: SectionData?
)
