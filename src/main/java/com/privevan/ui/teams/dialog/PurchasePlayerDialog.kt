/*
 * The user picks a number of places with plus and minus buttons, and each change recomputes the
 * price from the stored active event and shows it. Purchase starts a team-users payment for the
 * saved event id with that price and count. Errors appear in the dialog's own error line.
 */
package com.privevan.ui.teams.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.privevan.App
import com.privevan.R
import com.privevan.api.ApiError
import com.privevan.main.MainActivity
import com.privevan.preferences.Preferences
import com.privevan.ui.events.payment.domain.usecase.GetEventPrice
import io.reactivex.disposables.CompositeDisposable

/**
 * Buying places for more teammates in the active game, priced as the event's tickets are
 * (GetEventPrice). The payment's result comes back to the host activity, which closes this dialog.
 */
class PurchasePlayerDialog : DialogFragment() {

    companion object {
        fun open(activity: FragmentActivity): PurchasePlayerDialog =
            PurchasePlayerDialog().also { it.show(activity.supportFragmentManager, "PurchasePlayerDialog") }
    }

    private val subs = CompositeDisposable()

    /**
     * Never below 1, because setCount floors it there: minus at 1 leaves 1. It lives in the
     * fragment, and onViewCreated shows it again through setCount.
     */
    private var count = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.AppTheme_FloatingDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.dialog_purchase_player, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.setBackgroundDrawable(resources.getDrawable(R.drawable.bg_rounded_pale_grey_16))
        view.findViewById<Button>(R.id.minus_button).setOnClickListener { setCount(count - 1) }
        view.findViewById<Button>(R.id.plus_button).setOnClickListener { setCount(count + 1) }
        view.findViewById<Button>(R.id.cancel_button).setOnClickListener { dismiss() }
        view.findViewById<Button>(R.id.purchase_player_button).setOnClickListener { purchase() }
        setCount(count)
    }

    /**
     * Recomputed on every call, so the shown price and the charged price both follow the current
     * count.
     */
    private fun price(): Int =
        GetEventPrice().calculatePrices(App.gameComponent().gameStorage().getEventWithTeam().event, null, count).fullPrice

    private fun setCount(newCount: Int) {
        count = newCount.coerceAtLeast(1)
        // Before the view exists only the count is stored; onViewCreated shows it later.
        val view = view ?: return
        view.findViewById<TextView>(R.id.player_count_tv).text = count.toString()
        // The price is in hundredths: 2500 becomes 25.0 before the format string adds the currency
        // sign.
        view.findViewById<TextView>(R.id.purchase_player_price_tv).text =
            getString(R.string.ticket_pricing_currency_value, "\u20ac", price() / 100f)
    }

    private fun purchase() {
        val activity = requireActivity()
        // Without a saved event id the tap does nothing.
        val eventId = Preferences.eventId ?: return
        val errorView = requireView().findViewById<TextView>(R.id.purchase_player_error_tv)
        // Emptied so that an error from an earlier attempt does not stay up during a new one.
        errorView.text = ""
        // A true result calls the host's onSuccessfulPayment here; a false one changes nothing in
        // this dialog.
        subs.add(
            App.component().paymentRepository()
                .startPaymentTeamUsers(activity, eventId, price(), count)
                .subscribe({ free ->
                    if (free) (activity as? MainActivity)?.onSuccessfulPayment(true)
                }, {
                    // A payment error shows its own description. Any other failure, or a payment
                    // error without a description, shows the generic message.
                    errorView.text = (it as? ApiError.PaymentError)?.errorDescription
                        ?: getString(R.string.unknown_error_message)
                })
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The payment subscription goes with the view, so a late result never writes into a
        // destroyed error view.
        subs.clear()
    }
}
