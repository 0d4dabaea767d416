/*
 * A started, unbound service that keeps the team's location work running in the foreground.
 * onCreate injects the check-in manager and uploader from the game component, shows an ongoing
 * notification, then starts location checks at LOW frequency and the periodic upload. onDestroy
 * stops both. START_STICKY asks the system to recreate the service after it is killed.
 */
package com.privevan.location.tracking

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat
import com.privevan.App
import com.privevan.R
import com.privevan.location.tracking.di.DaggerTrackingComponent
import com.privevan.main.MainActivity
import javax.inject.Inject

/**
 * Runs while this device tracks the team: records the fixes, checks the team in to nearby pins
 * and clues (CheckInManager) and sends the fixes to the server (LocationUploader). Started and
 * stopped through ServiceManager.takeActionService.
 */
class TrackingForegroundService : Service() {
    @Inject lateinit var checkInManager: CheckInManager
    @Inject lateinit var locationUploader: LocationUploader

    override fun onCreate() {
        super.onCreate()
        // Injection must come first, because the lateinit fields are read a few lines below and
        // would throw before it.
        DaggerTrackingComponent.builder()
            .gameComponent(App.gameComponent())
            .build()
            .inject(this)
        // startForeground is called in onCreate, so the service enters the foreground as soon as
        // it is created.
        startForeground(NOTIFICATION_ID, createNotification())
        checkInManager.resubscribeToLocations(Frequency.LOW)
        locationUploader.start()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int) = START_STICKY

    override fun onDestroy() {
        checkInManager.onDestroy()
        locationUploader.stop()
        super.onDestroy()
    }

    override fun onBind(intent: Intent?): IBinder? = null

    private fun createNotification(): Notification {
        val manager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Notification channels exist only from API 26. Creating the channel again with the same
        // id is allowed on every start.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(NotificationChannel(CHANNEL_ID, getString(R.string.tracking_channel_name),
                NotificationManager.IMPORTANCE_LOW))
        }
        // FLAG_IMMUTABLE satisfies the mutability flag that newer Android versions require.
        // Tapping the notification opens MainActivity.
        val openGame = PendingIntent.getActivity(this, 0, MainActivity.createIntent(this), PendingIntent.FLAG_IMMUTABLE)
        return NotificationCompat.Builder(this, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_map_tracker)
            .setContentTitle(getString(R.string.tracking_notification_title))
            .setContentText(getString(R.string.tracking_notification_text))
            .setContentIntent(openGame)
            .setOngoing(true)
            .build()
    }

    companion object {
        private const val CHANNEL_ID = "tracking"
        /**
         * A fixed id means each start of the service shows the same notification.
         */
        private const val NOTIFICATION_ID = 4100
    }
}
