/*
 * Reads the hint count and the used flag from its arguments, and onViewCreated picks one of three
 * button states. Buying fetches hint packages on io, then starts the payment for the first package
 * on the main thread. Success and error both dismiss the sheet. Work still pending is dropped in
 * onDestroyView.
 */
package com.privevan.ui.tasks.pindetails

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.privevan.App
import com.privevan.R
import com.privevan.api.services.GetHintPackages
import com.privevan.preferences.Preferences
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/**
 * Explains hints and offers one: "use hint" while the player has hints and this task has none
 * used; with no hints left it offers a hint package through the payment flow instead. The host
 * activity receives the choice through OnUseHintListener.
 */
class HintInfoDialog : BottomSheetDialogFragment() {

    /**
     * Lives as long as the view and is cleared in onDestroyView.
     */
    private val subs = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set before the dialog is created, hence onCreate.
        setStyle(STYLE_NORMAL, R.style.AppTheme_FloatingDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.dialog_hint_info, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Throws when the fragment was built without getInstance's bundle; missing keys read as 0
        // and false.
        val args = requireArguments()
        val hints = args.getInt(EXTRA_HINTS_COUNT)
        val isHintUsed = args.getBoolean(EXTRA_IS_HINT_USED)
        view.findViewById<TextView>(R.id.hint_dialog_count).text =
            resources.getQuantityString(R.plurals.hints_left, hints, hints)
        val button = view.findViewById<Button>(R.id.hint_dialog_button)
        // The used flag is checked first, so a used hint shows a disabled button even with hints
        // left. A count of 0 or below offers buying.
        when {
            isHintUsed -> {
                button.setText(R.string.hint_used_button_title)
                button.isEnabled = false
            }
            hints > 0 -> {
                button.setText(R.string.use_hint_button_title)
                button.setOnClickListener {
                    (activity as? OnUseHintListener)?.onUseHintClicked()
                    dismiss()
                }
            }
            else -> {
                button.setText(R.string.get_more_hints_button_title)
                button.setOnClickListener { buyHints() }
            }
        }
    }

    private fun buyHints() {
        // The activity is captured before the async work so that the payment can be started with
        // it.
        val activity = requireActivity()
        subs.add(
            GetHintPackages().toSingle()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap { re ->
                    val hintPackage = re.packages.first()
                    App.component().paymentRepository()
                        .startPaymentHints(activity, Preferences.eventId ?: 0, hintPackage.price, hintPackage.count)
                }
                .subscribe({ dismiss() }, {
                    App.onError(it)
                    dismiss()
                })
        )
    }

    override fun onDestroyView() {
        // Disposing first keeps a late response from dismissing after the view is gone.
        subs.clear()
        super.onDestroyView()
    }

    companion object {
        private const val EXTRA_HINTS_COUNT = "EXTRA_HINTS_COUNT"
        private const val EXTRA_IS_HINT_USED = "EXTRA_IS_HINT_USED"
        private const val EXTRA_TASK_COUNT = "EXTRA_TASK_COUNT"

        /**
         * The values go into arguments, which the fragment keeps when it is recreated.
         */
        fun getInstance(hintsCount: Int, isHintUsed: Boolean, taskCount: Int) = HintInfoDialog().apply {
            arguments = Bundle().apply {
                putInt(EXTRA_HINTS_COUNT, hintsCount)
                putBoolean(EXTRA_IS_HINT_USED, isHintUsed)
                putInt(EXTRA_TASK_COUNT, taskCount)
            }
        }
    }
}
