package com.privevan.location.data.db

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query

/** The location fixes not yet sent, oldest first. */
@Dao
interface LocationDao {
    @Insert
    fun insert(location: PostLocation): Long

    @Query("SELECT * FROM locations ORDER BY time ASC, id ASC")
    fun getAll(): List<PostLocation>

    /** Removes the fixes once they are sent. */
    @Delete
    fun delete(locations: List<PostLocation>)
}
