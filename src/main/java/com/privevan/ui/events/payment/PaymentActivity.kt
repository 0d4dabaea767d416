/*
 * Screen for buying one event's ticket, driven by PaymentViewModel. onCreate passes the event id
 * and any code from the intent, button taps call the view model, and applyState redraws the views
 * from each new state. The payment screen started by a purchase returns through onActivityResult,
 * which hands the result to the view model. When the view model emits OpenEvent, the activity
 * opens the event's details and closes.
 */
package com.privevan.ui.events.payment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.privevan.App
import com.privevan.R
import com.privevan.common.base.ListensForVmActions
import com.privevan.common.base.activity.BaseActivity
import com.privevan.common.base.activity.HasComponent
import com.privevan.common.base.viewmodel.EmitsActions
import com.privevan.common.di.ActivityModule
import com.privevan.common.extensions.getIntExtraFromIntent
import com.privevan.ui.events.eventdetails.EventDetailsActivity
import com.privevan.ui.events.payment.PaymentViewModel.DiscountStatus
import com.privevan.ui.events.payment.PaymentViewModel.PaymentStatus
import com.privevan.ui.events.payment.di.DaggerPaymentComponent
import io.reactivex.disposables.CompositeDisposable
import kotlinx.android.synthetic.main.activity_payment.*
import javax.inject.Inject

/**
 * Buying the ticket of one event: the price, a discount code, the VAT check and the purchase,
 * which goes on in the payment screen and comes back in onActivityResult.
 */
class PaymentActivity : BaseActivity<PaymentViewModel, PaymentViewModel.State>(), HasComponent,
    ListensForVmActions {

    companion object {
        private const val EXTRA_EVENT_ID = "EXTRA_EVENT_ID"
        private const val EXTRA_CODE = "EXTRA_CODE"

        /**
         * A code is checked as a discount code as soon as the screen opens.
         */
        fun open(context: Context, eventId: Int, code: String?) {
            context.startActivity(
                Intent(context, PaymentActivity::class.java)
                    .putExtra(EXTRA_EVENT_ID, eventId)
                    .putExtra(EXTRA_CODE, code)
            )
        }
    }

    override val layoutRes: Int = R.layout.activity_payment

    @Inject
    override lateinit var vm: PaymentViewModel

    override val subs = CompositeDisposable()

    /**
     * Lazy, because the activity's intent is not yet set while its fields are initialised.
     */
    private val eventId by lazy { getIntExtraFromIntent(EXTRA_EVENT_ID) }

    /**
     * Fills the injected vm field from a component built on the application component.
     */
    override fun injectDependencies() {
        DaggerPaymentComponent.builder()
            .applicationComponent(App.component())
            .activityModule(ActivityModule(this))
            .build().inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The intent's code is applied only on first creation, so a recreated screen does not
        // check the discount again; the event id is passed each time.
        vm.setEventId(eventId, if (savedInstanceState == null) intent.getStringExtra(EXTRA_CODE) else null)

        apply_discount_button.setOnClickListener {
            val code = discount_code_edittext.enteredText
            // An empty code shows an error on the field without calling the view model.
            if (code.isEmpty()) discount_code_edittext.updateError(getString(R.string.payment_discount_code_empty))
            else vm.applyDiscount(eventId, code)
        }
        check_vat_button.setOnClickListener {
            // Surrounding spaces are trimmed; an empty number is ignored with no message.
            val vatNumber = vat_number_edittext.text.toString().trim()
            if (vatNumber.isNotEmpty()) vm.checkVat(eventId, vatNumber)
        }
        purchase_button.setOnClickListener { vm.purchase(this, eventId) }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only results with the payment request code go to the view model; super still sees all
        // results.
        if (vm.isPaymentData(requestCode)) vm.finishPayment(eventId, resultCode, data)
    }

    override fun applyState(state: PaymentViewModel.State) {
        offline_tv.visibility = if (state.isOnline) View.GONE else View.VISIBLE
        payment_event_title.text = state.eventWithTeam?.event?.title

        state.price?.let { price ->
            price_value_tv.text = getString(R.string.ticket_pricing_currency_value, "\u20ac", price.fullPrice / 100f)
            val discounted = price.discountedPrice
            discounted_price_tv.visibility = if (discounted != null) View.VISIBLE else View.GONE
            if (discounted != null) {
                discounted_price_tv.text = getString(R.string.ticket_pricing_currency_value, "\u20ac", discounted / 100f)
            }
        }

        // NONE and LOADING leave the field's error as it is; APPLIED clears an earlier error with
        // an empty text.
        when (state.discountStatus) {
            DiscountStatus.INVALID -> discount_code_edittext.updateError(getString(R.string.invalid_invitation_code_error))
            DiscountStatus.APPLIED -> discount_code_edittext.updateError("")
            else -> Unit
        }

        vat_status_tv.visibility = if (state.hasVat == null) View.GONE else View.VISIBLE
        // The text is set even while hidden; null and false both pick the not-charged text.
        vat_status_tv.setText(if (state.hasVat == true) R.string.payment_vat_included else R.string.payment_vat_not_charged)

        payment_progress.visibility = if (state.paymentStatus == PaymentStatus.LOADING) View.VISIBLE else View.GONE
        // A purchase needs a network, a computed price and no payment in progress, so a second tap
        // while loading starts nothing.
        purchase_button.isEnabled = state.isOnline && state.price != null && state.paymentStatus != PaymentStatus.LOADING
        payment_message_tv.text = when (state.paymentStatus) {
            PaymentStatus.CANCELLED -> getString(R.string.payment_cancelled_by_user)
            // A failed payment shows the server's description when the view model has one, else a
            // general message.
            PaymentStatus.FAILED -> state.errorDescription ?: getString(R.string.unknown_error_message)
            PaymentStatus.PAID -> getString(R.string.payment_successful)
            else -> ""
        }
    }

    override fun onAction(action: EmitsActions.Action) {
        when (action) {
            is PaymentViewModel.Action.OpenEvent -> {
                EventDetailsActivity.start(this, action.eventId)
                // Closing this screen means going back from the event details skips the finished
                // purchase.
                finish()
            }
        }
    }

    /**
     * Returns false for every error passed in.
     */
    override fun handleError(throwable: Throwable): Boolean = false
}
