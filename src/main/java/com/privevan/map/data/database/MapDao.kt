/*
 * Room access to the pins table: a per-type bulk replace inside one transaction, single-flag
 * updates and reads. Deletion through insertAll only sets a flag that getPins filters out, while
 * deleteAll removes the rows.
 */
package com.privevan.map.data.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.privevan.map.data.TaskPin
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

@Dao
interface MapDao {
    /**
     * With REPLACE, a conflicting row is deleted and the new one inserted, so stored flags such as
     * is_completed take whatever the new TaskPin holds.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun upsertPin(pin: TaskPin): Long

    /**
     * With deleteOthers, pins of this type missing from the list are flagged deleted first; the
     * listed pins are then written over their stored rows.
     */
    @Transaction
    fun insertAll(pins: List<TaskPin>, type: Int, deleteOthers: Boolean) {
        if (deleteOthers) {
            deleteAllPinsNotOnList(pins.map { it.id }, type)
        }
        pins.forEach { upsertPin(it) }
    }

    @Query("UPDATE pins SET is_deleted = 1 WHERE id NOT IN (:ids) AND type = :type")
    fun deleteAllPinsNotOnList(ids: List<Int>, type: Int)

    @Query("UPDATE pins SET is_checked_in = 1, checked_in_username = :checkedInUser WHERE id = :pinId")
    fun setCheckedIn(pinId: Int, checkedInUser: String?): Completable

    @Query("UPDATE pins SET is_completed = 1 WHERE id = :pinId AND type = :type")
    fun setCompleted(pinId: Int, type: Int): Completable

    @Query("UPDATE pins SET is_disabled = 1 WHERE id = :pinId")
    fun setDisabled(pinId: Int): Completable

    @Query("UPDATE pins SET found_by_your_team = :foundByYourTeam WHERE id = :pinId")
    fun setFirstcomerData(pinId: Int, foundByYourTeam: Boolean): Completable

    @Query("DELETE FROM pins")
    fun deleteAll(): Completable

    @Query("SELECT * FROM pins WHERE id = :id")
    fun getPin(id: Int): Single<TaskPin>

    @Query("SELECT * FROM pins WHERE is_deleted = 0 ORDER BY id ASC")
    fun getPins(): Observable<List<TaskPin>>

    /**
     * Nearby means within 0.02 in both latitude and longitude, which is a square box rather than a
     * distance. A pin at 50.01 is near 50.00, but one at 50.03 is not. Rows flagged deleted are
     * not excluded.
     */
    @Query("SELECT * FROM pins WHERE is_checked_in == 0 AND ABS(latitude - :latitude) < 0.02 AND ABS(longitude - :longitude) < 0.02")
    fun getNonVisitedPinsNearby(latitude: Float, longitude: Float): Single<List<TaskPin>>
}
