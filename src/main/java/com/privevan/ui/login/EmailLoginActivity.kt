/*
 * Signs in with e-mail and password through LoginViewModel. A tap on the login button sends the
 * raw field texts to the view model. applyState draws each State, and onAction reacts to LoggedIn
 * by logging the sign-in and returning RESULT_OK to the caller.
 */
package com.privevan.ui.login

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View

import com.privevan.App
import com.privevan.R
import com.privevan.Statistics
import com.privevan.common.base.ListensForVmActions
import com.privevan.common.base.activity.BaseActivity
import com.privevan.common.base.activity.HasComponent
import com.privevan.common.base.viewmodel.EmitsActions
import com.privevan.common.di.ActivityModule
import com.privevan.ui.login.passwordrecovery.PasswordRecoveryActivity

import io.reactivex.disposables.CompositeDisposable

import kotlinx.android.synthetic.main.activity_email_login.*

import javax.inject.Inject

/**
 * E-mail and password sign-in. Finishes with RESULT_OK once signed in.
 */
class EmailLoginActivity : BaseActivity<LoginViewModel, LoginViewModel.State>(),
    HasComponent, ListensForVmActions {

    @Inject
    override lateinit var vm: LoginViewModel

    override val layoutRes: Int = R.layout.activity_email_login
    override val subs = CompositeDisposable()

    /**
     * Builds a LoginComponent from the application component and this activity, then fills vm. vm
     * is lateinit and stays unset until this runs.
     */
    override fun injectDependencies() {
        DaggerLoginComponent.builder()
            .applicationComponent(App.component())
            .activityModule(ActivityModule(this))
            .build().inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        login_button.setOnClickListener {
            // The texts go over untouched; the view model checks for empty fields and trims the
            // e-mail.
            vm.emailLogin(email_input.text.toString(), password_input.text.toString())
        }
        forgot_password_button.setOnClickListener {
            // Passes whatever is in the e-mail field, possibly empty, so the recovery screen can
            // prefill it.
            PasswordRecoveryActivity.open(this, email_input.text.toString())
        }
    }

    /**
     * The login button is disabled while loading, so a second sign-in cannot start. The error line
     * is hidden when there is no error; otherwise it shows the text chosen by
     * SocialLoginActivity.errorText.
     */
    override fun applyState(state: LoginViewModel.State) {
        progress_bar.visibility = if (state.isLoading) View.VISIBLE else View.GONE
        login_button.isEnabled = !state.isLoading
        error_text.visibility = if (state.error == null) View.GONE else View.VISIBLE
        state.error?.let { error_text.setText(SocialLoginActivity.errorText(it)) }
    }

    override fun onAction(action: EmitsActions.Action) {
        // Only LoggedIn is acted on; any other action is ignored.
        if (action == LoginViewModel.Action.LoggedIn) {
            App.component().stats().logAuth(Statistics.loginSuccess, "email")
            // RESULT_OK tells a caller such as SocialLoginActivity that it can close too.
            setResult(RESULT_OK)
            finish()
        }
    }

    override fun handleError(throwable: Throwable): Boolean = false

    companion object {
        /**
         * The screen is started for a result, so the caller learns through onActivityResult
         * whether sign-in succeeded.
         */
        fun open(activity: Activity, requestCode: Int) {
            activity.startActivityForResult(Intent(activity, EmailLoginActivity::class.java), requestCode)
        }
    }
}
