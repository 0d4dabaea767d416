package com.privevan.ui.events.pay

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A purchase started on this device (type and status: PaymentRepository's TYPE_ and STATUS_
 * values); an id of 0 gets a new row id.
 */
@Entity(tableName = "payments")
data class Payment(
    @PrimaryKey(autoGenerate = true) val id: Int,
    val paymentId: Int,
    val price: Int,
    val eventId: Int?,
    val type: Int,
    val status: Int,
    val nonce: String?
)
