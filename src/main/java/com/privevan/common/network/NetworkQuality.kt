/*
 * Reads connection details from the platform services. TelephonyManager gives the signal, the
 * cellular generation and the carrier, and ConnectivityManager gives the Wi-Fi check. Every call
 * queries the system service again; no state is kept. getNetworkClass relies on isWifiConnected,
 * and isConnected defers to the Context.isNetworkAvailable extension.
 */
package com.privevan.common.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.telephony.TelephonyManager

/**
 * The kind and strength of the device's connection, for feedback and upload decisions. Reading
 * the cell network may need READ_PHONE_STATE and throws SecurityException without it.
 */
object NetworkQuality {

    /**
     * The signal level (0 none to 4 great) and the signal in dBm, (0, 0) when unknown.
     */
    fun getSignalStrength(context: Context): Pair<Int, Int> {
        // signalStrength is null when the system has no reading, which yields (0, 0).
        val strength = telephony(context).signalStrength ?: return 0 to 0
        // An empty cellSignalStrengths list falls back to 0 dBm, so a zero dBm means unknown
        // rather than a real signal.
        return strength.level to (strength.cellSignalStrengths.firstOrNull()?.dbm ?: 0)
    }

    /**
     * Example: level 3 with -95 dBm gives "level 3, -95 dBm".
     */
    fun getSignalStrengthText(context: Context): String =
        getSignalStrength(context).let { (level, dbm) -> "level $level, $dbm dBm" }

    /**
     * "WIFI", "2G", "3G", "4G", "5G" or "UNKNOWN".
     */
    @Suppress("DEPRECATION")
    fun getNetworkClass(context: Context): String {
        // Wi-Fi is checked first, so a device on Wi-Fi reports "WIFI" whatever its cellular data
        // type.
        if (isWifiConnected(context)) return "WIFI"
        return when (telephony(context).dataNetworkType) {
            TelephonyManager.NETWORK_TYPE_GPRS, TelephonyManager.NETWORK_TYPE_EDGE, TelephonyManager.NETWORK_TYPE_CDMA,
            TelephonyManager.NETWORK_TYPE_1xRTT, TelephonyManager.NETWORK_TYPE_IDEN, TelephonyManager.NETWORK_TYPE_GSM -> "2G"
            TelephonyManager.NETWORK_TYPE_UMTS, TelephonyManager.NETWORK_TYPE_EVDO_0, TelephonyManager.NETWORK_TYPE_EVDO_A,
            TelephonyManager.NETWORK_TYPE_HSDPA, TelephonyManager.NETWORK_TYPE_HSUPA, TelephonyManager.NETWORK_TYPE_HSPA,
            TelephonyManager.NETWORK_TYPE_EVDO_B, TelephonyManager.NETWORK_TYPE_EHRPD, TelephonyManager.NETWORK_TYPE_HSPAP,
            TelephonyManager.NETWORK_TYPE_TD_SCDMA -> "3G"
            // IWLAN, cellular data carried over Wi-Fi, is counted as 4G here.
            TelephonyManager.NETWORK_TYPE_LTE, TelephonyManager.NETWORK_TYPE_IWLAN -> "4G"
            TelephonyManager.NETWORK_TYPE_NR -> "5G"
            else -> "UNKNOWN"
        }
    }

    /**
     * Uses the deprecated activeNetworkInfo check, unlike isWifiConnected, which uses
     * NetworkCapabilities.
     */
    fun isConnected(context: Context): Boolean = context.isNetworkAvailable

    fun isWifiConnected(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // With no active network, activeNetwork is null and no capabilities are returned, so the
        // result is false.
        return manager.getNetworkCapabilities(manager.activeNetwork)
            ?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true
    }

    /**
     * Returns the operator name TelephonyManager reports for the current network.
     */
    fun getCarrierName(context: Context): String = telephony(context).networkOperatorName

    private fun telephony(context: Context) =
        context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
}
