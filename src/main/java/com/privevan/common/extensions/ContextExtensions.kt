/*
 * Extension helpers that start other apps through ACTION_VIEW intents: video, map, street view,
 * browser, YouTube and Play Store links, plus an email share chooser and toasts. Street view,
 * YouTube and Play Store first try an app-specific URI scheme. When no activity handles it,
 * ActivityNotFoundException is caught and a web URL is opened instead. The other helpers do not
 * catch that exception, so it reaches the caller. openDebugEmail gathers device, network, socket,
 * tracking and user state from the app components into one text body and hands it to openEmail.
 */
package com.privevan.common.extensions

import android.Manifest
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.widget.Toast
import androidx.core.app.ShareCompat
import com.privevan.App
import com.privevan.R
import com.privevan.common.network.NetworkQuality
import com.privevan.map.data.TaskPin
import com.privevan.permissions.PermissionHandler
import com.privevan.preferences.Preferences
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

fun Context.startActivityAsTop(klass: Class<*>) {
    startActivityAsTop(Intent(this, klass))
}

/**
 * CLEAR_TASK removes the existing task so the target becomes its only activity; it takes effect
 * only together with NEW_TASK, which also allows starting from a non-Activity context.
 */
fun Context.startActivityAsTop(intent: Intent) {
    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
    startActivity(intent)
}

fun Context.openVideo(url: String) {
    val uri = Uri.parse(url)
    val intent = Intent(Intent.ACTION_VIEW, uri)
    // Replaces the data set by the constructor with the same uri plus a video MIME type, so only
    // video-capable handlers match.
    intent.setDataAndType(uri, "video/*")
    startActivity(intent)
}

/**
 * The q parameter repeats the point so map apps drop a marker there; 48.85 and 2.35 give
 * "geo:48.85,2.35?q=48.85,2.35".
 */
fun Context.navigateTo(latitude: Float, longitude: Float) {
    startActivity(
        Intent(
            Intent.ACTION_VIEW,
            Uri.parse("geo:$latitude,$longitude?q=$latitude,$longitude")
        )
    )
}

fun Context.navigateTo(pin: TaskPin) {
    startActivity(
        Intent(
            Intent.ACTION_VIEW,
            Uri.parse("geo:${pin.latitude},${pin.longitude}?q=${pin.latitude},${pin.longitude}")
        )
    )
}

fun Context.openStreetView(latitude: Double, longitude: Double) {
    try {
        startActivity(
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse("google.streetview:cbll=$latitude,$longitude")
            )
        )
    } catch (anfe: ActivityNotFoundException) {
        // The fallback shows a toast and then opens the web panorama URL; this second
        // startActivity is not wrapped in try.
        toast(R.string.google_maps_not_installed_alert_title, Toast.LENGTH_LONG)
        startActivity(
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://google.com/maps/@?api=1&map_action=pano" +
                        "&viewpoint=$latitude,$longitude")
            )
        )
    }
}

fun Context.openDefault(url: String) {
    startActivity(
        Intent(Intent.ACTION_VIEW).apply {
            data = Uri.parse(url)
        }
    )
}

fun Context.openBrowser(url: String) {
    val uri = Uri.parse(url)
    openBrowser(uri)
}

/**
 * Starts the first resolved activity that belongs to another package, so this app never opens its
 * own link; if every match is this app, or none exist, nothing starts.
 */
fun Context.openBrowser(uri: Uri) {
    val intent = Intent(Intent.ACTION_VIEW, uri)
    val plist = packageManager.queryIntentActivities(intent, 0)
    for (info in plist) {
        if (info != null && info.activityInfo.packageName != applicationInfo.packageName) {
            intent.component =
                ComponentName(info.activityInfo.packageName, info.activityInfo.name)
            startActivity(intent)
            break
        }
    }
}

fun Context.openYoutube(videoId: String) {
    try {
        startActivity(
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse("vnd.youtube:$videoId")
            )
        )
    } catch (e: ActivityNotFoundException) {
        startActivity(
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://youtube.com/watch?v=$videoId")
            )
        )
    }
}

fun openEmail(activity: Activity, email: String, subject: String? = null, messageBody: String? = null) {
    // The message/rfc822 type narrows the chooser to apps that handle email.
    ShareCompat.IntentBuilder.from(activity)
        .setType("message/rfc822")
        .addEmailTo(email)
        .setSubject(subject)
        .setText(messageBody)
        .setChooserTitle("Send us an email with debug info")
        .startChooser()
}

fun openDebugEmail(activity: Activity) {
    val device = "${Build.MANUFACTURER},${Build.BRAND},${Build.MODEL},Android ${Build.VERSION.RELEASE}"
    val time = SimpleDateFormat("HH:mm:ss", Locale.getDefault()).format(Date())
    val networkStatus = App.component().networkStatus()
    val webSocketClient = App.gameComponent().webSocketClient()
    val connect = "isOnline:${networkStatus.isOnlineNow()} WS_isConnected:${webSocketClient.isConnected}"
    val gspotRepository = App.gameComponent().gspotRepository()
    val locationRepository = App.gameComponent().locationRepository()
    val trackingInfo = locationRepository.trackingInfoNow
    val telephone =
        "carrier:${NetworkQuality.getCarrierName(activity)} " +
        "Network:${NetworkQuality.getNetworkClass(activity)} " +
        "isWifiConnected:${NetworkQuality.isWifiConnected(activity)}"
    val signal = if (PermissionHandler.isGrantedSimple(activity, Manifest.permission.ACCESS_FINE_LOCATION)) {
        "SignalStrength:${NetworkQuality.getSignalStrengthText(activity)}"
    } else "SignalStrength:NO_PERMISSION"
    // trimMargin drops the blank first line created by the leading newline and the whitespace-only
    // last line; the other lines have no margin prefix and stay as written, so the body starts
    // with the UserID line.
    val messageBody = ("\nUserID____\t${Preferences.userId}" +
        "\nTime____\t$time" +
        "\nDevice____\t$device" +
        "\nConnect____\t$connect " +
        "\nGspot____\t${gspotRepository.getDebugData()}" +
        "\nTeleph____\t$telephone $signal" +
        "\nTracker____\tisTracking:${trackingInfo?.isTracking} UserID:${if (trackingInfo != null && trackingInfo.user != null) trackingInfo.user!!.id else null}" +
        "\n        ").trimMargin()
    openEmail(
        activity,
        activity.getString(R.string.email_support),
        "DEBUG INFO: socket",
        messageBody
    )
}

/**
 * Defaults to this app's own package; the market scheme is tried first, and the https store page
 * is used when no store app handles it.
 */
fun Context.openPlayStore(packageName: String = this.packageName) {
    try {
        startActivity(
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse("market://details?id=$packageName")
            )
        )
    } catch (e: ActivityNotFoundException) {
        startActivity(
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
            )
        )
    }
}

/**
 * The duration defaults to short; both overloads build and show the toast at once.
 */
fun Context.toast(stringRes: Int, duration: Int = Toast.LENGTH_SHORT) {
    Toast.makeText(this, stringRes, duration).show()
}

fun Context.toast(text: String, duration: Int = Toast.LENGTH_SHORT) {
    Toast.makeText(this, text, duration).show()
}
