package com.privevan.map.views

import android.view.View
import com.privevan.common.Pin
import com.privevan.ui.feedback.TesterFeedbackActivity
import com.privevan.ui.user_feedback.PlayerFeedbackActivity

/**
 * "Can't find it": a test team reports the pin to the organisers (tester feedback), a player gives
 * feedback on the task.
 */
class CantFindClickListener(private val isTestTeam: Boolean, private val pin: Pin) : View.OnClickListener {
    override fun onClick(view: View) {
        if (isTestTeam) TesterFeedbackActivity.open(view.context, pin.id)
        else PlayerFeedbackActivity.open(view.context, pin.id)
    }
}
