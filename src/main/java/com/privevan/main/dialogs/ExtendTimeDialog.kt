/*
 * Shows a dialog that offers extra game time, with its length and optional price, and forwards the
 * confirm click to the host activity. open() packs the offer and a DialogState into arguments, and
 * onCreate reads them back. onViewCreated then fills the texts, wires throttled clicks and applies
 * the state. canDismiss decides cancelability, dim, title and the second button's label. While the
 * dialog is up, the caller drives it through refreshOrClose and isLoading.
 */
package com.privevan.main.dialogs

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.privevan.R
import com.privevan.api.events.struct.GetTimeExtensionRe
import com.privevan.common.Dates
import com.privevan.common.extensions.throttledClicks
import io.reactivex.disposables.CompositeDisposable

/**
 * The arguments carry the offer and the starting state, so a recreated dialog has them too. The
 * host activity must implement ExtendGameClickedListener.
 */
class ExtendTimeDialog : DialogFragment() {
    private lateinit var timeExtensionRe: GetTimeExtensionRe
    private lateinit var dialogState: DialogState
    private var listener: ExtendGameClickedListener? = null
    private val subs = CompositeDisposable()

    var count: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireArguments throws when the fragment has no arguments, and the casts fail on other
        // types; both fields are set here, before onCreateDialog reads dialogState.
        timeExtensionRe = requireArguments().getSerializable(ARG_TIME_EXTENSION) as GetTimeExtensionRe
        dialogState = requireArguments().getSerializable(ARG_DIALOG_STATE) as DialogState
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setCancelable(dialogState.canDismiss)
        dialog.setCanceledOnTouchOutside(dialogState.canDismiss)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window?.setBackgroundDrawable(
            resources.getDrawable(
                R.drawable.bg_rounded_pale_grey_16
            )
        )
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_game_extend_time, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The minute count is multiplied by 60 before formatting, so an offer of 15 is passed as
        // 900; a hair space separates the plus sign from the duration.
        val proposedTimeInMinutes = timeExtensionRe.time.toLong()
        requireView().findViewById<TextView>(R.id.extended_time_tv).text =
            "+\u200a${Dates.formatFullDuration(resources, proposedTimeInMinutes * 60)}"

        // A null or zero price leaves the plain confirm label; otherwise the price is divided by
        // 100 and shown in euros, so 250 reaches the pricing string as 2.5.
        timeExtensionRe.price.let { price ->
            if (price != null && price != 0) {
                requireView().findViewById<Button>(R.id.extend_time_button).text = "${getString(R.string.extend_time_agreed_button_title)} ${
                    getString(
                        R.string.ticket_pricing_currency_value,
                        "€", price / 100f
                    )
                }"
            } else {
                requireView().findViewById<Button>(R.id.extend_time_button).text = getString(R.string.extend_time_agreed_button_title)
            }
        }
        // The click is only forwarded; the dialog does not close itself, leaving that to the host
        // through isLoading, refreshOrClose or dismissal.
        subs.add(
            requireView().findViewById<Button>(R.id.extend_time_button).throttledClicks()
                .subscribe({ listener?.onExtendGameClicked() }, { it.printStackTrace() })
        )
        subs.add(
            requireView().findViewById<Button>(R.id.show_results_button).throttledClicks()
                .subscribe({ dismiss() }, { it.printStackTrace() })
        )
        applyState(dialogState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear() disposes the subscriptions of the destroyed view but keeps the container usable,
        // so a recreated view can add new ones.
        subs.clear()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws ClassCastException when the host does not implement the listener.
        listener = context as ExtendGameClickedListener
    }

    override fun onDetach() {
        super.onDetach()
        // The host is notified on every detach, before the reference is dropped.
        listener?.onDialogDetached()
        listener = null
    }

    /**
     * A changed endTime dismisses the dialog, an equal canDismiss changes nothing, and only a
     * canDismiss flip re-applies the state; going from true to false with the same endTime shows
     * the finished-game title with 0.7 dim.
     */
    fun refreshOrClose(dialogState: DialogState) {
        if (this.dialogState.endTime != dialogState.endTime) {
            dismiss()
            return
        }
        if (this.dialogState.canDismiss == dialogState.canDismiss) {
            return
        }
        applyState(dialogState)
    }

    /**
     * Stores the state and mirrors canDismiss into cancelability, dim (0.5 dismissable, 0.7 not),
     * title and second-button label; requireView throws without a view, so this only works after
     * onCreateView.
     */
    private fun applyState(dialogState: DialogState) {
        this.dialogState = dialogState
        dialog?.run {
            setCancelable(dialogState.canDismiss)
            setCanceledOnTouchOutside(dialogState.canDismiss)
            window?.setDimAmount(if (dialogState.canDismiss) .5f else .7f)
        }
        requireView().findViewById<TextView>(R.id.extend_game_title_tv).text = getString(
            if (dialogState.canDismiss) R.string.extend_time_dialog_simple_title
            else R.string.extend_time_dialog_finished_game_title
        )
        requireView().findViewById<Button>(R.id.show_results_button).text = getString(
            if (dialogState.canDismiss) R.string.extend_time_disagreed_button_title
            else R.string.show_the_results_button_title
        )

    }

    /**
     * Reports false once removal has begun, even if the window is still visible.
     */
    fun isShowing(): Boolean = dialog?.isShowing == true && !isRemoving

    fun isLoading(isLoading: Boolean) {
        // While loading the dim rises to 0.9; afterwards it returns to the value applyState uses
        // for the current canDismiss.
        dialog?.window?.setDimAmount(if (isLoading) .9f else if (dialogState.canDismiss) .5f else .7f)
        requireView().findViewById<Button>(R.id.extend_time_button).isEnabled = !isLoading
        requireView().findViewById<Button>(R.id.show_results_button).isEnabled = !isLoading
        requireView().findViewById<FrameLayout>(R.id.progress_bar).visibility = if (isLoading) View.VISIBLE else View.GONE
    }

    companion object {
        private const val ARG_EVENT_TITLE = "ARG_EVENT_TITLE"
        private const val ARG_TIME_EXTENSION = "ARG_TIME_EXTENSION"
        private const val ARG_DIALOG_STATE = "ARG_DIALOG_STATE"

        /**
         * Shows the dialog under a fixed tag and returns the instance for later refreshOrClose and
         * isLoading calls.
         */
        fun open(
            activity: FragmentActivity,
            timeExtensionRe: GetTimeExtensionRe,
            dialogState: DialogState
        ): ExtendTimeDialog {
            val bundle = Bundle()
            bundle.putSerializable(ARG_TIME_EXTENSION, timeExtensionRe)
            bundle.putSerializable(ARG_DIALOG_STATE, dialogState)
            val dialog = ExtendTimeDialog().apply {
                arguments = bundle
            }
            dialog.show(activity.supportFragmentManager, "ExtendTimeDialog")
            return dialog
        }
    }
}
