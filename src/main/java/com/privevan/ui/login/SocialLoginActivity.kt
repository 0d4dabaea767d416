/*
 * Lets the user choose how to sign in, and closes once any path succeeds. The Google result comes
 * back through onActivityResult, and its token goes to googleLogin. Google success then arrives as
 * the LoggedIn action. The e-mail and registration screens report success with RESULT_OK under one
 * request code. Both paths end in loggedIn, which returns RESULT_OK and finishes.
 */
package com.privevan.ui.login

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.privevan.App
import com.privevan.R
import com.privevan.Statistics
import com.privevan.common.base.ListensForVmActions
import com.privevan.common.base.activity.BaseActivity
import com.privevan.common.base.activity.HasComponent
import com.privevan.common.base.viewmodel.EmitsActions
import com.privevan.common.di.ActivityModule
import com.privevan.stubs.GoogleSignInStandIn
import com.privevan.ui.profile.register.RegistrationActivity

import io.reactivex.disposables.CompositeDisposable

import kotlinx.android.synthetic.main.activity_social_login.*

import javax.inject.Inject

/**
 * Sign-in choice: Google, e-mail or a new account. Finishes with RESULT_OK once signed in.
 */
class SocialLoginActivity : BaseActivity<LoginViewModel, LoginViewModel.State>(),
    HasComponent, ListensForVmActions {

    @Inject
    override lateinit var vm: LoginViewModel

    /**
     * Provided through LoginComponent; its sign-in Intent starts the Google flow.
     */
    @Inject
    lateinit var googleSignInClient: GoogleSignInClient

    override val layoutRes: Int = R.layout.activity_social_login
    override val subs = CompositeDisposable()

    override fun injectDependencies() {
        DaggerLoginComponent.builder()
            .applicationComponent(App.component())
            .activityModule(ActivityModule(this))
            .build().inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Logs the opening of the screen with the event id from the Intent, or 0 when the extra is
        // absent.
        App.component().stats().logWithEventData(Statistics.loginClicked, intent.getIntExtra(EXTRA_EVENT_ID, 0))
        google_login_button.setOnClickListener {
            startActivityForResult(googleSignInClient.signInIntent, REQUEST_GOOGLE)
        }
        email_login_button.setOnClickListener { EmailLoginActivity.open(this, REQUEST_EMAIL) }
        // Registration is started with REQUEST_EMAIL as well, so onActivityResult cannot tell it
        // apart from the e-mail screen.
        register_button.setOnClickListener { RegistrationActivity.open(this, REQUEST_EMAIL) }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // The token read from the result goes to googleLogin. If it is null, the view model
            // sets SOCIAL_FAILED instead of signing in.
            REQUEST_GOOGLE -> vm.googleLogin(GoogleSignInStandIn.idTokenFrom(resultCode, data))
            // Signed in on the e-mail or registration screen: this one is done too.
            REQUEST_EMAIL -> if (resultCode == RESULT_OK) loggedIn()
        }
    }

    override fun applyState(state: LoginViewModel.State) {
        progress_bar.visibility = if (state.isLoading) View.VISIBLE else View.GONE
        // Only the Google button is disabled while loading; the e-mail and register buttons stay
        // tappable.
        google_login_button.isEnabled = !state.isLoading
        error_text.visibility = if (state.error == null) View.GONE else View.VISIBLE
        state.error?.let { error_text.setText(errorText(it)) }
    }

    override fun onAction(action: EmitsActions.Action) {
        if (action == LoginViewModel.Action.LoggedIn) {
            // In this activity, only the Google path signs in through the view model, so this
            // success is always logged as Google.
            App.component().stats().logAuth(Statistics.loginSuccess, LoginViewModel.PROVIDER_GOOGLE)
            loggedIn()
        }
    }

    override fun handleError(throwable: Throwable): Boolean = false

    /**
     * Shared end of every successful path: returns RESULT_OK and closes the screen.
     */
    private fun loggedIn() {
        setResult(RESULT_OK)
        finish()
    }

    companion object {
        private const val EXTRA_EVENT_ID = "EXTRA_EVENT_ID"
        /**
         * The two request codes separate Google results from e-mail and registration results in
         * onActivityResult.
         */
        private const val REQUEST_GOOGLE = 101
        private const val REQUEST_EMAIL = 102

        /**
         * Starts the screen with the event id that onCreate logs.
         */
        fun open(context: Context, eventId: Int) {
            context.startActivity(
                Intent(context, SocialLoginActivity::class.java).putExtra(EXTRA_EVENT_ID, eventId)
            )
        }

        /**
         * Maps each Error to its message. EmailLoginActivity uses it too, so both screens show the
         * same texts. The when is exhaustive, so a new Error value will not compile until a text
         * is added here.
         */
        fun errorText(error: LoginViewModel.Error): Int = when (error) {
            LoginViewModel.Error.EMPTY_FIELDS -> R.string.login_error_empty_fields
            LoginViewModel.Error.WRONG_CREDENTIALS -> R.string.login_error_wrong_credentials
            LoginViewModel.Error.SOCIAL_FAILED -> R.string.login_error_social_failed
            LoginViewModel.Error.UNKNOWN -> R.string.login_error_unknown
        }
    }
}
