package com.privevan

import android.app.Service
import android.content.Context
import android.content.Intent

import androidx.core.content.ContextCompat

object ServiceManager {
    /**
     * Starts the service as a foreground service, or stops it. Stopping a service that isn't
     * running does nothing.
     */
    fun takeActionService(context: Context, start: Boolean, serviceClass: Class<out Service>) {
        val intent = Intent(context, serviceClass)
        if (start) {
            ContextCompat.startForegroundService(context, intent)
        } else {
            context.stopService(intent)
        }
    }
}
