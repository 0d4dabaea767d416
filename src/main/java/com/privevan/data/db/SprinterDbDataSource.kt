/*
 * Wraps SprinterDao so that every query and write runs on the RxJava io scheduler. Reads pass the
 * DAO's Observables through, and Room re-emits them when their tables change. Writes are wrapped
 * in Completable.fromAction, so nothing touches the database until the caller subscribes.
 */
package com.privevan.data.db

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.annotations.CheckReturnValue
import io.reactivex.schedulers.Schedulers

class SprinterDbDataSource(
        private val dao: SprinterDao
){
    @CheckReturnValue
    fun getAllGames(): Observable<List<SprinterTask>> =
            dao.selectAllGames()
                    .subscribeOn(Schedulers.io())

    @CheckReturnValue
    fun getGame(id: Int): Observable<SprinterTask> =
            dao.findGameById(id)
                    .subscribeOn(Schedulers.io())

    @CheckReturnValue
    fun getDots(taskId: Int): Observable<List<SprinterDot>> =
            dao.getDots(taskId)
                    .subscribeOn(Schedulers.io())

    @CheckReturnValue
    fun endGame(gameId: Int): Completable =
            Completable.fromAction { dao.endGame(gameId) }
                    .subscribeOn(Schedulers.io())

    /**
     * Old games are pruned before the new ones are inserted, so passing an empty list removes all
     * game rows.
     */
    @CheckReturnValue
    fun insertGames(games: List<SprinterTask>): Completable =
        Completable.fromAction { dao.insertGames(games) }
                .subscribeOn(Schedulers.io())

    @CheckReturnValue
    fun insertGame(game: SprinterTask): Completable =
            Completable.fromAction { dao.insertGame(game) }
                    .subscribeOn(Schedulers.io())

    /**
     * Writes the dot alone through the DAO's raw insert, replacing any row with the same key and
     * leaving game rows untouched.
     */
    @CheckReturnValue
    fun insertDot(dot: SprinterDot): Completable =
            Completable.fromAction { dao._insertDot(dot) }
                    .subscribeOn(Schedulers.io())

    @CheckReturnValue
    fun setDotVisited(id: Int): Completable =
            Completable.fromAction { dao.setDotVisited(id) }
                    .subscribeOn(Schedulers.io())

    @CheckReturnValue
    fun deleteAll(): Completable =
        Completable.fromAction(dao::deleteAll)
                .subscribeOn(Schedulers.io())
}
