/*
 * Holds the purchase state of one event. setEventId loads the event and works out its price.
 * applyDiscount checks a code and recomputes the price with or without a discount. purchase starts
 * the ticket payment at the discounted price when there is one, and finishPayment turns the
 * payment screen's result into a PaymentStatus. A paid or free purchase refreshes the events and
 * then emits OpenEvent.
 */
package com.privevan.ui.events.payment

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.privevan.api.ApiError
import com.privevan.common.base.viewmodel.BaseViewModel
import com.privevan.common.base.viewmodel.EmitsActions
import com.privevan.common.network.NetworkStatus
import com.privevan.ui.events.EventRepository
import com.privevan.ui.events.data.EventWithTeam
import com.privevan.ui.events.pay.PaymentRepository
import com.privevan.ui.events.payment.domain.Discount
import com.privevan.ui.events.payment.domain.EventPrice
import com.privevan.ui.events.payment.domain.usecase.GetEventPrice
import com.privevan.user.UserRepository
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject

/**
 * The ticket purchase of one event: its price with an optional discount code, the VAT check and
 * the payment through PaymentRepository. Only the payment's result RESULT_PAID ends it as bought.
 */
class PaymentViewModel @Inject constructor(
    private val networkStatus: NetworkStatus,
    private val eventRepository: EventRepository,
    private val paymentRepo: PaymentRepository
) : BaseViewModel<PaymentViewModel.State>(State()), EmitsActions<PaymentViewModel.Action> {

    override val actionsSubject: PublishSubject<EmitsActions.Action> = PublishSubject.create()

    private val getEventPrice = GetEventPrice()

    enum class DiscountStatus { NONE, LOADING, APPLIED, INVALID }

    enum class PaymentStatus { NONE, LOADING, CANCELLED, FAILED, PAID }

    data class State(
        val isOnline: Boolean = true,
        val eventWithTeam: EventWithTeam? = null,
        val price: EventPrice? = null,
        val discount: Discount? = null,
        val discountStatus: DiscountStatus = DiscountStatus.NONE,
        val hasVat: Boolean? = null,
        val paymentStatus: PaymentStatus = PaymentStatus.NONE,
        val errorDescription: String? = null
    ) : BaseState()

    sealed class Action : EmitsActions.Action() {
        data class OpenEvent(val eventId: Int) : Action()
    }

    init {
        // Each change of network status updates isOnline, which the activity uses for its offline
        // notice and the purchase button.
        subs.add(networkStatus.isOnline().subscribe({ setState(state_.copy(isOnline = it)) }, ::onError))
    }

    fun setEventId(eventId: Int, code: String?) {
        // The price uses whatever discount is in state when the event arrives, so a discount
        // applied before the event loads is kept; an empty option leaves state unchanged.
        subs.add(eventRepository.getEvent(eventId).subscribe({ option ->
            option.orNull()?.let { eventWithTeam ->
                setState(state_.copy(eventWithTeam = eventWithTeam, price = priceOf(eventWithTeam, state_.discount)))
            }
        }, ::onError))
        // The code is checked while the event still loads; if the discount arrives first its price
        // stays null, and the event's callback above then prices it with the stored discount.
        if (code != null) applyDiscount(eventId, code)
    }

    /**
     * Null while no event is loaded; the third argument to calculatePrices is null here.
     */
    private fun priceOf(eventWithTeam: EventWithTeam?, discount: Discount?): EventPrice? =
        eventWithTeam?.let { getEventPrice.calculatePrices(it.event, discount, null) }

    fun applyDiscount(eventId: Int, code: String) {
        setState(state_.copy(discountStatus = DiscountStatus.LOADING))
        // On success the discount is stored and the price recomputed with it; any failure, a
        // network error too, marks the code INVALID and drops an earlier discount, bringing back
        // the full price.
        subs.add(paymentRepo.checkDiscount(eventId, code).subscribe({ discount ->
            setState(state_.copy(discount = discount, discountStatus = DiscountStatus.APPLIED,
                price = priceOf(state_.eventWithTeam, discount)))
        }, {
            setState(state_.copy(discount = null, discountStatus = DiscountStatus.INVALID,
                price = priceOf(state_.eventWithTeam, null)))
        }))
    }

    fun checkVat(eventId: Int, vatNumber: String) {
        // VAT is checked for the event's first country; with no event loaded or no countries
        // nothing happens.
        val country = state_.eventWithTeam?.event?.countries?.firstOrNull() ?: return
        subs.add(paymentRepo.checkVat(eventId, country, vatNumber).subscribe({
            setState(state_.copy(hasVat = it))
        }, ::onError))
    }

    fun purchase(activity: Activity, eventId: Int) {
        // Nothing happens until a price exists. Example: fullPrice 2000 with discountedPrice 1500
        // charges 1500; with no discount it charges 2000.
        val price = state_.price ?: return
        setState(state_.copy(paymentStatus = PaymentStatus.LOADING, errorDescription = null))
        // A result of false means the payment screen is open; its result comes back later through
        // finishPayment.
        subs.add(paymentRepo.startPaymentTicket(activity, eventId, price.discountedPrice ?: price.fullPrice,
            state_.discount?.code, null).subscribe({ free ->
            if (free) onPaid(eventId)
        }, { onPaymentError(it) }))
    }

    fun isPaymentData(requestCode: Int) = paymentRepo.isPaymentData(requestCode)

    fun finishPayment(eventId: Int, resultCode: Int, data: Intent?) {
        // RESULT_UNKNOWN falls to FAILED and keeps errorDescription, which purchase cleared, so
        // the activity shows its general message.
        subs.add(paymentRepo.finishPayment(resultCode, data).subscribe({ result ->
            when (result) {
                PaymentRepository.RESULT_PAID -> onPaid(eventId)
                PaymentRepository.RESULT_CANCELLED -> setState(state_.copy(paymentStatus = PaymentStatus.CANCELLED))
                else -> setState(state_.copy(paymentStatus = PaymentStatus.FAILED))
            }
        }, { onPaymentError(it) }))
    }

    /**
     * The bought event is fetched again, so it comes with the user's team.
     */
    private fun onPaid(eventId: Int) {
        // PAID shows at once; OpenEvent is emitted only after the refresh succeeds, and a failed
        // refresh goes to onError and opens nothing.
        setState(state_.copy(paymentStatus = PaymentStatus.PAID))
        subs.add(eventRepository.refreshEvents().subscribe({ emit(Action.OpenEvent(eventId)) }, ::onError))
    }

    private fun onPaymentError(error: Throwable) {
        // Only ApiError.PaymentError carries a description; other errors leave it null.
        setState(state_.copy(paymentStatus = PaymentStatus.FAILED,
            errorDescription = (error as? ApiError.PaymentError)?.errorDescription))
    }

    override fun handleError(throwable: Throwable): Boolean = false

    /**
     * The user repository is not needed by the purchase itself.
     */
    class Factory(
        private val networkStatus: NetworkStatus,
        private val eventRepository: EventRepository,
        private val paymentRepo: PaymentRepository,
        userRepository: UserRepository
    ) : ViewModelProvider.NewInstanceFactory() {
        /**
         * Returns a PaymentViewModel whatever class is asked for; the cast to T is unchecked.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            PaymentViewModel(networkStatus, eventRepository, paymentRepo) as T
    }
}
