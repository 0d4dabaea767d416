package com.privevan.ui.events.payment.domain.usecase

import com.privevan.ui.events.data.Event
import com.privevan.ui.events.payment.domain.Discount
import com.privevan.ui.events.payment.domain.EventPrice

/**
 * Use case for calculating current prices of event
 */
class GetEventPrice {
    /**
     * Calculates full and discounted prices for given event
     * @param event [Event] for price calculation
     * @param discount [Discount] for price calculation; optional
     * @param playerCount [Int] count of players for ticketPerPerson price type; null for default player count
     */
    fun calculatePrices(event: Event, discount: Discount?, playerCount: Int?): EventPrice {
        // Without a playerCount, per-person pricing uses the event's minimum players, e.g. 1500
        // cents × minPlayers 4 = 6000.
        val fullPrice = calculateFullPrice(event, playerCount)
        // Discounts apply to the full price; a null discount yields a null discounted price.
        val discountedPrice = discount?.calculateDiscountedPrice(fullPrice)
        return EventPrice(fullPrice, discountedPrice)
    }

    /**
     * Calculates full price amount for given event
     */
    private fun calculateFullPrice(event: Event, playerCount: Int?): Int {
        return if (event.settings.ticketPerPerson) {
            val players = playerCount ?: event.minPlayers
            event.ticket.priceEurocents * players
        } else {
            event.ticket.priceEurocents
        }
    }
}
