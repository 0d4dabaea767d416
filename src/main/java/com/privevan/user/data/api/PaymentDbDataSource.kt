package com.privevan.user.data.api

import com.privevan.common.data.Database
import com.privevan.ui.events.pay.Payment

/**
 * The payments started on this device; the latest is the one a payment result belongs to.
 */
class PaymentDbDataSource(private val db: Database) {

    fun save(payment: Payment) = db.paymentDao().insert(payment)

    fun getLatest(): Payment? = db.paymentDao().getLatest()
}
