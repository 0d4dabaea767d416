/*
 * Builds each payment request object, fills its fields and gives the server's reply as a Single.
 * The purchase calls (ticket, time extension, team users, hints) and the discount and VAT checks
 * go through toSingleOutsideOfGame with the event id. The client token and transaction processing
 * use plain toSingle and carry no event. A ticket purchase takes two round trips:
 * PreparePurchaseTicket goes first, and its reply fills the PurchaseTicket. If the prepare step
 * fails, flatMap never sends the purchase, and the Single fails with that error.
 */
package com.privevan.user.data.api

import com.privevan.api.services.CheckDiscount
import com.privevan.api.services.CheckVAT
import com.privevan.api.services.GetBraintreeClientToken
import com.privevan.api.services.PreparePurchaseTicket
import com.privevan.api.services.ProcessBraintreeTransaction
import com.privevan.api.services.PurchaseHints
import com.privevan.api.services.PurchaseTeamUsers
import com.privevan.api.services.PurchaseTicket
import com.privevan.api.services.PurchaseTimeExtension
import com.privevan.api.services.struct.BraintreeTransactionRe
import com.privevan.api.services.struct.CheckDiscountRe
import com.privevan.api.services.struct.PurchaseHintsRe
import com.privevan.api.services.struct.PurchaseTeamUsersRe
import com.privevan.api.services.struct.PurchaseTicketRe
import com.privevan.api.services.struct.PurchaseTimeExtensionRe
import com.privevan.api.services.struct.VATStatus
import com.privevan.api.toSingleOutsideOfGame
import io.reactivex.Single
import io.reactivex.annotations.CheckReturnValue

/**
 * The server's purchase calls. Each purchase is asked for with the Braintree payment method;
 * the server answers with the payment to be paid, which only a processed transaction completes.
 */
class PaymentApiDataSource {

    /**
     * Gives only the token field of the reply.
     */
    @CheckReturnValue
    fun getClientToken(): Single<String> =
        GetBraintreeClientToken().toSingle().map { it.token }

    /**
     * The order goes with the team title, invites and payment details the server prepared.
     */
    @CheckReturnValue
    fun purchaseTicket(eventId: Int, discountCode: String?, playerCount: Int?): Single<PurchaseTicketRe> =
        PreparePurchaseTicket().toSingleOutsideOfGame(eventId).flatMap { prepared ->
            PurchaseTicket().apply {
                // Discount code and player count are passed as given, null included. Team title,
                // invites and payment info are copied unchanged from the prepare reply.
                paymentMethod = PurchaseTicket.PAYMENTMETHOD_BRAINTREE
                this.discountCode = discountCode
                this.playerCount = playerCount
                teamTitle = prepared.teamTitle
                inviteEmails = prepared.inviteEmails
                paymentInfo = prepared.paymentInfo
            }.toSingleOutsideOfGame(eventId)
        }

    @CheckReturnValue
    fun purchaseTimeExtension(eventId: Int): Single<PurchaseTimeExtensionRe> =
        PurchaseTimeExtension().apply {
            // Every purchase here names the same payment-method constant.
            paymentMethod = PurchaseTimeExtension.PAYMENTMETHOD_BRAINTREE
        }.toSingleOutsideOfGame(eventId)

    @CheckReturnValue
    fun purchaseTeamUsers(eventId: Int, playerCount: Int): Single<PurchaseTeamUsersRe> =
        PurchaseTeamUsers().apply {
            paymentMethod = PurchaseTeamUsers.PAYMENTMETHOD_BRAINTREE
            this.playerCount = playerCount
        }.toSingleOutsideOfGame(eventId)

    @CheckReturnValue
    fun purchaseHints(eventId: Int, count: Int): Single<PurchaseHintsRe> =
        PurchaseHints().apply {
            paymentMethod = PurchaseHints.PAYMENTMETHOD_BRAINTREE
            this.count = count
        }.toSingleOutsideOfGame(eventId)

    @CheckReturnValue
    fun processTransaction(nonce: String, paymentId: Int): Single<BraintreeTransactionRe> =
        ProcessBraintreeTransaction().apply {
            // The nonce and paymentId are sent as given, with no event id, unlike the purchase
            // calls.
            this.nonce = nonce
            this.paymentId = paymentId
        }.toSingle()

    /**
     * Only the code is set on the request; the event reaches the server through
     * toSingleOutsideOfGame.
     */
    @CheckReturnValue
    fun checkDiscount(eventId: Int, code: String): Single<CheckDiscountRe> =
        CheckDiscount().apply { this.code = code }.toSingleOutsideOfGame(eventId)

    @CheckReturnValue
    fun checkVat(eventId: Int, country: String, vatNumber: String): Single<VATStatus> =
        CheckVAT().apply {
            this.country = country
            // The type is fixed to company, so every VAT check from here is a company check.
            this.type = CheckVAT.TYPE_COMPANY
            this.vatNumber = vatNumber
        }.toSingleOutsideOfGame(eventId)
}
