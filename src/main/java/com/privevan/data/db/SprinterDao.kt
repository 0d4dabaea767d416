/*
 * Gives Room access to sprinter games in pacman_games, their dots in pacman_dots and their
 * completion flag in pindetails. Reads return Observables built from left joins over these tables.
 * Writes go through the underscore-prefixed inserts, which replace rows whose keys already exist.
 * insertGame writes the game row before its dots, and insertGames prunes old games first and then
 * calls insertGame for each game.
 */
package com.privevan.data.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import io.reactivex.Observable

@Dao
interface SprinterDao {
    /**
     * Because pacman_dots is left-joined, a game with several dots yields one row per dot, while a
     * game with no dots still yields one row with null dot columns.
     */
    @Query("SELECT pacman_games.id, pin_id, latitude, longitude, pindetails.is_complete, " +
            "finish_points, duration_seconds, area_points, dot_points, radius, start_time, dot_id, " +
            "dot_latitude, dot_longitude, is_complete FROM pacman_games " +
            "LEFT JOIN pindetails ON pacman_games.id = pindetails.id " +
            "LEFT JOIN pacman_dots ON pacman_games.id = pacman_dots.pacman_id ")
    fun selectAllGames(): Observable<List<SprinterTask>>

    @Query("SELECT pacman_games.id, pin_id, latitude, longitude, pindetails.is_complete, " +
            "finish_points, duration_seconds, area_points, dot_points, radius, start_time, dot_id, " +
            "dot_latitude, dot_longitude, is_complete FROM pacman_games " +
            "LEFT JOIN pindetails ON pacman_games.id = pindetails.id " +
            "LEFT JOIN pacman_dots ON pacman_games.id = pacman_dots.pacman_id " +
            "WHERE pacman_games.id = :id")
    fun findGameById(id: Int): Observable<SprinterTask>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun _insertGame(game: DbSprinterTask)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun _insertGames(games: List<DbSprinterTask>)

    /**
     * Converts the game to its table form for the game row, then stores game.dots separately, so
     * an empty dots list inserts no dot rows.
     */
    fun insertGame(game: SprinterTask) {
        _insertGame(game.toDbSprinterTask())
        _insertDots(game.dots)
    }

    // Removes games that are no longer on the list before inserting the current ones.
    fun insertGames(games: List<SprinterTask>) {
        val ids = games.map {it.id}
        // An empty ids list deletes every game row, because NOT IN an empty list is true for all
        // rows in SQLite.
        deleteAllPinsNotOnList(ids)
        games.forEach { insertGame(it) }
    }

    @Query("Select dot_id, dot_latitude, dot_longitude, is_visited FROM pacman_dots WHERE pacman_id = :taskId")
    fun getDots(taskId: Int): Observable<List<SprinterDot>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun _insertDot(dot: SprinterDot)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun _insertDots(dots: List<SprinterDot>)

    @Query("UPDATE pacman_dots SET player_visited = 1 WHERE dot_id = :id")
    fun setDotVisited(id: Int)

    /**
     * Completion is set on pindetails, the table the game queries read is_complete from, not on
     * pacman_games.
     */
    @Query("UPDATE pindetails SET is_complete = 1 WHERE id = :taskId")
    fun endGame(taskId: Int)

    @Query("DELETE FROM pacman_games")
    fun deleteTasks()

    @Query("DELETE FROM pacman_dots")
    fun deleteDots()

    /**
     * Clears games first and then dots, and leaves pindetails rows as they are.
     */
    fun deleteAll() {
        deleteTasks()
        deleteDots()
    }

    @Query("DELETE FROM pacman_games WHERE id NOT IN (:ids)")
    fun deleteAllPinsNotOnList(ids: List<Int>)
}
