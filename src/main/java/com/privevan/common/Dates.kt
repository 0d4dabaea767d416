package com.privevan.common

import android.content.Context
import android.content.res.Resources
import android.text.format.DateUtils
import com.privevan.R
import com.privevan.common.utils.CorrectTime
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.math.roundToInt

/**
 * Times are epoch seconds, days are local calendar days.
 */
object Dates {

    private const val DAY_SECONDS = 24 * 60 * 60

    /**
     * Whole minutes, e.g. 5400 s gives "90 min".
     */
    fun formatDuration(resources: Resources, seconds: Long): String =
        resources.getString(R.string.dates_minutes, TimeUnit.SECONDS.toMinutes(seconds))

    /**
     * Hours, minutes and seconds, leaving out the zero parts, e.g. 5430 s gives "1 h 30 s".
     */
    fun formatFullDuration(resources: Resources, seconds: Long): String {
        val hours = seconds / 3600
        val minutes = seconds % 3600 / 60
        val secs = seconds % 60
        val parts = mutableListOf<String>()
        if (hours > 0) parts.add(resources.getString(R.string.dates_hours, hours))
        if (minutes > 0) parts.add(resources.getString(R.string.dates_minutes, minutes))
        if (secs > 0 || parts.isEmpty()) parts.add(resources.getString(R.string.dates_seconds, secs))
        return parts.joinToString(" ")
    }

    fun formatDateTime(resources: Resources, timestamp: Int, pattern: String): String =
        SimpleDateFormat(pattern, resources.configuration.locales[0]).format(Date(timestamp * 1000L))

    /**
     * The event's start and end dates and times as one range, in the device's date format.
     */
    fun eventDateTimeString(context: Context, startTime: Int, endTime: Int): String =
        DateUtils.formatDateRange(
            context,
            startTime * 1000L,
            endTime * 1000L,
            DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_TIME
        )

    /**
     * Seconds since the time; negative while it is still to come.
     */
    fun secondsAgo(timestamp: Int): Int = CorrectTime.currentSecs() - timestamp

    /**
     * Calendar days from today to the day of the time: 1 for any time tomorrow, 0 today, negative
     * for past days.
     */
    fun daysLeftUntil(timestamp: Int): Int =
        ((dayStartTimestamp(timestamp) - dayStartTimestamp(CorrectTime.currentSecs())).toDouble() / DAY_SECONDS)
            .roundToInt()

    fun isToday(timestamp: Int): Boolean = isOnSameDay(timestamp, CorrectTime.currentSecs())

    fun isYesterday(timestamp: Int): Boolean = daysLeftUntil(timestamp) == -1

    fun isOnSameDay(first: Int, second: Int): Boolean = dayStartTimestamp(first) == dayStartTimestamp(second)

    /**
     * The local midnight that starts the time's day.
     */
    fun dayStartTimestamp(timestamp: Int): Int = Calendar.getInstance().run {
        timeInMillis = timestamp * 1000L
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
        (timeInMillis / 1000L).toInt()
    }
}
