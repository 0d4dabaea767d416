/*
 * Keeps one OkHttp websocket to serverUri, parses each text frame with Gson into a
 * WebSocketMessage and republishes it through a PublishSubject that callers read on the main
 * thread. connect opens the socket on an io thread, but the reference is only stored in onOpen, so
 * it stays null until the handshake completes. onClosed and disconnect clear it, and onFailure
 * disconnects and schedules a reconnect, either after a fixed wait or once the network comes back.
 * Status text is posted to a static text view on the main thread.
 */
package com.privevan.websocket

import android.net.Uri
import android.os.Handler
import android.os.Looper
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.GsonBuilder
import com.privevan.common.network.NetworkStatus
import com.privevan.main.MainActivity
import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import timber.log.Timber

class WebSocketClientImpl(
    private val client: OkHttpClient,
    private val networkStatus: NetworkStatus,
    private val serverUri: Uri
) : WebSocketListener(), WebSocketClient {

    private var webSocket: WebSocket? = null
    private val messageSubject: PublishSubject<WebSocketMessage> = PublishSubject.create()
    private val gson = GsonBuilder()
        .registerTypeAdapter(WebSocketMessage::class.java, WebSocketMessage.Deserializer()).create()
    private val subs = CompositeDisposable()
    private val uiThread = Handler(Looper.getMainLooper())

    override fun connect() {
        // The call is skipped only once onOpen has stored a socket; until then webSocket is null.
        if (webSocket == null) {
            subs.add(Completable
                    .fromAction {
                        Timber.d("JONASsocket Connecting... $serverUri [${Thread.currentThread().name}]")
                        client.newWebSocket(
                            Request.Builder().url("$serverUri").build(),
                            this
                        )
                    }
                .subscribeOn(Schedulers.io()).subscribe({ }, { Timber.e(it) })
            )
        }
    }

    /**
     * onClosed and disconnect() reset webSocket, so this turns false once the socket closes.
     */
    override val isConnected get() = webSocket != null
    /**
     * PublishSubject does not replay, so subscribers see only messages that arrive after they
     * subscribe; BUFFER holds every item until the main thread takes it.
     */
    override val messages get() = messageSubject.toFlowable(BackpressureStrategy.BUFFER)
        .observeOn(AndroidSchedulers.mainThread())

    override fun disconnect() {
        // 1001 is the going-away close code. Clearing the reference makes isConnected false at
        // once, and subs.clear() cancels any pending reconnect timer or online watcher.
        webSocket?.close(1001, "Android: User exited the game.")
        webSocket = null
        subs.clear()
        subs.add(Completable
                .fromAction { client.connectionPool.evictAll() }
            .subscribeOn(Schedulers.io()).subscribe({ }, { Timber.e(it) })
        )
    }

    override fun onOpen(webSocket: WebSocket, response: Response) {
        super.onOpen(webSocket, response)
        this.webSocket = webSocket
        log(WebSocketMessage.Connected)
        Timber.d("JONASsocket onOPEN [${Thread.currentThread().name}]")
        uiThread.post { MainActivity.tv7?.text = "Socket CONNECTED" }
    }

    override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
        super.onClosed(webSocket, code, reason)
        Timber.d("JONASsocket onClosed $code")
        // The identity check keeps a late close of an older socket from clearing a newer one.
        if (this.webSocket === webSocket) this.webSocket = null
        log(WebSocketMessage.Disconnected)
    }

    override fun onMessage(webSocket: WebSocket, text: String) {
        val message = gson.fromJson(text, WebSocketMessage::class.java)
        messageSubject.onNext(message)
        log(message)
    }

    override fun onFailure(webSocket: WebSocket, throwable: Throwable, response: Response?) {
        super.onFailure(webSocket, throwable, response)
        FirebaseCrashlytics.getInstance().recordException(throwable)
        Timber.e("JONASsocket FAILURE $throwable, ${throwable.message}")
        // disconnect clears subs, so the reconnect subscription has to be added after this call or
        // it would be cancelled.
        disconnect()
        log(WebSocketMessage.Disconnected)
        // Reconnect after a short wait if online, otherwise once the network is back
        when {
            networkStatus.isOnlineNow() -> subs.add(Completable
                .timer(3, TimeUnit.SECONDS, Schedulers.io())
                .subscribe({ connect() }, { Timber.e(it) })
            )
            else -> {
                // debounce connects after 3 quiet seconds with no further online events. The
                // subscription stays active, so later events call connect again, which does
                // nothing while a socket is stored.
                subs.add(networkStatus.becameOnline()
                    .debounce(3, TimeUnit.SECONDS, Schedulers.io())
                    .subscribe({
                        Timber.e("JONASsocket becameOnline [${Thread.currentThread().name}]")
                        connect()
                    }, { Timber.e(it) })
                )
            }
        }
        val currentDateTime: String =
            SimpleDateFormat("HH:mm:ss", Locale.getDefault()).format(Date())
        uiThread.post { MainActivity.tv7?.text = "Socket FAILURE\n$currentDateTime\n$throwable" }
    }

    private fun log(message: WebSocketMessage) {
        // Only RefreshGameData produces a log line; all other messages pass without output.
        if (message is WebSocketMessage.RefreshGameData) {
            uiThread.post { Timber.d("JONASsocket RefreshGameData") }
        }
    }

}
