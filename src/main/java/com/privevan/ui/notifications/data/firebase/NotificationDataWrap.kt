package com.privevan.ui.notifications.data.firebase

/**
 * The JSON a push message carries in data["data"]: {"ad": {...}}.
 */
data class NotificationDataWrap(val ad: NotificationData?)
