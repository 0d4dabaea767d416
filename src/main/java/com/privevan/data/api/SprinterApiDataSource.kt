/*
 * Builds server requests for the sprinter game and turns their replies into SprinterTask values.
 * Listing, starting and ending a game each run their request as a Single and map the reply. A dot
 * visit is handed to the persistence database instead of being sent from here. Every request
 * carries the same full user selection.
 */
package com.privevan.data.api

import com.privevan.App
import com.privevan.api.pacman.EndGame
import com.privevan.api.pacman.GetGames
import com.privevan.api.pacman.StartGame
import com.privevan.api.pacman.VisitLocation
import com.privevan.api.users.select.UserSelect
import com.privevan.data.db.SprinterTask
import com.privevan.data.db.toSprinterTask
import com.privevan.ui.tasks.pindetails.data.RequestPriority

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.annotations.CheckReturnValue

class SprinterApiDataSource {

    /**
     * Each entry in the reply's games list becomes one SprinterTask, in the same order, so an
     * empty list gives an empty result.
     */
    @CheckReturnValue
    fun getPacmanGames(): Single<List<SprinterTask>> =
        GetGames()
            .addSelect(UserSelect().all())
            .toSingle()
            .map { r ->
                r.games.map { g ->
                    g.toSprinterTask()
                }
            }

    @CheckReturnValue
    fun startGame(id: Int): Single<SprinterTask> =
        StartGame()
            .apply { gameId = id }
            .addSelect(UserSelect().all())
            .toSingle()
            .map { it.toSprinterTask() }

    // The visit is queued as an offline action so it is sent once the network is available.
    @CheckReturnValue
    fun visitDot(gameId: Int, dotId: Int, timestampSeconds: Int): Completable {
        val apiMethod = VisitLocation()
            .apply {
                this.gameId = gameId
                locationId = dotId
                ts = timestampSeconds
            }
            .addSelect(UserSelect().all())
        // The returned Completable completes once queueing completes, because ignoreElement drops
        // the emitted element, so it does not wait for any server reply.
        return App.gameComponent().persistenceDb()
            .initiateOfflineAction(apiMethod, RequestPriority.SOON)
            .ignoreElement()
    }

    /**
     * Takes no game id: the request goes out as built, with only the user selection added.
     */
    @CheckReturnValue
    fun endGame(): Single<SprinterTask> =
        EndGame()
            .addSelect(UserSelect().all())
            .toSingle()
            .map { it.toSprinterTask() }
}
