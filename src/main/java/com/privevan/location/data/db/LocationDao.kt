package com.privevan.location.data.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

/** The location fixes not yet sent, oldest first. */
@Dao
interface LocationDao {
    @Insert
    fun insert(location: PostLocation): Long

    @Query("SELECT * FROM locations ORDER BY ts ASC, id ASC")
    fun getAll(): List<PostLocation>

    /** Removes the fixes once they are sent. */
    @Query("DELETE FROM locations WHERE id IN (:ids)")
    fun delete(ids: List<Long>)
}
