/*
 * Sends a password recovery request for a typed e-mail through PasswordRecoveryViewModel and shows
 * the outcome. The e-mail can arrive prefilled from the login screen. Each tap on send passes the
 * field's text to recover. applyState turns the loading flag and Status into the progress bar, the
 * send button and the message.
 */
package com.privevan.ui.login.passwordrecovery

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import com.privevan.App
import com.privevan.R
import com.privevan.common.base.activity.BaseActivity
import com.privevan.common.base.activity.HasComponent
import com.privevan.common.di.ActivityModule

import io.reactivex.disposables.CompositeDisposable

import kotlinx.android.synthetic.main.activity_password_recovery.*

import javax.inject.Inject

class PasswordRecoveryActivity : BaseActivity<PasswordRecoveryViewModel, PasswordRecoveryViewModel.State>(),
    HasComponent {

    @Inject
    override lateinit var vm: PasswordRecoveryViewModel

    override val layoutRes: Int = R.layout.activity_password_recovery
    override val subs = CompositeDisposable()

    /**
     * Builds a PasswordRecoveryComponent from the application component and this activity, then
     * fills vm.
     */
    override fun injectDependencies() {
        DaggerPasswordRecoveryComponent.builder()
            .applicationComponent(App.component())
            .activityModule(ActivityModule(this))
            .build().inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Prefills only on first creation, so a recreated screen does not overwrite the field with
        // the extra again.
        if (savedInstanceState == null) email_input.setText(intent.getStringExtra(EXTRA_EMAIL))
        send_button.setOnClickListener { vm.recover(email_input.text.toString()) }
    }

    override fun applyState(state: PasswordRecoveryViewModel.State) {
        progress_bar.visibility = if (state.isLoading) View.VISIBLE else View.GONE
        // Send stays disabled while loading and while the status is SENT, so a request that
        // succeeded cannot be resent from this screen.
        send_button.isEnabled = !state.isLoading && state.status != PasswordRecoveryViewModel.Status.SENT
        // A null status hides the message line.
        message_text.visibility = if (state.status == null) View.GONE else View.VISIBLE
        state.status?.let {
            // EMPTY_EMAIL and FAILED reuse the login screens' texts for empty fields and unknown
            // errors.
            message_text.setText(when (it) {
                PasswordRecoveryViewModel.Status.SENT -> R.string.password_recovery_sent
                PasswordRecoveryViewModel.Status.EMPTY_EMAIL -> R.string.login_error_empty_fields
                PasswordRecoveryViewModel.Status.UNKNOWN_EMAIL -> R.string.password_recovery_unknown_email
                PasswordRecoveryViewModel.Status.FAILED -> R.string.login_error_unknown
            })
        }
    }

    override fun handleError(throwable: Throwable): Boolean = false

    companion object {
        private const val EXTRA_EMAIL = "EXTRA_EMAIL"

        /**
         * A null email leaves the field empty.
         */
        fun open(context: Context, email: String?) {
            context.startActivity(Intent(context, PasswordRecoveryActivity::class.java).putExtra(EXTRA_EMAIL, email))
        }
    }
}
