/*
 * Shows a two-button dialog after a game: one button forwards a replay request to the host
 * activity through ReplayGameListener, the other only dismisses. The host becomes the listener in
 * onAttach and is told in onDetach that the dialog went away. Click subscriptions live in one
 * CompositeDisposable from onViewCreated to onDestroyView.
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
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.privevan.R
import com.privevan.common.extensions.throttledClicks
import io.reactivex.disposables.CompositeDisposable

class ReplayDialog : DialogFragment() {
    private var listener: ReplayGameListener? = null
    private val subs = CompositeDisposable()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window?.setBackgroundDrawable(
            ResourcesCompat.getDrawable(
                resources,
                R.drawable.bg_rounded_pale_grey_16, null
            )
        )
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_game_replay, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        subs.add(
            requireView().findViewById<Button>(R.id.show_results_button).throttledClicks().subscribe(
                { dismiss() },
                { it.printStackTrace() }
            )
        )
        // Replay is only forwarded; the dialog stays open until the host or the results button
        // closes it.
        subs.add(
            requireView().findViewById<Button>(R.id.replay_button).throttledClicks().subscribe(
                { listener?.onClickReplay() },
                { it.printStackTrace() }
            )
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Disposes this view's click subscriptions; the container stays reusable for a recreated
        // view.
        subs.clear()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the host activity does not implement ReplayGameListener.
        listener = context as ReplayGameListener
    }

    override fun onDetach() {
        super.onDetach()
        listener?.onReplayDialogDetached()
        listener = null
    }

    companion object {
        fun open(
            activity: FragmentActivity
        ): ReplayDialog {
            // The bundle stays empty; this dialog reads no arguments.
            val bundle = Bundle()
            val dialog = ReplayDialog().apply {
                arguments = bundle
            }
            dialog.show(activity.supportFragmentManager, "ReplayDialog")
            return dialog
        }
    }
}
