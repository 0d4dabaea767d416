/*
 * Serves the photo match and question pins from the local database and refreshes them from the
 * server through the repository interfaces it implements. getPins starts a refresh and returns the
 * database stream, so callers see the stored pins at once and the server's pins once
 * refreshDataFromApi has written them. Route results skip the database and come straight from the
 * server.
 */
package com.privevan.map

import androidx.lifecycle.Lifecycle
import com.privevan.api.results.struct.Route
import com.privevan.common.base.repository.ApiRepository
import com.privevan.common.base.repository.CachingRepository
import com.privevan.common.base.repository.WebSocketRepository
import com.privevan.map.data.MapApiDataSource
import com.privevan.map.data.TaskPin
import com.privevan.map.data.database.MapDbDataSource
import com.privevan.ui.GameStorage
import com.privevan.ui.events.data.EventState
import com.privevan.websocket.WebSocketClient
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.annotations.CheckReturnValue
import io.reactivex.disposables.CompositeDisposable

/**
 * The game's photo match and question pins. They are kept in the database (so the map works
 * offline), which the task repositories update on answers; the server's list replaces them on
 * each refresh.
 */
class MapRepository(
    override val appLifecycle: Lifecycle,
    private val api: MapApiDataSource,
    private val db: MapDbDataSource,
    override val webSocketClient: WebSocketClient,
    private val gameStorage: GameStorage
) : ApiRepository, CachingRepository, WebSocketRepository {

    override var isRefreshing = false
    override val subs = CompositeDisposable()

    init {
        init()
    }

    @CheckReturnValue
    fun getPins(): Observable<List<TaskPin>> {
        refresh()
        return db.getPins().observeOn(AndroidSchedulers.mainThread())
    }

    @CheckReturnValue
    fun getRouteResults(): Single<Route> = api.loadRouteResults().observeOn(AndroidSchedulers.mainThread())

    /**
     * Nothing is loaded before the game starts.
     */
    override fun refreshDataFromApi(): Observable<*> =
        if (gameStorage.eventWithTeam.team?.eventState == EventState.INTRO) Observable.empty<Any>()
        else api.loadPins()
            .observeOn(Schedulers.io())
            .doOnSuccess { pins ->
                for (type in listOf(TaskPin.TYPE_IMAGE_MATCH, TaskPin.TYPE_QUESTION)) {
                    // Each type is written separately with deleteOthers set. A stored pin of that
                    // type that is missing from the server's list is flagged deleted and drops out
                    // of getPins. An empty list for a type flags every stored pin of that type.
                    db.insertPins(pins.filter { it.type == type }, type, true)
                }
            }
            .toObservable()

    /**
     * Removes this object from appLifecycle's observers and clears subs. clear disposes the held
     * subscriptions but leaves the CompositeDisposable usable for new ones.
     */
    override fun clear() {
        appLifecycle.removeObserver(this)
        subs.clear()
    }
}
