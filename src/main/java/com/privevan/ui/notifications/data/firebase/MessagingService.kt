/*
 * Handles Firebase Cloud Messaging callbacks: refreshed tokens go to the user repository, and each
 * incoming message with a notification payload is posted as a system notification. The message's
 * "data" entry, a JSON string, goes through createTargetIntent, which parses it and picks a screen
 * by comparing its event id and section with the event stored in Preferences.
 * redirectSplashTargetIntent then replaces any target flagged with EXTRA_UNSET_EVENT_ID by the
 * splash screen. displayNotification wraps the result in a pending intent on the message's
 * channel.
 */
package com.privevan.ui.notifications.data.firebase

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.os.Build

import androidx.core.app.NotificationCompat

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.privevan.App
import com.privevan.R
import com.privevan.main.MainActivity
import com.privevan.preferences.Preferences
import com.privevan.ui.events.eventlist.EventsActivity
import com.privevan.ui.events.notifications.GlobalNotificationsActivity
import com.privevan.ui.splash.SplashActivity

class MessagingService : FirebaseMessagingService() {
    /**
     * Each refreshed token is passed straight to the user repository.
     */
    override fun onNewToken(newToken: String) {
        App.component().userRepository().setFirebaseToken(newToken)
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // Messages without a notification payload produce nothing. A missing "data" entry becomes
        // an empty string, which routes to the splash screen, and a missing channel id falls back
        // to "default".
        remoteMessage.notification?.also { notification ->
            displayNotification(
                applicationContext,
                notification.title,
                notification.body,
                redirectSplashTargetIntent(
                    applicationContext,
                    remoteMessage.data["data"] ?: ""
                ),
                notification.channelId ?: "default"
            )
        }
    }

    companion object {
        const val EXTRA_UNSET_EVENT_ID = "EXTRA_UNSET_EVENT_ID"

        @JvmStatic
        fun parseNotificationData(jsonString: String): NotificationData? =
            try {
                // The JSON is read as a wrapper and only its ad field is returned; JSON that
                // raises JsonSyntaxException yields null, so callers fall back to the splash
                // screen.
                Gson().fromJson(jsonString, NotificationDataWrap::class.java)?.ad
            } catch (e: JsonSyntaxException) {
                null
            }

        @JvmStatic
        fun createTargetIntent(context: Context, notificationDataJsonString: String): Intent {
            if (notificationDataJsonString.isEmpty()) {
                return SplashActivity.getIntent(context)
            }
            val data = parseNotificationData(notificationDataJsonString)
                ?: return SplashActivity.getIntent(context)
            val sectionData = data.sectionData
            // Lazy, so the MainActivity intent is built only on the two branches that return it.
            val lazyIntent = lazy { Intent(context, MainActivity::class.java) }
            return data.eventId.run {
                val preferencesEventId = Preferences.eventId
                // Branches are tried in order, so a home or event section wins over any event id.
                // Examples: id 0 with no stored event opens GlobalNotificationsActivity; id 12
                // with stored 7 opens events for 12, flagged to unset; id 12 with stored 12 and no
                // section opens MainActivity.
                when {
                    // equals on the nullable name is false when sectionData or its name is null.
                    sectionData?.sectionName.equals("home") ->
                        EventsActivity.getIntent(context).also { it.putExtra(EXTRA_UNSET_EVENT_ID, true) }
                    // Reaching this branch means sectionData matched "event", so the non-null
                    // assertion below cannot fail.
                    sectionData?.sectionName.equals("event") ->
                        EventsActivity.getIntent(context, sectionData!!.entityId).also {
                            it.putExtra(EXTRA_UNSET_EVENT_ID, true)
                        }
                    this == 0 && preferencesEventId == null -> {
                        Intent(context, GlobalNotificationsActivity::class.java)
                    }
                    this == 0 -> lazyIntent.value
                    preferencesEventId == null -> {
                        EventsActivity.getIntent(context, this)
                    }
                    this != preferencesEventId -> {
                        EventsActivity.getIntent(context, this)
                            .run {
                                putExtra(EXTRA_UNSET_EVENT_ID, true)
                                this
                            }
                    }
                    else -> {
                        // The notification targets the stored event; a section name opens that
                        // section in MainActivity, otherwise the plain main screen opens.
                        if (sectionData?.sectionName == null) {
                            lazyIntent.value
                        } else {
                            MainActivity.createIntent(context, sectionData)
                        }
                    }
                }
            }
        }

        // Targets that need the selected event cleared are routed through the splash screen.
        fun redirectSplashTargetIntent(
            context: Context,
            notificationDataJsonString: String
        ): Intent {
            val targetIntent = createTargetIntent(context, notificationDataJsonString)
            val splashTargetIntent =
                if (targetIntent.getBooleanExtra(EXTRA_UNSET_EVENT_ID, false)) {
                    SplashActivity.getIntent(context)
                        .putExtra(
                            "EXTRA_NAVIGATION_CRAFTED_DATA",
                            notificationDataJsonString
                        )
                } else targetIntent
            return splashTargetIntent
        }

        @JvmStatic
        fun displayNotification(
            applicationContext: Context,
            title: String?,
            body: String?,
            targetIntent: Intent?,
            channelId: String = "default"
        ) {
            // Each notification gets its own id, so a new one neither replaces the one before nor
            // takes over its pending intent.
            val notificationId = (System.currentTimeMillis() % Int.MAX_VALUE).toInt()
            val manager = applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // Channels exist only from Android O; a missing one is created with its id as its
            // visible name and default importance.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && manager.getNotificationChannel(channelId) == null) {
                manager.createNotificationChannel(
                    NotificationChannel(channelId, channelId, NotificationManager.IMPORTANCE_DEFAULT)
                )
            }
            // Auto-cancel dismisses the notification on tap, and FLAG_ONE_SHOT lets its pending
            // intent fire only once.
            NotificationCompat.Builder(applicationContext, channelId)
                .setSmallIcon(R.drawable.ic_statusbar_notification)
                .setContentTitle(title)
                .setContentText(body)
                .setAutoCancel(true)
                .setBadgeIconType(NotificationCompat.BADGE_ICON_NONE)
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                .also { builder ->
                    builder.setContentIntent(
                        PendingIntent.getActivity(
                            applicationContext,
                            notificationId,
                            targetIntent,
                            PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
                        )
                    )
                }
                .run { manager.notify(notificationId, build()) }
        }
    }
}
