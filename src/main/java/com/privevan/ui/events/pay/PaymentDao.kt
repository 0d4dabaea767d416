package com.privevan.ui.events.pay

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface PaymentDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(payment: Payment)

    /** The payment with the highest id, or null when none is stored. */
    @Query("SELECT * FROM payments ORDER BY id DESC LIMIT 1")
    fun getLatest(): Payment?
}
