/*
 * Dialog where the user types a join code. Pressing the join button sends the entered text to the
 * host activity through JoinGameListener. The activity later reports the outcome back through
 * setActivationStatus, which shows the matching error message on the input field and locks the
 * field while loading. Cancel simply dismisses the dialog.
 */
package com.privevan.ui.events.eventdetails

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.DialogFragment
import com.privevan.R
import com.privevan.ui.elements.EditField
import com.privevan.ui.events.eventlist.EventsViewModel
import com.privevan.ui.events.eventlist.EventsViewModel.CodeActivationStatus.*

class JoinGameWithCodeDialog : DialogFragment() {

    companion object {

        fun getInstance(listener: JoinGameListener): JoinGameWithCodeDialog {
            val eventTicketsDialog = JoinGameWithCodeDialog()
            return eventTicketsDialog
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applies the floating dialog theme before the view is created, so the theme affects the
        // inflated layout.
        setStyle(STYLE_NORMAL, R.style.AppTheme_FloatingDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_join_with_code, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // dialog is null when the fragment is not shown as a dialog, so the background is only
        // replaced when a window exists.
        dialog?.window?.setBackgroundDrawable(
            resources.getDrawable(R.drawable.bg_rounded_pale_grey_16)
        )
        // The host activity must implement JoinGameListener, or this cast throws when the button
        // is pressed; the dialog itself does not validate the text.
        view.findViewById<Button>(R.id.join_code_button).setOnClickListener {
            (requireActivity() as JoinGameListener).onCodeEntered(
                view.findViewById<EditField>(
                    R.id.join_code_edittext
                ).enteredText
            )
        }
        view.findViewById<Button>(R.id.cancel_button).setOnClickListener {
            dismiss()
        }
    }

    // Returns silently if the view has not been created yet or the field is missing, so calls that
    // arrive before onViewCreated or after the view is destroyed are ignored. Each error status
    // maps to its own string resource, and any other status passes an empty message.
    fun setActivationStatus(status: EventsViewModel.CodeActivationStatus) {
        val v = view ?: return
        val field = v.findViewById<EditField>(R.id.join_code_edittext) ?: return
        when (status) {
            ERROR_INVALID -> {
                field.updateError(getString(R.string.invalid_invitation_code_error))
            }
            ERROR_MUST_LOGIN -> {
                field.updateError(getString(R.string.event_code_error_not_logged_in))
            }
            ERROR_TEAM_FULL -> field.updateError(getString(R.string.team_full_error_message))
            ERROR_TEAM_GAME_ENDED -> {
                field.updateError(getString(R.string.team_ended_error_message))
            }
            ERROR_UNKNOWN -> field.updateError(getString(R.string.unknown_error_message))
            ERROR_YOUR_TEAM_ALREADY_PLAYED -> {
                field.updateError(getString(R.string.own_team_ended_error_message))
            }
            ERROR_MULTIPLE_EVENTS -> {
                field.updateError(getString(R.string.discount_code_exists_in_multiple_events_info_message))
            }
            else -> field.updateError("")
        }
        // Only LOADING disables input; every other status, errors included, re-enables the field
        // so the user can correct the code.
        field.isEnabled = status != LOADING
    }
}
