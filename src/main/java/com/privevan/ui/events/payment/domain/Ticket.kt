package com.privevan.ui.events.payment.domain

import com.privevan.api.events.struct.EventTicket

/**
 * What the event offers for entry: whether a ticket can be bought, whether entry needs a code,
 * and the ticket's price in euro cents.
 */
data class Ticket(
    val canPurchase: Boolean,
    val onlyWithCode: Boolean,
    val priceEurocents: Int
)

/**
 * A missing flag or price reads as false or 0.
 */
fun EventTicket?.toTicket(onlyWithCode: Boolean, ticketPerPerson: Boolean): Ticket =
    Ticket(
        canPurchase = this?.canPurchase ?: false,
        onlyWithCode = onlyWithCode,
        priceEurocents = this?.price ?: 0
    )
