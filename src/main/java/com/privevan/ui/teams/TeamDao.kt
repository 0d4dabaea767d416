/*
 * Room access to the teams table, through which TeamRepository stores and reads teams.
 */
package com.privevan.ui.teams

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.privevan.user.data.db.DbTeam
import io.reactivex.Single

@Dao
interface TeamDao {
    /**
     * Inserting an existing id replaces that whole row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun upsert(team: DbTeam)

    /** Fails with EmptyResultSetException for an unknown id. */
    @Query("SELECT * FROM teams WHERE id = :id LIMIT 1")
    fun getById(id: Int): Single<DbTeam>
}
