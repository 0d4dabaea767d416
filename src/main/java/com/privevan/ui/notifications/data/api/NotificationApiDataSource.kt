package com.privevan.ui.notifications.data.api

import com.privevan.api.notifications.Get
import com.privevan.ui.notifications.data.Notification

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers

class NotificationApiDataSource {

    /**
     * The newest notifications, of all events (global) or of the active one. Unless preserveNew,
     * the server marks them seen on its side; isNew still tells which were new before this call.
     */
    fun getNotifications(global: Boolean, preserveNew: Boolean): Single<List<Notification>> = Get()
        .apply {
            this.global = global
            this.preserveNew = preserveNew
        }
        .toSingle()
        .map { response -> response.notifications.map { it.toNotification() } }
        .observeOn(AndroidSchedulers.mainThread())

    private fun com.privevan.api.notifications.struct.Notification.toNotification() = Notification(
        id = id,
        timestamp = ts,
        type = type,
        typeId = typeId,
        section = section,
        isNew = isNew == true,
        prefix = prefix ?: "",
        text = text ?: "",
        suffix = suffix ?: "",
        url = url?.takeIf { it.isNotEmpty() },
        icon = icon
    )
}
