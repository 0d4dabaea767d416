/*
 * Screen for sending team invites. The send button passes the event id from the intent and the raw
 * text of the address field to the view model. Each state toggles the progress bar, the send
 * button and the error line, and a Sent action closes the screen.
 */
package com.privevan.ui.teams.editTeam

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
import com.privevan.ui.events.eventdetails.di.DaggerEventDetailsComponent

import io.reactivex.disposables.CompositeDisposable

import kotlinx.android.synthetic.main.activity_invite_team_member.*

import javax.inject.Inject

class InviteTeamMemberActivity : BaseActivity<InviteTeamMemberViewModel, InviteTeamMemberViewModel.State>(),
    HasComponent, ListensForVmActions {

    @Inject
    override lateinit var vm: InviteTeamMemberViewModel

    override val layoutRes: Int = R.layout.activity_invite_team_member
    override val subs = CompositeDisposable()

    override fun injectDependencies() {
        DaggerEventDetailsComponent.builder()
            .applicationComponent(App.component())
            .activityModule(ActivityModule(this))
            .build().inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        send_button.setOnClickListener {
            // The event id is read from the intent on every tap, and splitting the text into
            // addresses happens in the view model.
            vm.sendInvites(getIntExtraFromIntent(EXTRA_EVENT_ID), emails_input.text.toString())
        }
    }

    override fun applyState(state: InviteTeamMemberViewModel.State) {
        progress_bar.visibility = if (state.isSending) View.VISIBLE else View.GONE
        // Disabled while a send is in flight, matching the view model's own isSending guard.
        send_button.isEnabled = !state.isSending
        error_text.visibility = if (state.failed || state.empty) View.VISIBLE else View.GONE
        // The text is set on every state, even when the line is hidden. The view model never sets
        // empty and failed together, so the empty-fields message shows only after input with no
        // address.
        error_text.setText(if (state.empty) R.string.login_error_empty_fields else R.string.login_error_unknown)
    }

    override fun onAction(action: EmitsActions.Action) {
        if (action == InviteTeamMemberViewModel.Action.Sent) finish()
    }

    override fun handleError(throwable: Throwable): Boolean = false

    companion object {
        private const val EXTRA_EVENT_ID = "EXTRA_EVENT_ID"

        fun open(context: Context, eventId: Int) {
            context.startActivity(Intent(context, InviteTeamMemberActivity::class.java).putExtra(EXTRA_EVENT_ID, eventId))
        }
    }
}
