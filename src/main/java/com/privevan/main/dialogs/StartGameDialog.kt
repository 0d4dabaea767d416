/*
 * Confirmation dialog created through newInstance, which puts the event's title into the arguments
 * Bundle; onViewCreated reads it back into the title view. The start button calls the host's
 * onStartGameClicked and then dismisses, while cancel only dismisses. The host is cast when the
 * button is clicked.
 */
package com.privevan.main.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.privevan.R
import com.privevan.ui.events.data.Event

/**
 * Asks before the team's clock starts. The host activity must implement StartGameListener.
 */
class StartGameDialog : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.dialog_game_start, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireArguments throws for a dialog built without newInstance. Keeping the title in
        // arguments lets it survive when the system recreates the fragment.
        view.findViewById<TextView>(R.id.start_game_title_tv).text = requireArguments().getString(ARG_EVENT_TITLE)
        view.findViewById<Button>(R.id.start_game_button).setOnClickListener {
            (requireActivity() as StartGameListener).onStartGameClicked()
            dismiss()
        }
        view.findViewById<Button>(R.id.cancel_button).setOnClickListener { dismiss() }
    }

    companion object {
        private const val ARG_EVENT_TITLE = "ARG_EVENT_TITLE"

        fun newInstance(event: Event) = StartGameDialog().apply {
            arguments = Bundle().apply { putString(ARG_EVENT_TITLE, event.title) }
        }
    }
}
