/*
 * Bottom-sheet dialog with two buttons. Confirm calls the host activity's onGiveUp and then closes
 * the dialog; cancel only closes it. open creates the dialog and shows it on the activity's
 * fragment manager under a fixed tag.
 */
package com.privevan.ui.tasks.pindetails

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.FragmentActivity
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.privevan.R

/**
 * Asks whether to give up on the task (its answer is then shown and it scores nothing); the host
 * activity receives the confirmation through TaskGiveUpListener.
 */
class TaskGiveUpDialog : BottomSheetDialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set in onCreate, before the dialog is created, so the floating-dialog theme
        // applies to it.
        setStyle(STYLE_NORMAL, R.style.AppTheme_FloatingDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.dialog_task_give_up, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<Button>(R.id.give_up_confirm_button).setOnClickListener {
            (activity as? TaskGiveUpListener)?.onGiveUp()
            dismiss()
        }
        view.findViewById<Button>(R.id.give_up_cancel_button).setOnClickListener { dismiss() }
    }

    companion object {
        /**
         * Each call shows a new instance under the tag TaskGiveUpDialog and returns it to the
         * caller.
         */
        fun open(activity: FragmentActivity): TaskGiveUpDialog =
            TaskGiveUpDialog().also { it.show(activity.supportFragmentManager, "TaskGiveUpDialog") }
    }
}
