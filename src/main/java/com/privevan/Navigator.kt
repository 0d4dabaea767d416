/*
 * Handles leaving the app's live state, routing clicks on in-app notifications, and restarting the
 * app process. closeConnections stops the tracking foreground service through ServiceManager and
 * disconnects the game component's web socket client. onNotificationClicked logs the click, then
 * opens the notification's URL, or else picks a screen from its numeric type and the stored
 * Preferences.eventId. triggerRebirth relaunches the app's launcher activity in a fresh task and
 * ends the current process.
 */
package com.privevan

import android.content.Context
import android.content.Intent

import androidx.fragment.app.FragmentActivity

import com.privevan.common.extensions.openDefault
import com.privevan.location.tracking.TrackingForegroundService
import com.privevan.preferences.Preferences
import com.privevan.ui.GameComponent
import com.privevan.ui.events.eventdetails.EventDetailsActivity
import com.privevan.ui.events.eventlist.EventsActivity
import com.privevan.ui.notifications.data.Notification
import com.privevan.ui.speeding.SpeedingActivity
import com.privevan.ui.tasks.expert.ExpertListActivity
import com.privevan.ui.tasks.groupie.GroupiesActivity

class Navigator {
    /**
     * Passes false to ServiceManager.takeActionService for TrackingForegroundService before the
     * socket disconnect, so the service step runs first even if the disconnect throws.
     */
    fun closeConnections(context: Context, gameComponent: GameComponent) {
        ServiceManager.takeActionService(
            context,
            false,
            TrackingForegroundService::class.java
        )
        gameComponent.webSocketClient().disconnect()
    }

    fun onNotificationClicked(activity: FragmentActivity, notification: Notification) {
        // Logging comes before routing, so a click is recorded even when its type matches no
        // branch and nothing opens.
        App.component().stats().logUiNotificationClicked(notification)
        // A URL wins over the type: a notification carrying both opens the URL and its type is
        // ignored.
        if (notification.url != null) {
            activity.openDefault(notification.url)
        } else {
            when (notification.type) {
                // The game's own event: its details.
                3 -> Preferences.eventId?.let { EventDetailsActivity.start(activity, it) }
                // With no stored event id this opens the events list; with one it opens the game
                // selection menu instead.
                9 -> {
                    if (Preferences.eventId == null) {
                        EventsActivity.open(activity)
                    } else {
                        App.openGameSelectionMenu()
                    }
                }
                4 -> GroupiesActivity.open(activity)
                5 -> ExpertListActivity.open(activity)
                // Both branches open EventsActivity with typeId; when an event id is stored, it is
                // first cleared through unsetEventIdAndCleanDb.
                8 -> {
                    if (Preferences.eventId == null) {
                        EventsActivity.open(activity, notification.typeId)
                    } else {
                        App.unsetEventIdAndCleanDb()
                        EventsActivity.open(activity, notification.typeId)
                    }
                }
                7 -> SpeedingActivity.open(activity, notification.typeId)
                else -> Unit
            }
        }
    }

    companion object {
        /**
         * Builds a restart-task intent from the package's launch intent, marks it with
         * EXTRA_LOW_MEMORY, starts it and then exits the process.
         */
        fun triggerRebirth(context: Context) {
            val packageManager = context.packageManager
            val intent = packageManager.getLaunchIntentForPackage(context.packageName)
            // Throws NullPointerException if the package has no launch intent.
            val componentName = intent!!.component
            val mainIntent = Intent.makeRestartActivityTask(componentName)
            mainIntent.putExtra("EXTRA_LOW_MEMORY", true)
            context.startActivity(mainIntent)
            // Exit comes after startActivity so the new task is requested before this process
            // stops.
            Runtime.getRuntime().exit(0)
        }
    }
}
