package com.privevan.ui.events.payment.domain

import com.privevan.api.services.struct.CheckDiscountRe

/**
 * A discount code's value as the server checked it: a percentage off, or a fixed amount of euro
 * cents off.
 */
data class Discount(
    val code: String,
    @CheckDiscountRe.Type val type: String,
    val amount: Int
) {
    /**
     * The price never drops below zero; an unknown type leaves the price as it is.
     */
    fun calculateDiscountedPrice(fullPrice: Int): Int {
        val discounted = when (type) {
            CheckDiscountRe.TYPE_PERCENT -> fullPrice - fullPrice * amount / 100
            CheckDiscountRe.TYPE_STATIC -> fullPrice - amount
            else -> fullPrice
        }
        return maxOf(0, discounted)
    }
}
