package com.privevan.ui.events.payment.domain

/**
 * Prices in euro cents; discountedPrice is null when no discount applies.
 */
data class EventPrice(
    val fullPrice: Int,
    val discountedPrice: Int?
)
