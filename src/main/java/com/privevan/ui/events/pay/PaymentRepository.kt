package com.privevan.ui.events.pay

import android.app.Activity
import android.content.Intent
import android.widget.Toast
import com.braintreepayments.api.dropin.DropInActivity
import com.privevan.R
import com.privevan.Statistics
import com.privevan.api.ApiError
import com.privevan.main.MainActivity
import com.privevan.ui.events.payment.domain.Discount
import com.privevan.user.data.api.PaymentApiDataSource
import com.privevan.user.data.api.PaymentDbDataSource
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.annotations.CheckReturnValue
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

/**
 * Purchases through the Braintree payment screen. A start asks the server for the purchase,
 * keeps the payment it names and opens the payment screen for a result; finishPayment sends the
 * screen's nonce to the server, and only the server's ok marks the payment paid.
 */
class PaymentRepository(
    private val api: PaymentApiDataSource,
    private val db: PaymentDbDataSource,
    private val statistics: Statistics
) {
    companion object {
        const val REQUEST_CODE_PAYMENT = 7301

        const val RESULT_PAID = 4
        const val RESULT_CANCELLED = -1
        const val RESULT_UNKNOWN = -2

        const val TYPE_TICKET = 1
        const val TYPE_TIME_EXTENSION = 2
        const val TYPE_TEAM_USERS = 3
        const val TYPE_HINTS = 4

        const val STATUS_STARTED = 0
        const val STATUS_PAID = 1
        const val STATUS_FAILED = 2
    }

    /**
     * The server's answer to a purchase: free purchases are done at once, others need paying.
     */
    private data class Started(val ok: Boolean, val freePurchase: Boolean, val paymentId: Int?)

    private val subs = CompositeDisposable()

    /**
     * A code the server does not know fails with its error.
     */
    @CheckReturnValue
    fun checkDiscount(eventId: Int, code: String): Single<Discount> {
        statistics.log(Statistics.didTapDiscountCode)
        return api.checkDiscount(eventId, code)
            .map { Discount(code, it.type, it.amount ?: 0) }
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Whether VAT is charged to a company with this VAT number in this country.
     */
    @CheckReturnValue
    fun checkVat(eventId: Int, country: String, vatNumber: String): Single<Boolean> =
        api.checkVat(eventId, country, vatNumber)
            .map { it.hasVAT == true }
            .observeOn(AndroidSchedulers.mainThread())

    fun isPaymentData(requestCode: Int): Boolean = requestCode == REQUEST_CODE_PAYMENT

    /**
     * Opens the payment of a time extension; a free one ends the purchase on the main screen.
     */
    fun startPaymentTime(activity: Activity, eventId: Int, price: Int) {
        subs.add(
            start(activity, eventId, price, TYPE_TIME_EXTENSION,
                api.purchaseTimeExtension(eventId).map { Started(it.ok == true, it.freePurchase == true, it.paymentId) })
                .subscribe({ free ->
                    if (free) (activity as? MainActivity)?.onSuccessfulPayment(true)
                }, { onStartError(activity, it) })
        )
    }

    /**
     * Emits true when the purchase was free and is done, false once the payment screen is open.
     */
    @CheckReturnValue
    fun startPaymentTicket(activity: Activity, eventId: Int, price: Int, discountCode: String?, playerCount: Int?): Single<Boolean> {
        statistics.log(Statistics.purchaseEventCheckoutStarted)
        return start(activity, eventId, price, TYPE_TICKET,
            api.purchaseTicket(eventId, discountCode, playerCount).map { Started(it.ok == true, it.freePurchase == true, it.paymentId) })
    }

    @CheckReturnValue
    fun startPaymentTeamUsers(activity: Activity, eventId: Int, price: Int, playerCount: Int): Single<Boolean> {
        statistics.log(Statistics.purchasePlayerCheckoutStarted)
        return start(activity, eventId, price, TYPE_TEAM_USERS,
            api.purchaseTeamUsers(eventId, playerCount).map { Started(it.ok == true, it.freePurchase == true, it.paymentId) })
    }

    @CheckReturnValue
    fun startPaymentHints(activity: Activity, eventId: Int, price: Int, count: Int): Single<Boolean> {
        statistics.log(Statistics.purchaseHintsCheckoutStarted)
        return start(activity, eventId, price, TYPE_HINTS,
            api.purchaseHints(eventId, count).map { Started(it.ok == true, it.freePurchase == true, it.paymentId) })
    }

    private fun start(activity: Activity, eventId: Int, price: Int, type: Int, purchase: Single<Started>): Single<Boolean> =
        purchase.flatMap { started ->
            val paymentId = started.paymentId
            when {
                !started.ok -> Single.error(ApiError.PaymentError(ApiError.PAYMENT_FAILED, ApiError.PAYMENT_FAILED))
                started.freePurchase -> Single.just(true)
                paymentId == null -> Single.error(ApiError.PaymentError(ApiError.PAYMENT_FAILED, ApiError.PAYMENT_FAILED))
                else -> api.getClientToken().observeOn(Schedulers.io()).map { token ->
                    db.save(Payment(0, paymentId, price, eventId, type, STATUS_STARTED, null))
                    token
                }.observeOn(AndroidSchedulers.mainThread()).map { token ->
                    activity.startActivityForResult(DropInActivity.getIntent(activity, token), REQUEST_CODE_PAYMENT)
                    false
                }
            }
        }.observeOn(AndroidSchedulers.mainThread())

    private fun onStartError(activity: Activity, error: Throwable) {
        Timber.e(error)
        statistics.log(Statistics.checkoutError)
        Toast.makeText(activity, R.string.unknown_error_message, Toast.LENGTH_SHORT).show()
    }

    /**
     * The result of the payment screen: RESULT_PAID once the server has taken the payment,
     * RESULT_CANCELLED when the screen was left unpaid, RESULT_UNKNOWN for any other answer. A
     * refused transaction fails with ApiError.PaymentError.
     */
    @CheckReturnValue
    fun finishPayment(resultCode: Int, data: Intent?): Single<Int> {
        val nonce = data?.getStringExtra(DropInActivity.EXTRA_NONCE)
        if (resultCode == Activity.RESULT_CANCELED) return Single.just(RESULT_CANCELLED)
        if (resultCode != Activity.RESULT_OK || nonce == null) return Single.just(RESULT_UNKNOWN)
        return Single.fromCallable { db.getLatest() ?: throw IllegalStateException("No payment started") }
            .subscribeOn(Schedulers.io())
            .flatMap { payment ->
                api.processTransaction(nonce, payment.paymentId).observeOn(Schedulers.io()).map { re ->
                    val paid = re.ok == true
                    db.save(Payment(payment.id, payment.paymentId, payment.price, payment.eventId, payment.type,
                        if (paid) STATUS_PAID else STATUS_FAILED, nonce))
                    if (!paid) throw ApiError.PaymentError(ApiError.PAYMENT_FAILED, re.errors.joinToString("\n").ifEmpty { ApiError.PAYMENT_FAILED })
                    statistics.log(
                        when (payment.type) {
                            TYPE_TICKET -> Statistics.purchaseEventCheckoutSuccess
                            TYPE_TEAM_USERS -> Statistics.purchasePlayerCheckoutSuccess
                            TYPE_HINTS -> Statistics.purchaseHintsCheckoutSuccess
                            else -> Statistics.purchaseTimeCheckoutSuccess
                        }
                    )
                    RESULT_PAID
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
    }
}
