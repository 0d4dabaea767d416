/*
 * Room access to the stored offline requests: insert or replace, status updates, single reads and
 * clearing the table.
 */
package com.privevan.map.data.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.privevan.ui.tasks.pindetails.data.ActionStatus
import com.privevan.ui.tasks.pindetails.data.PersistedRequest
import io.reactivex.Completable
import io.reactivex.Single

@Dao
interface PersistenceDao {
    /** Emits the row id: a new one for a request with id 0. */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun upsert(persistedRequest: PersistedRequest): Single<Long>

    /**
     * updateStatus and get run synchronously on the caller's thread, unlike the Rx-returning
     * methods.
     */
    @Query("UPDATE persisted_request SET status = :status WHERE id = :id")
    fun updateStatus(id: Long, status: ActionStatus)

    @Query("DELETE FROM persisted_request")
    fun deleteAll(): Completable

    @Query("SELECT * FROM persisted_request WHERE id = :id")
    fun get(id: Long): PersistedRequest?
}
