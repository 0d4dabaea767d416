package com.privevan.ui.notifications.data

import com.privevan.ui.notifications.data.api.NotificationApiDataSource
import com.privevan.ui.notifications.data.db.NotificationsDbDataSource

/**
 * Notifications of all events, shown from the events list.
 */
class GlobalNotificationRepository(
    api: NotificationApiDataSource,
    db: NotificationsDbDataSource
) : BaseNotificationRepository(api, db, global = true)
