/*
 * Confirmation dialog: the end button calls the host's onClickEndGame and then dismisses, while
 * cancel only dismisses. The host is cast at click time, so an activity lacking EndGameListener
 * throws ClassCastException on the first click, not when the dialog opens.
 */
package com.privevan.main.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.DialogFragment
import com.privevan.R

/**
 * Asks before the game is ended for the whole team. The host activity must implement
 * EndGameListener.
 */
class EndGameDialog : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.dialog_game_end, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<Button>(R.id.end_game_button).setOnClickListener {
            (requireActivity() as EndGameListener).onClickEndGame()
            dismiss()
        }
        view.findViewById<Button>(R.id.cancel_button).setOnClickListener { dismiss() }
    }
}
