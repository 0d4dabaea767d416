/*
 * Turns refresh messages from the web socket into a stream of detective results. It starts with
 * one request at once and repeats the request on each RefreshGameData message. switchMap drops a
 * request still in flight when a newer refresh arrives, so only the latest answer reaches the
 * subscriber.
 */
package com.privevan.ui.results.detective.repository

import com.privevan.api.results.struct.Detective
import com.privevan.common.base.repository.BaseRepository
import com.privevan.common.rx.mapApiExceptions
import com.privevan.common.rx.retryIntelligently
import com.privevan.websocket.WebSocketClient
import com.privevan.websocket.WebSocketMessage
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.annotations.CheckReturnValue
import io.reactivex.schedulers.Schedulers

class DetectiveResultRepository(
    private val api: DetectiveResultApiDataSource,
    private val ws: WebSocketClient
) : BaseRepository {

    /**
     * Emits the results, and again each time the server says the game data changed (the
     * organizers may judge the answers after the game).
     */
    @CheckReturnValue
    fun getResults(): Observable<Detective> = ws.messages
        .filter { it is WebSocketMessage.RefreshGameData }
        .toObservable()
        .map { Unit }
        .startWith(Unit)
        .switchMap {
            // The call runs on the IO scheduler and is delivered on the main thread, where the
            // view model sets its state. mapApiExceptions and retryIntelligently sit inside the
            // switch, so they apply to each request separately.
            api.getResults()
                .toObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .mapApiExceptions()
                .retryIntelligently()
        }
}
