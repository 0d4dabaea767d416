package com.privevan.common.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

/**
 * True when the device has a connected network.
 */
@Suppress("DEPRECATION")
val Context.isNetworkAvailable: Boolean
    get() = (getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
        .activeNetworkInfo?.isConnected == true

/**
 * Whether the device is online, kept from the system's network callbacks and read again each time
 * the app comes to the foreground.
 */
class NetworkStatus(lifecycle: Lifecycle, private val context: Context) {

    private val onlineSubject = BehaviorSubject.createDefault(context.isNetworkAvailable)

    init {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        connectivityManager.registerDefaultNetworkCallback(object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) = synchronized(onlineSubject) { onlineSubject.onNext(true) }
            override fun onLost(network: Network) = synchronized(onlineSubject) { onlineSubject.onNext(context.isNetworkAvailable) }
        })
        lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_START) synchronized(onlineSubject) { onlineSubject.onNext(context.isNetworkAvailable) }
        })
    }

    /**
     * The current value at once, then each change.
     */
    fun isOnline(): Observable<Boolean> = onlineSubject.distinctUntilChanged()

    fun isOnlineNow(): Boolean = context.isNetworkAvailable

    /**
     * Emits each time the device comes online (at once if it already is).
     */
    fun becameOnline(): Observable<Boolean> = isOnline().filter { it }
}
